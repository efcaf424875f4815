package com.zalronia.dev.minne.radiosvc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import com.zalronia.dev.minne.MainActivity;
import com.zalronia.dev.minne.R;
import com.zalronia.dev.minne.model.Station;

import java.io.IOException;

/**
 * A RadioService Class plays radio stations in the background, independent of the UI,
 * <br>and shows a foreground notification while playing.
 *
 */
public class RadioService extends Service implements RadioControl {

    /**
     * Sent back to this service by the notification's stop button and handled in onStartCommand.
     */
    public static final String ACTION_STOP = "com.zalronia.dev.minne.radioservice.stop";
    public static final String ACTION_WIFI_LOCK = "com.zalronia.dev.minne.radioservice.wifilock";

    // A MediaPlayer that manages playback
    MediaPlayer player;

    // A currently playing station
    Station currentStation;

    // The Intent that started the service; copied to build the stop action.
    Intent launchIntent;

    /**
     * True while a client is bound; decides whether stopWithReason notifies MainActivity or just
     * stops the service.
     */
    private boolean bound;

    // Listener for different events of player.
    private PlayerEventListener playerListener;

    // An interface for accessing a Wi-Fi connection, wiftLock.
    private WifiManager.WifiLock wifiLock;

    // An listener for audio focus
    AudioFocusListener focusListener;

    // The binder used by service.
    private IBinder binder;

    // The intent filter for listening speakers disconnect.
    private IntentFilter noisyFilter;

    // The broadcast receiver for listening speakers disconnect.
    private NoisyReceiver noisyReceiver;

    // Flag indicating that there a receiver is registered receiver. The listener is registered only if the user hits play
    // & unreigstered if the user stops the radio.
    private boolean receiverRegistered;

    @Override
    public void onCreate() {
        super.onCreate();

        // init
        currentStation = null;
        launchIntent = null;
        bound = false;

        player = new MediaPlayer();
        playerListener = new PlayerEventListener(this);
        // playerListener must exist before setupPlayer, which registers it on the player.
        setupPlayer();


        //Keep Wi-Fi awake while streaming
        wifiLock = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, ACTION_WIFI_LOCK);
        // Held for the whole service lifetime, not per playback, and released in onDestroy.
        wifiLock.acquire();

        //Init the audio focus listener
        focusListener = new AudioFocusListener(this);

        //Create the binder
        binder = new LocalBinder(this);

        //Init the listener for listening speakers disconnect. The listener is registered only if the user hits play
        //& unreigstered if the user stops the radio.
        noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        noisyReceiver = new NoisyReceiver(this);
        receiverRegistered = false;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A start without an action is kept as the template for the notification's stop intent.
        // ACTION_STOP stops playback; other actions are ignored.
        if (intent.getAction() == null) {
            //Remember the intent that started the service
            launchIntent = intent;
        } else if (intent.getAction() != null) {
            if (intent.getAction().equals(ACTION_STOP)) {
                //Stop requested from the notification
                stopWithReason(StopReason.NOTIFICATION);
            }
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        bound = true;
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        bound = false;
        // Returning true makes later binds call onRebind, which sets bound again.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        bound = true;
    }

    @Override
    public void onDestroy() {
        // Playback is stopped before release, since a released player cannot be used again.
        stopPlayback();
        player.release();
        if (wifiLock != null && wifiLock.isHeld()) wifiLock.release();
        super.onDestroy();
    }

    private void setupPlayer() {

        //Play through the music stream
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        //When playing on the background, keeps the CPU spinning.
        player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

        //Set up listeners & related
        player.setOnPreparedListener(playerListener);
        player.setOnErrorListener(playerListener);
        player.setOnCompletionListener(playerListener);
    }

    /**
     * Bound: stop and tell MainActivity why through the reason code extra. Unbound: stopSelf,
     * whose onDestroy runs stopPlayback.
     */
    void stopWithReason(StopReason reason) {
        if (bound) {
            stopPlayback();
            Intent stop = new Intent(this, MainActivity.class);
            stop.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            stop.setAction(MainActivity.STOP_ACTION);
            stop.putExtra(MainActivity.STOP_REASON_EXTRA, reason.getCode());
            startActivity(stop);
        } else {
            stopSelf();
        }
    }

    @Override
    public boolean playStation(Station station) {
        boolean play = false;
        // Focus and the noisy receiver are taken only when not playing; switching stations while
        // playing keeps them.
        if (!player.isPlaying()){
            if(!focusListener.requestFocus()){
                Toast.makeText(this, this.getString(R.string.radiosvc_audio_busy), Toast.LENGTH_SHORT).show();
                return play;
            }
            registerReceiver(noisyReceiver, noisyFilter);
            // The flag keeps stopPlayback from unregistering a receiver that was never registered,
            // which would throw.
            receiverRegistered = true;
        }

        // Set before preparing so onPrepared can put the station name in the notification.
        currentStation = station;

        // reset returns the player to idle, the only state in which setDataSource is allowed.
        player.reset();
        try {
            player.setDataSource(currentStation.getStreamUrl());
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, this.getString(R.string.radiosvc_server_off), Toast.LENGTH_SHORT).show();
            // Nothing plays, so the focus and the noisy receiver are given back with the reset.
            stopPlayback();
            return play;
        }
        player.prepareAsync();
        // true means preparation started. Playback begins later in onPrepared, and failures arrive
        // through onError.
        return true;
    }

    @Override
    public void stopPlayback() {
        if (player.isPlaying()) player.stop();
        player.reset();
        if (receiverRegistered) {
            unregisterReceiver(noisyReceiver);
            receiverRegistered = false;
        }
        stopForeground(true);
        focusListener.abandonFocus();
    }

    @Override
    public Station getCurrentStation() {
        return currentStation;
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

}
