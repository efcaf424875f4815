/*
 * Stand-in for the analytics library's entry point, under the shortened names the app uses. No
 * analytics service is reached: trackers made here send their hits to the log (see u).
 */
package com.google.android.gms.c;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class e {
    private final Context context;

    private e(Context context) {
        this.context = context;
    }

    /** getInstance(Context) */
    public static e a(Context context) {
        return new e(context.getApplicationContext());
    }

    /** newTracker(int): a tracker for the tracking id that the XML configuration names */
    public u a(int configResId) {
        String trackingId = null;
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only ga_trackingId is read; the library also applies the file's other settings,
                // such as sampling and activity tracking.
                if (event == XmlPullParser.START_TAG && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
        } catch (XmlPullParserException | IOException ex) {
            Log.w(u.TAG, "unreadable tracker configuration", ex);
        } finally {
            parser.close();
        }
        return new u(trackingId);
    }
}
