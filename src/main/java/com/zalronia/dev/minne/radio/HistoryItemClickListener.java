/*
 * Turns a tap on a history row into a host station selection, taking the station from the
 * fragment's history list at the tapped position.
 */
package com.zalronia.dev.minne.radio;

import android.view.View;
import android.widget.AdapterView;

import com.zalronia.dev.minne.model.Station;

/**
 * OnItemClickListener for the history list
 * Delegates to the host fragment
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final HistoryFragment fragment;

    HistoryItemClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Reads host and history at tap time; the position indexes the list handed to the adapter,
        // and host is null after onDetach.
        fragment.host.onStationSelected((Station) fragment.history.get(position));
    }
}
