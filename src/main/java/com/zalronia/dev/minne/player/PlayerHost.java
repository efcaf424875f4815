package com.zalronia.dev.minne.player;

import com.zalronia.dev.minne.model.Station;

/**
 * Contract for host activities. Declares the required functions for the fragment to work.
 */
public interface PlayerHost {

        void play();
        void stop();

        Station getStation();
        boolean isPlaying();
        /**
         * The fragment flips its own favorite icon before calling this, so both must toggle alike.
         */
        void toggleFavorite(Station station);
        boolean isFavorite();
}
