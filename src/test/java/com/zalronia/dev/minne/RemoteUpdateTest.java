/*
 * Checks the downloaded station list against an in-process HTTP server that serves the lists and
 * one thumbnail. AsyncTasks run inline, so a list download started by the activity is done before
 * control returns. Tests launch at least twice: the first start shows the built-in list, and a
 * later launch shows the saved download. The server and the proxy properties are created before
 * each test and removed after it.
 */
package com.zalronia.dev.minne;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalronia.dev.minne.model.Station;
import com.zalronia.dev.minne.radio.RadioCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The station list and thumbnails come from a loopback server; the list's URL reaches it through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class RemoteUpdateTest {
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 picks a free port, so base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_playd.png"));
        // Four entries: a full one, one without a name, one without a thumbnail, and one whose
        // thumbnail the server answers with 404. The nameless one is left out, which gives three
        // stations.
        String json = "[{\"name\":\"Loop FM\",\"url\":\"http://stream.example/loop\",\"imgurl\":\"" + base + "/loop.png\","
                + "\"description\":\"Looped\",\"language\":\"en\",\"quality\":\"High\"},"
                + "{\"url\":\"http://stream.example/nameless\"},"
                + "{\"name\":\"Plain FM\",\"url\":\"http://stream.example/plain\"},"
                + "{\"name\":\"Lost FM\",\"url\":\"http://stream.example/lost\",\"imgurl\":\"" + base + "/lost.png\"}]";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only the end of the path is checked for the lists; the zh suffix serves the Chinese
            // list, and any other path gets 404.
            byte[] body = path.endsWith("/jsonStations") ? json.getBytes("UTF-8") : path.equals("/loop.png") ? png
                    : path.endsWith("/jsonStationszh") ? "[{\"name\":\"Zh FM\",\"url\":\"http://stream.example/zh\"}]".getBytes("UTF-8") : null;
            // A length of -1 tells HttpServer that the 404 has no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Through the proxy, every plain-HTTP URL reaches this server whatever host it names, so
        // the list URL needs no change.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // Runs AsyncTask work on the calling thread, so downloads complete before the next
        // assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stop() {
        server.stop(0);
        // Clearing the properties keeps later tests in the same JVM from being sent to a stopped
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void startSavesTheServedListForTheNextStartAndKeepsItWhenTheServerIsDown() throws Exception {
        MinneHost host = MinneHost.start();
        // The first start still shows the ten built-in stations; the second launch reads the list
        // saved by the first.
        assertEquals(10, host.main.get().getStations(RadioCategory.STATIONS).size());
        List<Station> served = host.launch().getStations(RadioCategory.STATIONS);
        assertEquals(3, served.size());
        assertEquals("Loop FM", served.get(0).getName());
        // With the server down, the next launch's download fails and the saved list stays, so the
        // launch after it still shows the second served station.
        server.stop(0);
        host.launch();
        assertEquals("Plain FM", host.launch().getStations(RadioCategory.STATIONS).get(1).getName());
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseLocaleReadsTheChineseList() throws Exception {
        // Under zh the app fetches the list whose path ends in jsonStationszh.
        assertEquals("Zh FM", MinneHost.start().launch().getStations(RadioCategory.STATIONS).get(0).getName());
    }

    @Test
    public void rowsShowNameFontDescriptionLanguageAndThumbnail() throws Exception {
        MinneHost host = MinneHost.start();
        ListView list = host.launch().findViewById(R.id.stationsv_list);
        // The thumbnail arrives after the list, so the loop polls up to 50 times, 100 ms apart,
        // running main-thread work until row 0 has a drawable.
        for (int i = 0; i < 50 && thumb(list, 0) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = list.getChildAt(0);
        TextView name = row.findViewById(R.id.stationv_itemhdr);
        assertEquals("Loop FM", name.getText());
        assertEquals("fonts/indira-k.regular.ttf", shadowOf(name.getTypeface()).getFontDescription().getFamilyName());
        assertEquals("Looped", ((TextView) row.findViewById(R.id.stationv_itemdes)).getText());
        assertEquals("en", ((TextView) row.findViewById(R.id.stationv_itemdtl)).getText());
        // The served icon is 96 pixels wide. A row with no thumbnail URL and a row whose thumbnail
        // gets 404 both fall back to ic_station_fallback.
        assertEquals(96, ((BitmapDrawable) thumb(list, 0)).getBitmap().getWidth());
        assertEquals(R.drawable.ic_station_fallback, shadowOf(thumb(list, 1)).getCreatedFromResId());
        assertEquals(R.drawable.ic_station_fallback, shadowOf(thumb(list, 2)).getCreatedFromResId());
    }

    /**
     * Reads from the row's laid-out view; ListView.getChildAt counts only rows on screen, so the
     * row must be visible.
     */
    static Drawable thumb(ListView list, int row) {
        return ((ImageView) list.getChildAt(row).findViewById(R.id.stationv_itemthumb)).getDrawable();
    }
}
