package com.zalronia.dev.minne.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class RawResourceReader {

    /**
     * Reads a raw resource line by line in the given charset and returns
     * the lines joined without line separators as a <code>String</code> object.
     *
     * @param context Context
     * @param resId   resource id
     * @param charset charset of the resource
     * @return String
     */
    public static String readRawResource(final Context context, final int resId, Charset charset) {
        // Line breaks are dropped: a resource "ab\ncd" yields "abcd". An empty resource yields an
        // empty string.
        final StringBuilder builder = new StringBuilder();

        final InputStream inputStream = context.getResources().openRawResource(resId);
        // The charset must match the resource's encoding. readLine splits on \n, \r or \r\n.
        final InputStreamReader stripedReader = new InputStreamReader(inputStream, charset);
        final BufferedReader bufferedReader = new BufferedReader(stripedReader);
        try {
            String line = bufferedReader.readLine();
            while (line != null) {
                builder.append(line);
                line = bufferedReader.readLine();
            }
        } catch (IOException e) {
            // On a read error the text read so far is returned, not null.
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }
}
