/*
 * Stand-in for the analytics library's screen-view hit builder, under the shortened name the app
 * uses: a() builds the hit.
 */
package com.google.android.gms.c;

import java.util.LinkedHashMap;
import java.util.Map;

public class i {
    /** build() */
    public Map<String, String> a() {
        Map<String, String> hit = new LinkedHashMap<>();
        // The library's map uses the "&t" key here.
        hit.put("hit", "screenview");
        return hit;
    }
}
