/*
 * Checks that the pager adapter maps positions 0, 1 and 2 to the stations, favorites and history
 * fragments and to their titles. Any other position, above or below that range, falls back to the
 * stations page.
 */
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
        // The framework manager wrapped here is null; the stub FragmentPagerAdapter constructor
        // only copies it.
        RadioPagerAdapter adapter = RadioPagerAdapter.create(new FragmentManager(null), stations, favorites, history);
        assertEquals(3, adapter.getCount());
        assertSame(stations, adapter.getItem(0));
        assertSame(favorites, adapter.getItem(1));
        assertSame(history, adapter.getItem(2));
        assertSame(stations, adapter.getItem(3));
        assertSame(stations, adapter.getItem(-1));
        // Position 7 is out of range and yields the stations title, so the four titles join to
        // "SFHS".
        assertEquals("SFHS", "" + adapter.getPageTitle(0) + adapter.getPageTitle(1)
                + adapter.getPageTitle(2) + adapter.getPageTitle(7));
    }
}
