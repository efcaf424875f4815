/*
 * Checks the model's rules under Robolectric. It covers exact Quality label lookup, which JSON
 * fields the station parser requires or accepts, and how the repository stores stations by name
 * and restores only the ones it knows. It also checks how the object file store handles failed
 * writes and missing files, and that a Station can be rebuilt only through its serialization
 * proxy. The repository and the stores in a test share one Context, so a file written by one is
 * read by the other under the same name.
 */
package com.zalronia.dev.minne.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalronia.dev.minne.util.ObjectFileStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    /**
     * Robolectric's application; every store and repository below keeps its files under it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void qualityLabelsMatchExactlyElseUnknown() {
        for (Quality quality : Quality.values()) {
            // Every constant must come back from its own label, so no two constants may share a
            // label.
            assertEquals(quality, Quality.fromLabel(quality.getLabel()));
        }
        // Lookup is exact: an unmatched string such as "high", and even null, gives UNKOWN rather
        // than throwing or returning null.
        assertEquals(Quality.UNKOWN, Quality.fromLabel("high"));
        assertEquals(Quality.UNKOWN, Quality.fromLabel(null));
    }

    @Test
    public void parserNeedsNameAndUrlAndTakesOptionalFields() throws Exception {
        // If either name or url is missing, parseStation gives null, not a partial Station.
        assertNull(StationJsonParser.parseStation(new JSONObject("{\"url\":\"u\"}")));
        assertNull(StationJsonParser.parseStation(new JSONObject("{\"name\":\"n\"}")));
        // The JSON keys differ from the getters: "url" feeds getStreamUrl, "imgurl" feeds
        // getImageUrl, and the label "Low" becomes Quality.LOW.
        Station full = StationJsonParser.parseStation(new JSONObject("{\"name\":\"n\",\"url\":\"u\",\"genre\":\"g\","
                + "\"imgurl\":\"i\",\"region\":\"r\",\"language\":\"l\",\"description\":\"d\",\"quality\":\"Low\"}"));
        assertEquals(Arrays.asList("n", "u", "g", "i", "r", "l", "d", Quality.LOW), Arrays.asList(full.getName(),
                full.getStreamUrl(), full.getGenre(), full.getImageUrl(), full.getRegion(), full.getLanguage(),
                full.getDescription(), full.getQuality()));
        // Optional fields that are absent stay null, and an absent quality falls back to UNKOWN.
        Station bare = StationJsonParser.parseStation(new JSONObject("{\"name\":\"n\",\"url\":\"u\"}"));
        assertNull(bare.getGenre());
        assertNull(bare.getDescription());
        assertEquals(Quality.UNKOWN, bare.getQuality());
        // Only the first of the three items is kept: 7 is not an object and the third lacks a
        // name, so parseStations skips both rather than failing.
        List parsed = StationJsonParser.parseStations(new JSONArray("[{\"name\":\"a\",\"url\":\"1\"},7,{\"url\":\"2\"}]"));
        assertEquals(1, parsed.size());
        // A null array gives an empty list, not null.
        assertEquals(0, StationJsonParser.parseStations(null).size());
    }

    @Test
    public void repositoryKeepsNamesAndDropsUnknownOnes() {
        Station aena = new StationBuilder("Aena", "http://a").build();
        Station lute = new StationBuilder("Lute", "http://l").build();
        StationRepository repository = new StationRepository(context, Arrays.asList(aena, lute));
        // Only the names are written, in the order given, as a list of strings in the file
        // "names".
        repository.writeStations("names", Arrays.asList(lute, aena));
        assertEquals(Arrays.asList("Lute", "Aena"), new ObjectFileStore(context).loadObject("names"));
        // The file is overwritten behind the repository's back with a name it never knew;
        // readStations maps each name to the matching known Station and drops "Gone".
        new ObjectFileStore(context).saveObject(Arrays.asList("Gone", "Aena"), "names");
        assertEquals(Arrays.asList(aena), repository.readStations("names"));
        // A file that was never written reads as an empty list.
        assertEquals(0, repository.readStations("never").size());
    }

    @Test
    public void storeKeepsOldDataOnAFailedWriteGivesNullForAMissingFileAndStorageAnEmptyList() {
        ObjectFileStore store = new ObjectFileStore(context);
        store.saveObject(Arrays.asList("Aena"), "names");
        // A plain Object is not Serializable, so this write fails, and the earlier list must
        // remain in the file.
        store.saveObject(Arrays.asList("Lute", new Object()), "names");
        assertEquals(Arrays.asList("Aena"), store.loadObject("names"));
        // The raw store gives null for a missing file, while StationStorage turns the same case
        // into an empty list.
        assertNull(store.loadObject("missing"));
        assertTrue(StationStorage.loadStations(context, "missing").isEmpty());
    }

    @Test
    public void stationsRoundTripThroughTheProxyOnly() throws Exception {
        Station station = new StationBuilder("Harp", "http://h").setQuality(Quality.HIGH).setImageUrl("http://i").build();
        StationStorage.saveStations(context, "list", Arrays.asList(station));
        Station back = (Station) StationStorage.loadStations(context, "list").get(0);
        // Equality must hold after the round trip; the genre was never set, yet it comes back as
        // "-", not null.
        assertEquals(station, back);
        assertEquals(Arrays.asList("Harp", Quality.HIGH, "http://i", "-"),
                Arrays.asList(back.getName(), back.getQuality(), back.getImageUrl(), back.getGenre()));
        // readObject is called reflectively with a null stream. It must throw
        // InvalidObjectException before reading anything, so a stream can rebuild a Station only
        // through its serialization proxy.
        Method readObject = Station.class.getDeclaredMethod("readObject", ObjectInputStream.class);
        readObject.setAccessible(true);
        try {
            readObject.invoke(station, (Object) null);
            // Reached only if readObject returned normally.
            throw new AssertionError("a Station read directly was accepted");
        } catch (InvocationTargetException e) {
            // Reflection wraps the thrown exception, so the check is on its cause.
            assertTrue(e.getCause() instanceof InvalidObjectException);
        }
    }
}
