package com.zalronia.dev.minne.radiosvc;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.NotificationCompat;

import com.zalronia.dev.minne.MainActivity;
import com.zalronia.dev.minne.R;

/**
 * Responsible for listening audio  Player's events.
 *
 */
class PlayerEventListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    // Service creating this listener.
    final RadioService service;

    PlayerEventListener(RadioService service) {
        this.service = service;
    }

    /**
     * Listens for device's media player completion of playback and stops the service's playback.
     *
     * @param mp {@link MediaPlayer}'s media player.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        service.stopWithReason(StopReason.COMPLETION);
    }

    /**
     * Listens for {@link RadioService} media player errors.
     *
     * @param mp    media player
     * @param what  the type of error that has occurred: download, processing
     * @param extra an extra code, specific to the error. Typically implementation dependant.
     * @return <code>true</code>, the error is handled by stopping playback.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        service.stopWithReason(StopReason.ERROR);
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    /**
     * Starts playback once the media player is prepared and creates an {@link Notification}.
     *
     * @param mp A {@link MediaPlayer} object.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Only reached after prepareAsync in RadioService.playStation, so currentStation is
        // already set for the notification text below.
        service.player.start();

        //Build new stop action
        Intent stopIntent = new Intent(service.launchIntent);
        // Copying the starting intent keeps its target component, so the stop reaches
        // RadioService.onStartCommand, which stops on ACTION_STOP.
        stopIntent.setAction(RadioService.ACTION_STOP);

        //Build an intent to launch this Activity FROM the notification
        Intent resumeMain = new Intent(service, MainActivity.class);
        resumeMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This action separates the notification launch from the stop launch that
        // RadioService.stopWithReason sends to MainActivity.
        resumeMain.setAction(MainActivity.OPEN_ACTION);

        //Launch for stop play ont notification
        PendingIntent stopPlay = PendingIntent.getService(service, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //Launch activity when tap on the notification icon
        PendingIntent launchMain = PendingIntent.getActivity(service, 0, resumeMain, PendingIntent.FLAG_UPDATE_CURRENT);

        // build the notification

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service)

                // Set PendingIntent into the builder
                .setContentIntent(launchMain)

                // status bar icon
                .setSmallIcon(R.drawable.ic_lessonfl_ic)

                // ticker text
                .setTicker(service.getString(R.string.radiosvc_noti_ticker))

                .setPriority(Notification.PRIORITY_HIGH)

                // Adding the stop button
                .addAction(R.drawable.ic_stopd,
                        service.getString(R.string.radiosvc_noti_stop),
                        stopPlay)

                .setOngoing(true)

                        // title text
                .setContentTitle(service.getString(R.string.radiosvc_noti_title))

                        // name of the current station
                .setContentText(service.currentStation.getName());

        // The notification is shown through startForeground and removed by stopForeground(true) in
        // RadioService.stopPlayback.
        Notification notification = builder.build();

        //Start as a foreground service (on top of everything)
        service.startForeground(57773, notification);
    }
}
