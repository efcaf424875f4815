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

        // Every failure returns null: a missing file directly, other errors because objectLoaded
        // is still unset. Callers cannot tell an absent file from an unreadable one.
        try {
            //open the InputFile
            FileInputStream fis = context.openFileInput(fileName);
            //setup the source stream
            in = new ObjectInputStream(fis);
            //attempt to get objectLoaded
            objectLoaded = in.readObject();

        } catch (FileNotFoundException e) {
            // The finally block still runs on this return, but in is still null here, so nothing
            // is closed.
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
        //If the file exists, delete it
        if (file.exists()) {
            // The old file is removed before writing, so a failed write loses the previous
            // contents, and a null object just clears the stored file.
            file.delete();
        }
        if (object != null) {
            //The file
            ObjectOutputStream out = null;
            try {
                // Opened by name in the same private files directory that the File above points
                // at.
                FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                out = new ObjectOutputStream(fos);
                out.writeObject(object);
                //Force pending writes to disk
                fos.getFD().sync();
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
                }
            }
        }
    }
}
