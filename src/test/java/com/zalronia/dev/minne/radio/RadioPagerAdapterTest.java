package com.zalronia.dev.minne.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioPagerAdapterTest {

    @Test
    public void positionsMapToPagesAndTitlesWithStationsAsFallback() {
        StationsFragment stations = new StationsFragment();
        FavoritesFragment favorites = new FavoritesFragment();
        HistoryFragment history = new HistoryFragment();
        stations.setTitle("S");
        favorites.setTitle("F");
        history.setTitle("H");
        RadioPagerAdapter adapter = RadioPagerAdapter.create(new FragmentManager(null), stations, favorites, history);
        assertEquals(3, adapter.b());
        assertSame(stations, adapter.a(0));
        assertSame(favorites, adapter.a(1));
        assertSame(history, adapter.a(2));
        assertSame(stations, adapter.a(3));
        assertSame(stations, adapter.a(-1));
        assertEquals("SFHS", "" + adapter.c(0) + adapter.c(1) + adapter.c(2) + adapter.c(7));
    }
}
