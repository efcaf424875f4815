/*
 * Saves whole station lists under a key through ObjectFileStore and reads them back, giving an
 * empty list when the store returns null for that key.
 */
package com.zalronia.dev.minne.model;

import android.content.Context;

import com.zalronia.dev.minne.util.ObjectFileStore;

import java.util.ArrayList;
import java.util.List;

public class StationStorage {
	public static void saveStations(Context context, String key,
			List stations) {
		ObjectFileStore store = new ObjectFileStore(context);
		store.saveObject(stations, key);
	}

	public static List loadStations(Context context, String key) {
		ObjectFileStore store = new ObjectFileStore(context);
		List cached = (List) store.loadObject(key);
		return cached != null ? cached : new ArrayList();
	}
}
