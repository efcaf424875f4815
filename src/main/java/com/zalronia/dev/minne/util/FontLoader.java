/*
 * Builds Typeface objects from font files in the given activity's assets, one static method per
 * font, reading the asset on each call.
 */
package com.zalronia.dev.minne.util;

import android.app.Activity;
import android.graphics.Typeface;

public class FontLoader {

    public static Typeface getTexGyreChorus(Activity activity){
        return Typeface.createFromAsset(activity.getAssets(), "fonts/tex-gyre-chorus.regular.otf");
    }

    /**
     * Reads the same asset path as getTexGyreChorus and getTexGyreChorusSecond.
     */
    public static Typeface getTexGyreChorusAlt(Activity activity){
        return Typeface.createFromAsset(activity.getAssets(), "fonts/tex-gyre-chorus.regular.otf");
    }

    public static Typeface getIndiraK(Activity activity){
        return Typeface.createFromAsset(activity.getAssets(), "fonts/indira-k.regular.ttf");
    }

    public static Typeface getTexGyreChorusSecond (Activity activity) {return Typeface.createFromAsset(activity.getAssets(), "fonts/tex-gyre-chorus.regular.otf");
    }
}
