/*
 * Checks the secondary screens, each built alone with Robolectric.setupActivity and no MinneHost.
 * About covers the online page, the offline fallback, sharing and up navigation. Help covers the
 * heading font, and Settings its preference screen and back navigation. The shared title check,
 * also used by MainActivityTest, requires the action bar title to carry exactly one TypefaceSpan
 * and an Analytics screen event naming the title.
 */
package com.zalronia.dev.minne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalronia.dev.minne.util.TypefaceSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static void assertStyledTitle(Activity activity, String title) {
        CharSequence shown = activity.getActionBar().getTitle();
        assertEquals(title, shown.toString());
        // Counts TypefaceSpans anywhere in the title, and exactly one must be present.
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), TypefaceSpan.class).length);
        assertTrue(MainActivityTest.logged("screen=" + title));
    }

    @Test
    public void aboutShowsRemotePageSharesAndGoesUp() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertStyledTitle(about, "About");
        // When online, the page is loaded from its remote URL rather than from bundled data.
        assertEquals("http://stations.example/minne/about.html", shadowOf((WebView) about.findViewById(R.id.aboutv)).getLastLoadedUrl());
        about.getWindow().getDecorView().findViewById(R.id.about_action_share).performClick();
        // The share button starts a chooser, and the wrapped send intent is read from the
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Listen to medieval and early music radio with Minne.", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Minne, an internet radio app", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Home-as-up must be on for the android.R.id.home click below to act as up.
        assertTrue((about.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void aboutOfflineShowsTheBundledPage() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the screen loads bundled HTML through loadDataWithBaseURL instead
        // of a URL.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        String page = shadowOf((WebView) about.findViewById(R.id.aboutv)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Minne \u2013 Minnesang"));
    }

    @Test
    public void helpShowsHeadingsInIndiraK() {
        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        assertStyledTitle(help, "Help");
        int[] headings = {R.id.helpv_mhdr1, R.id.helpv_mhdr2, R.id.helpv_mhdr3, R.id.helpv_mhdr4, R.id.helpv_mhdr5};
        for (int id : headings) {
            TextView heading = help.findViewById(id);
            // All five headings must use the same bundled font asset.
            assertEquals("fonts/indira-k.regular.ttf", shadowOf(heading.getTypeface()).getFontDescription().getFamilyName());
        }
    }

    @Test
    public void settingsShowsItsScreenAndGoesBack() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // A non-null preference screen shows the preferences were loaded during setup.
        assertNotNull(settings.getPreferenceScreen());
        assertTrue(MainActivityTest.logged("screen=Settings"));
        // Home on the action bar must finish the screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
