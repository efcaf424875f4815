/*
 * Turns the system's becoming-noisy broadcast into a stop of RadioService's playback with
 * AUDIO_NOISY as the reason, using the service reference it was built with.
 */
package com.zalronia.dev.minne.radiosvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops playback when audio is about to become noisy, for example when headphones are unplugged.
 * RadioService registers it, for AudioManager.ACTION_AUDIO_BECOMING_NOISY only, while playing.
 */
class NoisyReceiver extends BroadcastReceiver {

    // Service creating this receiver.
    final RadioService service;

    NoisyReceiver(RadioService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are not read, so any broadcast delivered here stops playback with
        // the same reason.
        service.stopWithReason(StopReason.AUDIO_NOISY);
    }
}
