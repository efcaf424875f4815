/*
 * Stand-in for the image loader under the shortened names the app uses, handing each call on to
 * AQuery (com.googlecode.android-query), which does the loading: c(View) picks the view,
 * a(String, boolean, boolean, int, int) loads an image from a URL with a fallback drawable,
 * i(int) shows a drawable.
 */
package com.a;

import android.content.Context;
import android.view.View;

import com.androidquery.AQuery;

public class a_2 {
    private final AQuery query;

    public a_2(Context context) {
        query = new AQuery(context);
    }

    /** id(View) */
    public a_2 c(View view) {
        query.id(view);
        return this;
    }

    /** image(String url, boolean memCache, boolean fileCache, int targetWidth, int fallbackId) */
    public a_2 a(String url, boolean memCache, boolean fileCache, int targetWidth, int fallbackId) {
        query.image(url, memCache, fileCache, targetWidth, fallbackId);
        return this;
    }

    /** image(int) */
    public a_2 i(int resId) {
        query.image(resId);
        return this;
    }
}
