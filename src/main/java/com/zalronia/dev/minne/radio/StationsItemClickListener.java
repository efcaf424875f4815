/*
 * Turns a tap on a stations row into a host station selection, taking the station from the
 * fragment's stations list at the tapped position.
 */
package com.zalronia.dev.minne.radio;

import android.view.View;
import android.widget.AdapterView;

import com.zalronia.dev.minne.model.Station;

/**
 * OnItemClickListener for the stations list
 * Delegates to the host fragment
 */
class StationsItemClickListener implements AdapterView.OnItemClickListener {

    final StationsFragment fragment;

    StationsItemClickListener(StationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Reads host and stations at tap time; the position indexes the list handed to the
        // adapter, and host is null after onDetach.
        fragment.host.onStationSelected((Station) fragment.stations.get(position));
    }
}
