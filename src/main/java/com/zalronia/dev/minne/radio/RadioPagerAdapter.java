package com.zalronia.dev.minne.radio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Provides the radio pages and their titles
 */
public class RadioPagerAdapter extends FragmentPagerAdapter {

    private StationsFragment stationsPage;
    private FavoritesFragment favoritesPage;
    private HistoryFragment historyPage;

    /**
     * All three pages must be set here, because getPageTitle calls getTitle on them without a
     * null check.
     */
    public static RadioPagerAdapter create(FragmentManager fm, StationsFragment stations,
                                           FavoritesFragment favorites, HistoryFragment history) {

        // make me
        RadioPagerAdapter adapter = new RadioPagerAdapter(fm);

        // set references
        adapter.stationsPage = stations;
        adapter.favoritesPage = favorites;
        adapter.historyPage = history;

        return adapter;
    }

    private RadioPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;

        // Provides the stations page by default
        switch (position) {
            // Positions 0, 1, 2 map to stations, favorites, history. This order must match
            // getPageTitle, and the count of 3 from getCount().
            case 0:
                fragment = stationsPage;
                break;
            case 1:
                fragment = favoritesPage;
                break;
            case 2:
                fragment = historyPage;
                break;
            // Any other position, negatives included, falls back to the stations page.
            default:
                fragment = stationsPage;
        }


        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of mapped positions in getItem and getPageTitle.
        return 3;
    }


    /**
     * Gets each fragment's exposed title.
     *
     * @param position    The currently viewed page
     * @return the fragment's title
     */
    @Override
    public CharSequence getPageTitle(int position) {

        String title;

        switch (position) {
            case 0:
                title = stationsPage.getTitle();
                break;
            case 1:
                title = favoritesPage.getTitle();
                break;
            case 2:
                title = historyPage.getTitle();
                break;
            default:
                // Same fallback as getItem, so an unknown position shows the stations title.
                title = stationsPage.getTitle();
        }


        return title;
    }
}
