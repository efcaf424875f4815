/*
 * Drives RadioService under Robolectric with a shadow MediaPlayer and AudioManager. Each test gets
 * a freshly created and started service and plays a station when it needs one. It then sends focus
 * changes, a player error or a refused focus request, and checks the volume, playback state, toast
 * and any intent sent to MainActivity. Binding decides how a stop is reported: a bound service
 * starts MainActivity with a stop reason, while an unbound one stops itself. StopReason codes are
 * also checked to map back to their reasons.
 */
package com.zalronia.dev.minne.radiosvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.zalronia.dev.minne.MainActivity;
import com.zalronia.dev.minne.model.StationBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RadioServiceRulesTest {
    private ServiceController<RadioService> controller;
    private RadioService service;
    private AudioManager audio;

    @Before
    public void create() {
        // Every data source gets media info with a 600,000 ms duration and no preparation delay,
        // because the shadow player rejects a source it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // The service is created and then started the way startService would start it, with start
        // id 1.
        controller = Robolectric.buildService(RadioService.class).create().startCommand(0, 1);
        service = controller.get();
        audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
    }

    private void play() {
        // playStation returns true once focus is granted.
        assertTrue(service.playStation(new StationBuilder("Loop FM", "http://stream.example/loop").build()));
        // Preparation is queued on the main looper, so it must be idled to run prepare and start
        // before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isPlaying());
    }

    private float volume() {
        // The volume as set on the shadow player's left channel.
        return shadowOf(service.player).getLeftVolume();
    }

    @Test
    public void stopReasonCodesRoundTripAndUnknownOnesMeanCompletion() {
        for (StopReason reason : StopReason.values()) {
            assertEquals(reason, StopReason.fromCode(reason.getCode()));
        }
        // Code 0, which getIntExtra also returns for a missing extra, and code 9 both give
        // COMPLETION, so fromCode falls back to it rather than returning null.
        assertEquals(StopReason.COMPLETION, StopReason.fromCode(0));
        assertEquals(StopReason.COMPLETION, StopReason.fromCode(9));
    }

    @Test
    public void focusChangesDuckMuteRestoreAndStop() {
        // Binding first makes the service report its stop to MainActivity instead of stopping
        // itself, as the unbound test shows.
        service.onBind(new Intent());
        play();
        // Ducking lowers the volume to 0.03, a transient loss mutes it to 0, and regaining focus
        // restores the full volume of 1.
        service.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.03f, volume(), 0f);
        service.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(0f, volume(), 0f);
        service.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, volume(), 0f);
        // A permanent loss stops playback and starts MainActivity with STOP_ACTION and the
        // AUDIO_LOST code.
        service.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(service.isPlaying());
        // Takes the intent the service started off the shadow's queue.
        Intent stop = shadowOf(service).getNextStartedActivity();
        assertEquals(MainActivity.STOP_ACTION, stop.getAction());
        assertEquals(StopReason.AUDIO_LOST.getCode(), stop.getIntExtra(MainActivity.STOP_REASON_EXTRA, 0));
    }

    @Test
    public void playerErrorTellsMainActivity() {
        service.onBind(new Intent());
        play();
        // Error what 1 is MediaPlayer.MEDIA_ERROR_UNKNOWN, with extra 0; it stops playback and is
        // reported with the ERROR code.
        shadowOf(service.player).invokeErrorListener(1, 0);
        assertFalse(service.isPlaying());
        assertEquals(StopReason.ERROR.getCode(),
                shadowOf(service).getNextStartedActivity().getIntExtra(MainActivity.STOP_REASON_EXTRA, 0));
    }

    @Test
    public void refusedFocusPlaysNothing() {
        // Only the next focus request is denied.
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        // A denied request makes playStation return false at once.
        assertFalse(service.playStation(new StationBuilder("Loop FM", "http://stream.example/loop").build()));
        // Idling proves nothing was queued that could start playback later.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isPlaying());
        // The user is told by a toast why nothing plays.
        assertEquals("Audio is busy in another app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unboundServiceStopsItself() {
        // The service is never bound, so the same focus loss that is reported to MainActivity in
        // the bound test here makes the service stop itself and start no activity.
        play();
        service.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(null, shadowOf(service).getNextStartedActivity());
    }
}
