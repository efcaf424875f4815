package com.zalronia.dev.minne;

/**
 * Enum used to identify the tracker that needs to be used for tracking.
 */
public enum TrackerId {
	/**
	 * The only id MinneApp.getTracker builds. A new id needs its own branch there, or getTracker
	 * returns null.
	 */
	APP_TRACKER
}
