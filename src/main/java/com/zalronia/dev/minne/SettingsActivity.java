package com.zalronia.dev.minne;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import com.google.android.gms.c.i;
import com.google.android.gms.c.u;

/**
 * The class launches activity for modifying app settings
 *
 */
public class SettingsActivity extends PreferenceActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preference screen is built from an XML resource.
		this.addPreferencesFromResource(R.xml.layout_settings);
	}
	
	/**
	 * Runs on every start, so returning to this screen counts as another view.
	 */
	@Override
	protected void onStart() {
	    super.onStart();

		// Get tracker.
	    u t = ((MinneApp) getApplication()).getTracker(
	        TrackerId.APP_TRACKER);

	    // Set screen name.
	    t.b(getString(R.string.title_activity_settings));

	    // Send a screen view.
	    t.a(new i().a());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res=false;
		
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
		// Up behaves like Back and returns to the previous activity.
		case android.R.id.home:
			this.onBackPressed();
			res=true;
			break;
		default:
			res=super.onOptionsItemSelected(item);
		}
		
		return res;
	}
}
