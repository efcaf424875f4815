package com.zalronia.dev.minne.radiosvc;

import com.zalronia.dev.minne.model.Station;

/**
 * <code>RadioControls</code> defines interface for playback control.
 *
 */
public interface RadioControl {

    /**
     * Handles station playback start.
     * <br>If station can be played, also the notification is shown.
     *
     * @param station a Station object
     *
     * @return <code>true</code> if station starts play, <code>false</code> otherwise.
     */
    public boolean playStation(Station station);

    /**
     * Stops playback.
     *<br>Also the notification is hidden.
     */
    public void stopPlayback();

    /**
     * Returns current Station object that is being played.
     * @return current Station object that is being played.
     */
    public Station getCurrentStation();

    /**
     * Returns boolean object indicating if station is playing.
     *
     * @return <code>true</code> if station is playing, <code>false</code> otherwise.
     */
    public boolean isPlaying();
}
