/*
 * Fetches a URI's whole body into memory, decodes it as UTF-8 and parses it as a JSON array. Any
 * failure to read, parse or turn the URI into a URL becomes a logged warning and a null result.
 */
package com.zalronia.dev.minne.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
 * Reads a JSON document from a URI. It runs in background work, so failures are logged and give
 * null rather than an exception.
 */
public class UriJsonReader {

    /**
     * Reads the document at the URI as UTF-8 and parses it as a JSON array.
     *
     * @param uri where the document is
     * @return the array, or <code>null</code> when nothing could be read or parsed
     */
    public static JSONArray readJsonArray(URI uri) {
        try {
            // toURL throws IllegalArgumentException for a URI that is not absolute, which is why
            // the catch below also covers that exception.
            final InputStream in = uri.toURL().openStream();
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                final byte[] buffer = new byte[4096];
                // Copies until read returns -1, so the JSON text is parsed only once the whole
                // body is in memory and never from a partial stream.
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Closes the stream even when a read throws, and that exception still reaches the
                // catch below.
                in.close();
            }
            return new JSONArray(new String(out.toByteArray(), Charset.forName("UTF-8")));
        } catch (IOException | JSONException | IllegalArgumentException e) {
            Log.w("UriJsonReader", "cannot read a JSON array from " + uri, e);
            return null;
        }
    }
}
