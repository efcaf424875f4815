package com.zalronia.dev.minne.radio;

import com.zalronia.dev.minne.model.Station;

import java.util.List;

/**
 * Contract for host activities. Declares the required functions for the fragment to work.
 */
public interface RadioHost {
        void onStationSelected(Station station);
        /**
         * Fragments keep the returned list, change it in place and cast its items to Station.
         */
        List getStations(RadioCategory category);
}
