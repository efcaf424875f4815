/*
 * Builds and creates one RadioService and registers its binder as the answer to every bindService
 * for the service intent. It also makes the shadow media player report a fixed stream length.
 * launch builds the launcher activity and then calls deliver. deliver drains the queues of started
 * services and started activities and turns changes in the bind state into onUnbind or onRebind.
 * Callers run deliver after each action, so intents the app sent reach the service or the running
 * activity.
 */
package com.zalronia.dev.minne;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.zalronia.dev.minne.radiosvc.RadioService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/**
 * Does the host's part that Android does for Minne and Robolectric leaves out: it creates
 * RadioService, hands its binder to MainActivity's bindService, delivers the service's start and
 * the intents that reach the running MainActivity, and gives the media player media info in place
 * of a real stream (none is opened).
 */
public class MinneHost {
    /** How long a stream plays before it ends, in milliseconds of Robolectric's clock. */
    public static final int STREAM_LENGTH = 600_000;

    public final Application app = RuntimeEnvironment.getApplication();
    public final ServiceController<RadioService> service;
    public ActivityController<MainActivity> main;
    private final Intent serviceIntent = new Intent(app, RadioService.class);
    /**
     * Starts true so the first binding is not reported as a rebind; deliver calls onUnbind or
     * onRebind only when the emptiness of the connection list differs from this flag.
     */
    private boolean bound = true;

    private MinneHost() {
        // Every data source reports a duration of STREAM_LENGTH and a preparation delay of 0, so
        // playback completes once that much Robolectric clock time has passed.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(STREAM_LENGTH, 0));
        // create() runs onCreate once, and this same service instance serves every later launch.
        service = Robolectric.buildService(RadioService.class, serviceIntent).create();
        // As on Android, unbinding does not call onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // onBind is called only once here, so every bind gets that one binder and MainActivity
        // ends up holding this exact service object.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
                new ComponentName(app, RadioService.class), service.get().onBind(serviceIntent));
    }

    /** Starts the app from the manifest's launcher activity, as a tap on its icon does. */
    public static MinneHost start() throws ClassNotFoundException {
        MinneHost host = new MinneHost();
        host.launch();
        return host;
    }

    /** Starts MainActivity again from the launcher, with the service still running. */
    @SuppressWarnings("unchecked")
    public MainActivity launch() throws ClassNotFoundException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Takes the first match; the call throws IndexOutOfBoundsException if no launcher activity
        // is declared.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, launcher.activityInfo.name);
        // setup() drives the activity through create, start, postCreate, resume and visible, so it
        // is resumed before deliver runs.
        main = Robolectric.buildActivity(
                (Class<MainActivity>) Class.forName(launcher.activityInfo.name), launch).setup();
        deliver();
        return main.get();
    }

    /**
     * Delivers what the app sent since the last call: service starts to RadioService, the
     * service's unbind and rebind as its clients come and go, intents for MainActivity to its
     * running instance (singleTop), then runs what is due on the main thread.
     */
    public void deliver() {
        // Repeats three times so that intents sent while an earlier round's deliveries were
        // handled are also handled. Whatever is sent during the third round waits for the next
        // call.
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean clients = !shadowOf(app).getBoundServiceConnections().isEmpty();
            if (clients != bound) {
                if (clients) service.get().onRebind(serviceIntent);
                else service.get().onUnbind(serviceIntent);
                bound = clients;
            }
            for (Intent sent = shadowOf(app).getNextStartedService(); sent != null;
                    sent = shadowOf(app).getNextStartedService()) {
                // Every start gets flags 0 and the same startId of 1.
                service.get().onStartCommand(sent, 0, 1);
            }
            for (Intent sent = shadowOf(app).getNextStartedActivity(); sent != null;
                    sent = shadowOf(app).getNextStartedActivity()) {
                // Started activities for other components are drained from the queue and dropped,
                // so after deliver they can no longer be read from the shadow.
                if (sent.getComponent() != null
                        && MainActivity.class.getName().equals(sent.getComponent().getClassName())) {
                    main.newIntent(sent);
                }
            }
        }
    }
}
