/*
 * Single Robolectric test used as a launcher rather than a check. It starts the app through
 * MinneHost and prints the action bar title, each page title, every station name and the player's
 * text with its play state, asserting nothing.
 */
package com.zalronia.dev.minne;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronia.dev.minne.model.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts Minne in Robolectric, its host here, and prints what the main screen shows. Run it with
 * the command the README gives.
 */
@RunWith(RobolectricTestRunner.class)
public class MinneStart {

    @Test
    public void start() throws Exception {
        MainActivity main = MinneHost.start().main.get();
        System.out.println("Action bar title: " + main.getActionBar().getTitle());
        // Child 0 of the ViewPager is treated as its title strip, which holds one TextView per
        // page.
        ViewGroup titles = (ViewGroup) ((ViewPager) main.findViewById(R.id.mainv_listContainer)).getChildAt(0);
        for (int page = 0; page < titles.getChildCount(); page++) {
            System.out.println("Page " + (page + 1) + ": " + ((TextView) titles.getChildAt(page)).getText());
        }
        ListView stations = main.findViewById(R.id.stationsv_list);
        System.out.println("Station list:");
        // getCount covers every adapter row, not only the rows laid out on screen.
        for (int row = 0; row < stations.getCount(); row++) {
            System.out.println("  " + ((Station) stations.getItemAtPosition(row)).getName());
        }
        System.out.println("Player: " + ((TextView) main.findViewById(R.id.playerv_display)).getText()
                + (main.isPlaying() ? " (playing)" : " (stopped)"));
    }
}
