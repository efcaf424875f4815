package com.zalronia.dev.minne.model;

import com.zalronia.dev.minne.util.UriJsonReader;

import org.json.JSONArray;

import java.net.URI;
import java.util.List;

public class RemoteStationSource implements StationSource {

	public RemoteStationSource() {
	}

	/**
	 * Reads a JSON array from the URI and parses each of its elements into a station. Null when
	 * nothing was read.
	 */
	@Override
	public List fetch(URI uri) {
		JSONArray stationsJson = UriJsonReader.readJsonArray(uri);
		return stationsJson == null ? null : StationJsonParser.parseStations(stationsJson);
	}

}
