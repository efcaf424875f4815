/*
 * Turns a tap on a favorites row into a host station selection, taking the station from the
 * fragment's favorites list at the tapped position.
 */
package com.zalronia.dev.minne.radio;

import android.view.View;
import android.widget.AdapterView;

import com.zalronia.dev.minne.model.Station;

/**
 * OnItemClickListener for the favorites list
 * Delegates to the host fragment
 */
class FavoritesItemClickListener implements AdapterView.OnItemClickListener {

    final FavoritesFragment fragment;

    FavoritesItemClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Reads host and favorites at tap time; the position indexes the list handed to the
        // adapter, and host is null after onDetach.
        fragment.host.onStationSelected((Station) fragment.favorites.get(position));
    }
}
