/*
 * Stand-in for the analytics library's event hit builder, under the shortened names the app uses:
 * a(String) category, b(String) action, c(String) label, a() builds the hit.
 */
package com.google.android.gms.c;

import java.util.LinkedHashMap;
import java.util.Map;

public class j {
    private final Map<String, String> hit = new LinkedHashMap<>();

    public j() {
        // The library's keys are "&t", "&ec", "&ea" and "&el", not these plain names.
        hit.put("hit", "event");
    }

    /** setCategory(String) */
    public j a(String category) {
        hit.put("category", category);
        return this;
    }

    /** setAction(String) */
    public j b(String action) {
        hit.put("action", action);
        return this;
    }

    /** setLabel(String) */
    public j c(String label) {
        hit.put("label", label);
        return this;
    }

    /** build() */
    public Map<String, String> a() {
        return new LinkedHashMap<>(hit);
    }
}
