/*
 * Stand-in for the analytics library's tracker, under the shortened names the app uses: b(String)
 * sets the screen name, a(Map) sends a hit. Hits are written to the log under the tag
 * "Analytics" instead of being sent to a server.
 */
package com.google.android.gms.c;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class u {
    static final String TAG = "Analytics";

    private final String trackingId;
    private String screenName;

    u(String trackingId) {
        this.trackingId = trackingId;
    }

    /** setScreenName(String) */
    public void b(String screenName) {
        this.screenName = screenName;
    }

    /** send(Map) */
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new LinkedHashMap<>(hit);
        // The library carries the screen name as "&cd", not "screen".
        sent.put("screen", screenName);
        Log.i(TAG, trackingId + " " + sent);
    }
}
