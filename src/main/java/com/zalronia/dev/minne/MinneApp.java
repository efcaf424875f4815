/*
 * Keeps one tracker per TrackerId, built from the tracker_app resource on first request and reused
 * afterwards.
 */
package com.zalronia.dev.minne;

import android.app.Application;

import com.google.android.gms.c.e;
import com.google.android.gms.c.u;

import java.util.HashMap;

public class MinneApp extends Application {
	public static int launches=0;
	HashMap<TrackerId, u> trackers=new HashMap<TrackerId, u>();
	
	/**
	 * Synchronized so two first calls cannot both build one; any other id returns null.
	 */
	synchronized u getTracker(TrackerId aid) {
		if (!trackers.containsKey(aid)) {
			e analytics=e.a(this);
			if (aid == TrackerId.APP_TRACKER) {
				u tracker=analytics.a(R.xml.tracker_app);
				trackers.put(aid, tracker);
			}
		}
		
		return trackers.get(aid);
	}
}
