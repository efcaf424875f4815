package com.zalronia.dev.minne.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

/**
 * Responsible for object serialization and de-serialization.
 *
 * This class handles exceptions of various classes - {@link FileNotFoundException},
 * {@link ClassNotFoundException}, {@link OptionalDataException},
 * {@link StreamCorruptedException}, {@link IOException}
 *
 */
public class ObjectFileStore {

    // Creation parameter - application context
    final Context context;

    /**
     * Constructor.
     *
     * @param context    Application context
     */
    public ObjectFileStore(Context context) {
        this.context = context;
    }

    /**
     * Loads object from storage (file).
     *
     * @param fileName Name of file in file system defined in context.
     * @return Deserialized object from file or <code>null</code> if no object
     * available from file.
     */
    public Object loadObject(String fileName) {

        //this object will be deserialized and returned as result
        Object objectLoaded = null;

        //the file
        ObjectInputStream in = null;
        FileInputStream fis = null;

        // Every failure returns null: a missing file directly, other errors because objectLoaded
        // is still unset. Callers cannot tell an absent file from an unreadable one.
        try {
            //open the InputFile
            fis = context.openFileInput(fileName);
            //setup the source stream
            in = new ObjectInputStream(fis);
            //attempt to get objectLoaded
            objectLoaded = in.readObject();

        } catch (FileNotFoundException e) {
            // The finally block still runs on this return, but nothing was opened, so nothing is
            // closed.
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return objectLoaded;
    }

    /**
     * Saves object to a file.
     *
     * @param object   object
     * @param fileName Name of file in file system defined in context.
     */
    public void saveObject(Object object, String fileName) {

        //Get the default file
        File file = new File(context.getFilesDir().toString(), fileName);
        //The temporary file the object is written to
        File temp = new File(context.getFilesDir().toString(), fileName + ".tmp");
        //If the object is null and the file exists, delete it
        if (object == null && file.exists()) {
            // A null object just clears the stored file. Any other object replaces the old file
            // only once it is written whole, so a failed write keeps the previous contents.
            file.delete();
        }
        if (object != null) {
            //The file
            ObjectOutputStream out = null;
            FileOutputStream fos = null;
            boolean written = false;
            try {
                // Opened by name in the same private files directory that the File temp points at.
                fos = context.openFileOutput(temp.getName(), Context.MODE_PRIVATE);
                out = new ObjectOutputStream(fos);
                out.writeObject(object);
                //Force pending writes to disk
                out.flush();
                fos.getFD().sync();
                written = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (written) {
                temp.renameTo(file);
            } else {
                temp.delete();
            }
        }
    }
}
