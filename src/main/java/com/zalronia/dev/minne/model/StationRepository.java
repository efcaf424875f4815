package com.zalronia.dev.minne.model;

import android.content.Context;

import com.zalronia.dev.minne.util.ObjectFileStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Turns stored lists of station names back into Station objects, looked up among the stations
 * given at construction.
 */
public class StationRepository {
	private final ObjectFileStore store;
	private final HashMap stationsByName;

	public StationRepository(Context context, List stations) {
		super();
		this.store = new ObjectFileStore(context);
		// Keyed by name, so a later station with the same name replaces an earlier one.
		this.stationsByName = new HashMap(stations.size());

		for (Iterator i1 = stations.iterator(); i1.hasNext();) {
			Station station = (Station) i1.next();
			stationsByName.put(station.getName(), station);
		}

	}

	public List loadStations(String key) {
		return readStations(key);
	}

	public List readStations(String key) {
		return toStations((List) store.loadObject(key));
	}

	public void saveStations(String key, List stationNames) {
		writeStations(key, stationNames);
	}

	/**
	 * A null list writes nothing, so any entry already saved under the key stays.
	 */
	public void writeStations(String key, List stationNames) {
		if (stationNames != null) {
			List stationsNames = toNames(stationNames);
			store.saveObject(stationsNames, key);
		}
	}

	private List toNames(List stationNames) {
		List names = new ArrayList();
		for (Iterator i1 = stationNames.iterator(); i1.hasNext();)
			names.add(((Station) i1.next()).getName());

		return names;
	}

	/**
	 * Names with no matching station are dropped. A null list from the store gives an empty list.
	 */
	private List toStations(List stationNames) {
		List stations = new ArrayList();
		if (stationNames != null) {
			for (Iterator i1 = stationNames.iterator(); i1.hasNext();) {
				Object name = i1.next();
				if (stationsByName.get(name) != null)
					stations.add(stationsByName.get(name));
			}

		}
		return stations;
	}
}
