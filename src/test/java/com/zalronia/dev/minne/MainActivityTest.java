/*
 * Runs MainActivity and RadioService together through MinneHost. Each test starts the app and then
 * acts through views, menu items, broadcasts or intents. It calls deliver so the service and the
 * activity receive what was sent, and then checks the player, the three station lists, the
 * foreground notification, saved lists and analytics log lines. The small static helpers are
 * shared with ScreensTest.
 */
package com.zalronia.dev.minne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronia.dev.minne.model.Station;
import com.zalronia.dev.minne.model.StationBuilder;
import com.zalronia.dev.minne.model.StationStorage;
import com.zalronia.dev.minne.radio.RadioCategory;
import com.zalronia.dev.minne.radiosvc.RadioService;
import com.zalronia.dev.minne.radiosvc.StopReason;
import com.zalronia.dev.minne.util.ObjectFileStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static int image(MainActivity main, int id) {
        // Compares drawable resource ids, which Robolectric records when a Drawable is created
        // from a resource; this is how the play icon is told from the stop icon.
        return shadowOf(((ImageButton) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static boolean logged(String part) {
        // Matches a substring of any message under the Analytics tag, so a check pins only the
        // part of the event it cares about.
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains(part));
    }

    static void select(MainActivity main, int listId, int row) {
        shadowOf((ListView) main.findViewById(listId)).performItemClick(row);
    }

    /** Selects a station on the Stations page and lets the service start playing it. */
    static void play(MinneHost host, int row) {
        // The click alone leaves the service start queued; deliver hands it, and any intent for
        // the activity, to their receivers so later checks see the service's state.
        select(host.main.get(), R.id.stationsv_list, row);
        host.deliver();
    }

    @Test
    public void startShowsBuiltInStationsPagesAndFirstStation() throws Exception {
        MinneHost host = MinneHost.start();
        MainActivity main = host.main.get();
        ScreensTest.assertStyledTitle(main, "Minne");
        ListView stations = main.findViewById(R.id.stationsv_list);
        // Ten is the size of the built-in list; a downloaded list replaces it only on a later
        // launch.
        assertEquals(10, stations.getCount());
        assertEquals("Medieval and renaissance", ((Station) stations.getItemAtPosition(0)).getDescription());
        assertEquals("Ancient FM", text(main, R.id.playerv_display));
        ViewGroup titles = (ViewGroup) ((ViewPager) main.findViewById(R.id.mainv_listContainer)).getChildAt(0);
        assertEquals("Stations", ((TextView) titles.getChildAt(0)).getText());
        assertEquals("Favorites", ((TextView) titles.getChildAt(1)).getText());
        assertEquals("History", ((TextView) titles.getChildAt(2)).getText());
        assertTrue(main.bound);
        // The activity holds the very service instance MinneHost created, so checks made through
        // either one see the same object.
        assertSame(host.service.get(), main.radioService);
        assertTrue(logged("screenview"));
    }

    @Test
    @Config(qualifiers = "zh")
    public void startInChineseUsesChineseDescriptions() throws Exception {
        MainActivity main = MinneHost.start().main.get();
        // With the zh qualifier, the second built-in station's description comes from the Chinese
        // resources.
        assertEquals("\u4e2d\u4e16\u7eaa", main.getStations(RadioCategory.STATIONS).get(1).getDescription());
    }

    @Test
    public void startRestoresSavedFavoritesAndHistory() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Saved before start, so the new activity reads them. The second favorite name matches no
        // station and is dropped, leaving one favorite.
        new ObjectFileStore(app).saveObject(Arrays.asList("Radio Aena", "Gone FM"), MainActivity.KEY_FAVORITES);
        new ObjectFileStore(app).saveObject(Arrays.asList("CEU Medieval"), MainActivity.KEY_HISTORY);
        MainActivity main = MinneHost.start().main.get();
        assertEquals("Radio Aena", only(main.getStations(RadioCategory.FAVORITES)));
        assertEquals("CEU Medieval", only(main.getStations(RadioCategory.HISTORY)));
    }

    /**
     * Fails on both an empty list and extra entries, then returns the single station's name.
     */
    static String only(List<Station> stations) {
        assertEquals(1, stations.size());
        return stations.get(0).getName();
    }

    @Test
    public void selectingAStationPlaysItWithNotificationHistoryAndEvent() throws Exception {
        MinneHost host = MinneHost.start();
        MainActivity main = host.main.get();
        // Row 2 of the built-in list; the same station must then show in the player, the
        // notification text and first in History.
        play(host, 2);
        RadioService service = host.service.get();
        assertTrue(service.isPlaying());
        assertEquals("Concertzender", service.getCurrentStation().getName());
        assertEquals("Concertzender", text(main, R.id.playerv_display));
        assertEquals(R.drawable.ic_stopd, image(main, R.id.playerv_play));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Minne radio", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Concertzender", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Minne is playing", notification.tickerText.toString());
        assertEquals("Stop", notification.actions[0].title.toString());
        // The notification's content intent carries OPEN_ACTION and targets MainActivity, so
        // tapping it opens the player screen.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.OPEN_ACTION, open.getAction());
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Concertzender", main.getStations(RadioCategory.HISTORY).get(0).getName());
        assertTrue(logged("category=Radio, action=Play, label=Concertzender"));
    }

    @Test
    public void playerButtonStopsAndPlaysAgain() throws Exception {
        MinneHost host = MinneHost.start();
        MainActivity main = host.main.get();
        play(host, 0);
        main.findViewById(R.id.playerv_play).performClick();
        RadioService service = host.service.get();
        assertFalse(service.isPlaying());
        // A stop must both leave the foreground and give up audio focus; checking isPlaying alone
        // would miss either.
        assertTrue(shadowOf(service).isForegroundStopped());
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        assertNotNull(shadowOf(audio).getLastAbandonedAudioFocusListener());
        assertEquals(R.drawable.ic_playd, image(main, R.id.playerv_play));
        // Play with no new selection restarts the station still shown, which is row 0's.
        main.findViewById(R.id.playerv_play).performClick();
        host.deliver();
        assertTrue(service.isPlaying());
        assertEquals("Ancient FM", service.getCurrentStation().getName());
    }

    @Test
    public void favoriteButtonTogglesAndListsAreSavedForNextStart() throws Exception {
        MinneHost host = MinneHost.start();
        MainActivity main = host.main.get();
        play(host, 3);
        main.findViewById(R.id.playerv_fav).performClick();
        assertEquals(R.drawable.ic_favoritey, image(main, R.id.playerv_fav));
        ListView favorites = main.findViewById(R.id.favoritesv_list);
        assertEquals("Calmradio Gregorian", ((Station) favorites.getItemAtPosition(0)).getName());
        // The new instance from launch must still show the favorite and the history entry made by
        // the stopped one.
        host.main.pause().stop();
        MainActivity next = host.launch();
        assertEquals("Calmradio Gregorian", only(next.getStations(RadioCategory.FAVORITES)));
        assertEquals("Calmradio Gregorian", only(next.getStations(RadioCategory.HISTORY)));
        // A click on the favorite button for a station that is already a favorite removes it,
        // leaving Favorites empty.
        next.findViewById(R.id.playerv_fav).performClick();
        assertEquals(R.drawable.ic_favoriten, image(next, R.id.playerv_fav));
        assertEquals(0, next.getStations(RadioCategory.FAVORITES).size());
    }

    @Test
    public void stopsFromOutsideReachThePlayer() throws Exception {
        MinneHost host = MinneHost.start();
        MainActivity main = host.main.get();
        RadioService service = host.service.get();
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // Four outside stops, in this order: the notification's Stop action sent straight to
        // onStartCommand, the becoming-noisy broadcast, a permanent loss of audio focus, and
        // letting the clock run for the full STREAM_LENGTH so playback completes.
        Runnable[] stops = {
            () -> service.onStartCommand(shadowOf(shadowOf(service).getLastForegroundNotification()
                    .actions[0].actionIntent).getSavedIntent(), 0, 2),
            () -> main.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)),
            () -> shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS),
            () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MinneHost.STREAM_LENGTH)),
        };
        select(main, R.id.stationsv_list, 1);
        // Each round ends by clicking Play, so the next round's deliver finds the service playing
        // again before its stop runs.
        for (Runnable stop : stops) {
            host.deliver();
            assertTrue(service.isPlaying());
            stop.run();
            host.deliver();
            assertFalse(service.isPlaying());
            assertEquals(R.drawable.ic_playd, image(main, R.id.playerv_play));
            main.findViewById(R.id.playerv_play).performClick();
        }
        // The latest toast shown during the loop reports the station's server as off.
        assertEquals("The station's server is off", ShadowToast.getTextOfLatestToast());
        // With no active network, a STOP_ACTION carrying ERROR's code shows a no-connection toast
        // instead, so the message depends on connectivity.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.main.newIntent(new Intent(MainActivity.STOP_ACTION)
                .putExtra(MainActivity.STOP_REASON_EXTRA, StopReason.ERROR.getCode()));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comingBackShowsTheServicesStationPlaying() throws Exception {
        MinneHost host = MinneHost.start();
        play(host, 4);
        // Destroying the activity leaves the service playing; the new instance shows the service's
        // station with the stop icon.
        host.main.pause().stop().destroy();
        MainActivity main = host.launch();
        assertEquals("Calmradio Lute", text(main, R.id.playerv_display));
        assertEquals(R.drawable.ic_stopd, image(main, R.id.playerv_play));
        // An updated list without the playing station: Play still plays the station shown.
        StationStorage.saveStations(host.app, MainActivity.KEY_STATIONS,
                Arrays.asList(new StationBuilder("Loop FM", "http://stream.example/loop").build()));
        host.main.pause().stop().destroy();
        main = host.launch();
        // Two clicks stop and then play again; the service keeps the shown station even though the
        // saved list no longer contains it.
        main.findViewById(R.id.playerv_play).performClick();
        main.findViewById(R.id.playerv_play).performClick();
        host.deliver();
        assertEquals("Calmradio Lute", host.service.get().getCurrentStation().getName());
        // A second instance plays a listed station; the first one, coming back, takes it over.
        ActivityController<MainActivity> first = host.main.pause().stop();
        host.launch();
        play(host, 0);
        host.main.pause().stop().destroy();
        host.main = first.restart().resume();
        host.deliver();
        // After coming back, the first instance's stop and play pick up the station the second
        // instance played, not its own earlier one.
        main.findViewById(R.id.playerv_play).performClick();
        main.findViewById(R.id.playerv_play).performClick();
        host.deliver();
        assertEquals("Loop FM", host.service.get().getCurrentStation().getName());
    }

    @Test
    public void recreationBringsThePagesBackWorking() throws Exception {
        MinneHost host = MinneHost.start();
        ListView before = host.main.get().findViewById(R.id.historyv_list);
        // recreate builds a new activity with new views, so the views are looked up again; the old
        // History ListView must not be the one now shown.
        MainActivity main = host.main.recreate().get();
        ViewGroup titles = (ViewGroup) ((ViewPager) main.findViewById(R.id.mainv_listContainer)).getChildAt(0);
        // Clicking a page title switches the ViewPager to that page.
        titles.getChildAt(2).performClick();
        ListView history = main.findViewById(R.id.historyv_list);
        assertTrue(history != before && history.isShown());
        assertFalse(main.findViewById(R.id.stationsv_list).isShown());
        // Switches back to Stations so the row click in play lands on the visible list; the
        // recreated History list must then show the played station.
        titles.getChildAt(0).performClick();
        play(host, 5);
        assertEquals("Radio Legende", ((Station) history.getItemAtPosition(0)).getName());
        assertTrue(host.service.get().isPlaying());
    }

    @Test
    public void menuOpensAboutAndHelpAndCloses() throws Exception {
        MinneHost host = MinneHost.start();
        MainActivity main = host.main.get();
        shadowOf(main).clickMenuItem(R.id.main_action_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.main_action_help);
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.main_action_close);
        // Close must both stop RadioService and leave the activity finishing and unbound.
        assertEquals(RadioService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(main.bound);
    }

    @Test
    public void historyKeepsTheFourNewestOnceEach() throws Exception {
        MinneHost host = MinneHost.start();
        MainActivity main = host.main.get();
        // Rows 0 to 4 and then 2 again, with no deliver, so only the activity's history is
        // exercised. The repeat moves row 2's station to the front instead of adding a copy, and
        // row 0's, the oldest, falls off at four entries.
        for (int row : new int[] {0, 1, 2, 3, 4, 2}) {
            select(main, R.id.stationsv_list, row);
        }
        List<Station> history = main.getStations(RadioCategory.HISTORY);
        assertEquals(Arrays.asList("Concertzender", "Calmradio Lute", "Calmradio Gregorian", "CEU Medieval"),
                Arrays.asList(history.get(0).getName(), history.get(1).getName(), history.get(2).getName(),
                        history.get(3).getName()));
        assertEquals(4, history.size());
    }
}
