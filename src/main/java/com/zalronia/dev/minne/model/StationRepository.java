/*
 * Saves and restores station selections by name rather than as whole objects. A name-to-station
 * map built from the constructor's list turns stored names back into Station objects. Writes go to
 * an ObjectFileStore under a caller-chosen key, and loadStations and saveStations only delegate to
 * readStations and writeStations.
 */
package com.zalronia.dev.minne.model;

import android.content.Context;

import com.zalronia.dev.minne.util.ObjectFileStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StationRepository {
	private final ObjectFileStore store;
	private final HashMap stationsByName;

	public StationRepository(Context context, List stations) {
		super();
		this.store = new ObjectFileStore(context);
		this.stationsByName = new HashMap(stations.size());

		for (Iterator iterator = stations.iterator(); iterator.hasNext();) {
			Station station = (Station) iterator.next();
			// Stations that share a name collapse to one entry, and the later one in the list
			// wins.
			stationsByName.put(station.getName(), station);
		}

	}

	public List loadStations(String key) {
		return readStations(key);
	}

	public List readStations(String key) {
		return toStations((List) store.loadObject(key));
	}

	public void saveStations(String key, List stations) {
		writeStations(key, stations);
	}

	public void writeStations(String key, List stations) {
		if (stations != null) {
			store.saveObject(toNames(stations), key);
		}
	}

	private List toNames(List stations) {
		List names = new ArrayList();
		for (Iterator iterator = stations.iterator(); iterator.hasNext();)
			names.add(((Station) iterator.next()).getName());

		return names;
	}

	/**
	 * Names that have no station in the map are dropped: stored ["A","X"] with only A known gives
	 * [station A]. When nothing is stored, the result is an empty list.
	 */
	private List toStations(List stationNames) {
		List stations = new ArrayList();
		if (stationNames != null) {
			for (Iterator iterator = stationNames.iterator(); iterator.hasNext();) {
				Object name = iterator.next();
				if (stationsByName.get(name) != null)
					stations.add(stationsByName.get(name));
			}

		}
		return stations;
	}
}
