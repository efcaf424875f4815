package com.zalronia.dev.minne;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.zalronia.dev.minne.util.FontLoader;
import com.zalronia.dev.minne.util.NetworkUtils;
import com.zalronia.dev.minne.util.RawResourceReader;
import com.zalronia.dev.minne.util.TypefaceSpan;
import com.google.android.gms.c.i;
import com.google.android.gms.c.u;

import java.nio.charset.Charset;

/**
 * Shows the about page with a styled title and a share action.
 */
public class AboutActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		//Apply font to the action bar title
		String str=getString(R.string.title_activity_about);
		SpannableString s = new SpannableString(str);
		// The span covers the whole title. EXCLUSIVE_EXCLUSIVE leaves any text inserted at either
		// edge without the font.
		s.setSpan(new TypefaceSpan(FontLoader.getTexGyreChorus(this)), 0, str.length(), 
		    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(s);
		
		//Show About HTML by either remote source or local file
		WebView aboutv=(WebView)findViewById(R.id.aboutv);
		// Loads the remote page when a network is connected. Otherwise the bundled raw HTML,
		// decoded as UTF-8, is shown.
		if (NetworkUtils.isNetworkConnected(this)) {
			aboutv.loadUrl(this.getString(R.string.about_page));
		} else {
			String res=RawResourceReader.readRawResource(this, R.raw.about, 
					Charset.forName("UTF-8"));
			// The encoding given here matches the charset used to read the resource.
			aboutv.loadDataWithBaseURL("whatever", res, "text/html", "UTF-8", null);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about, menu);
		
		//Prepare intent for share
		Intent shareIntent=new Intent();
		// Sending as text/plain lets any app that accepts plain text appear as a share target.
		// Email clients use the subject.
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.about_shareapp_mssg));
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,this.getString(R.string.about_shareapp_subject)); // Add extra subject for email sharing.
		MenuItem shareItem=menu.findItem(R.id.about_action_share);
		//Set intent for share
		ShareActionProvider shareProvider=(ShareActionProvider)MenuItemCompat.getActionProvider(shareItem);
		shareProvider.setShareIntent(shareIntent);
		
		return true;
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
	    t.b(getString(R.string.title_activity_about));

	    // Send a screen view.
	    t.a(new i().a());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res=false;
		
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
		// Up behaves like Back and returns to the previous activity instead of creating a new
		// parent.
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
