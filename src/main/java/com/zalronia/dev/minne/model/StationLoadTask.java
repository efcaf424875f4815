/*
 * Background task that downloads a station list from the first given URL and then, back on the UI
 * thread, saves it under the key through StationStorage.
 */
package com.zalronia.dev.minne.model;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

public class StationLoadTask extends AsyncTask {
	private final Context context;
	private final String key;

	
	public StationLoadTask(Context context, String key) {
		super();
		this.context = context;
		this.key = key;
	}

	protected List fetchStations(URL url[]) {
		List stations = null;
		// Only url[0] is read. An empty array, a URL that cannot convert to a URI, or a null fetch
		// result all give null, and persistStations then saves nothing, so any earlier cached list
		// stays in place.
		if (url.length >= 1) {
			StationSource stationSource = new RemoteStationSource();
			try {
				stations = stationSource.fetch(url[0].toURI());

			} catch (URISyntaxException e) {
				e.printStackTrace();
			}

		}
		return stations;
	}

	protected void persistStations(List stations) {
		if (stations != null)
			StationStorage.saveStations(context, key, stations);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The parameters array must be a URL[] at run time, or this cast throws
		// ClassCastException.
		return fetchStations((URL[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		persistStations((List) result);
	}

}
