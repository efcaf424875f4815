package com.zalronia.dev.minne.radiosvc;

import android.content.Context;
import android.media.AudioManager;

/**
 * Responsible for gaining and loosing audio focus
 *
 */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener{
    // Service creating this listener.
    final RadioService service;

    AudioFocusListener(RadioService service){
        this.service = service;
    }
    /**
     * Listens for change of audio focus.
     * @param focusChange indicates type of focus change - loss of audio focus,
     *                    ability to lowering volume ordinarily reserved for brief sounds, regain
     *                    of audio focus, restoring volume to it's ordinary level.
     *                    <br>Implemented action is:
     *                    <br> AUDIOFOCUS_LOSS: application losed audio focus for an <b>unbounded</b>
     *                    amount of time
     *                    <br> AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: application losed audio focus for a
     *                    short time; ability to lowering volume ordinarily reserved for
     *                    brief sounds
     *                    <br> AUDIOFOCUS_LOSS_TRANSIENT: application losed audio focus for a
     *                    short time
     *                    <br> AUDIOFOCUS_GAIN: application gained audio focus
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only these four changes are handled; any other focus code is ignored.
        switch (focusChange) {
            // Volume changes apply only while playing. Ducking to 0.03 leaves about 3% of full
            // volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lower volume
                if (service.player.isPlaying()) service.player.setVolume(0.03f, 0.03f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Mute while focus is temporarily lost
                if (service.player.isPlaying()) service.player.setVolume(0.0f, 0.0f);
                break;
            // Permanent loss goes through stopWithReason, which ends in stopPlayback and so
            // abandons focus, either directly or from onDestroy.
            case AudioManager.AUDIOFOCUS_LOSS:
                //stop service
                service.stopWithReason(StopReason.AUDIO_LOST);
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                // restore volume
                if (service.player.isPlaying()) service.player.setVolume(1.0f, 1.0f);
                break;
        }
    }

    /**
     * This is called to request audio focus, determinating if the audio focus granted or not.
     * @return <code>true</code> if audio focus is granted, <code>false</code> otherwise.
     */
    public boolean requestFocus() {
        // Request audio focus for play back
        boolean granted = false;
        AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        // service.focusListener is this instance once RadioService.onCreate has run. abandonFocus
        // must pass the same object, since AudioManager matches requests by listener.
        int result = audioManager.requestAudioFocus(service.focusListener,
                //The stream type (not volume level) from which the application intends to play audio.
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // Full volume is set on every grant, so a volume lowered or muted by an earlier focus loss
        // does not carry over.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // we have focus
            granted = true;
            // restore volume
            service.player.setVolume(1.0f, 1.0f);

        }
        return granted;
    }

    public void abandonFocus(){
        AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(service.focusListener);
    }
}
