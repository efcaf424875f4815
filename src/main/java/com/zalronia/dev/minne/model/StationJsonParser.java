/*
 * Turns JSON station data into Station objects: parseStations handles a whole array and
 * parseStation handles one object. Only name and url are required and the other keys are optional.
 * Parse failures are logged or silently ignored rather than thrown.
 */
package com.zalronia.dev.minne.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationJsonParser {

	/**
	 * Elements that are not JSON objects are logged and skipped. A null array gives an empty list,
	 * and an element that parseStation rejects is left out.
	 */
	public static List parseStations(JSONArray stationsJson) {
		List stations = new ArrayList();

		if (stationsJson != null) {
			for (int i = 0; i < stationsJson.length(); i++)
				try {
					Station station = parseStation(stationsJson.getJSONObject(i));
					if (station != null)
						stations.add(station);
				} catch (JSONException e) {
					e.printStackTrace();
				}

		}

		return stations;
	}

	public static Station parseStation(JSONObject stationJson) {
		Station station = null;
		if (stationJson != null) {
			StationBuilder stationBuilder = null;
			try {
				// If name or url is missing, parsing stops here and returns null, which
				// parseStations then skips.
				stationBuilder = new StationBuilder(stationJson.getString("name"), stationJson.getString("url"));
			} catch (JSONException e1) {
				e1.printStackTrace();
				return station;
			}

			String genre = null;
			String imgUrl = null;
			String region = null;
			String language = null;
			String description = null;
			String quality = null;

			// When an optional key is missing its variable stays null, and that null is passed to
			// the builder and replaces the "-" default.
			try {
				genre = stationJson.getString("genre");
			} catch (JSONException e) {
			}

			try {
				imgUrl = stationJson.getString("imgurl");
			} catch (JSONException e) {
			}

			try {
				region = stationJson.getString("region");
			} catch (JSONException e) {
			}

			try {
				language = stationJson.getString("language");
			} catch (JSONException e) {
			}

			try {
				description = stationJson.getString("description");
			} catch (JSONException e) {
			}

			try {
				quality = stationJson.getString("quality");
			} catch (JSONException e) {
			}

			// Quality comes from the label text, and a missing quality means fromLabel(null),
			// which gives UNKOWN. For example, {"name":"A","url":"u","quality":"Low"} yields LOW,
			// with genre, region, language, description and image address all null.
			station = stationBuilder.setGenre(genre).setLanguage(language).setImageUrl(imgUrl).setRegion(region)
					.setDescription(description).setQuality(Quality.fromLabel(quality)).build();

		}

		return station;
	}
}
