/*
 * Shows the help screen: the layout is inflated, the action bar title is drawn in one bundled font
 * and five headings in another, and each start fetches the shared tracker from MinneApp and calls
 * it with this screen's title.
 */
package com.zalronia.dev.minne;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import com.zalronia.dev.minne.util.FontLoader;
import com.zalronia.dev.minne.util.TypefaceSpan;
import com.google.android.gms.c.i;
import com.google.android.gms.c.u;

public class HelpActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById lookups below, which would otherwise
		// return null and make the setTypeface calls throw.
		setContentView(R.layout.activity_help);
		
		//Apply font to the action bar title
		String str=getString(R.string.title_activity_help);
		SpannableString s = new SpannableString(str);
		// The span runs from 0 to the title's length, covering the whole title;
		// exclusive-exclusive leaves text inserted at either edge unstyled.
		s.setSpan(new TypefaceSpan(FontLoader.getTexGyreChorus(this)), 0, str.length(), 
		    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(s);
		
		//Apply font to headings
		((TextView)this.findViewById(R.id.helpv_mhdr1)).setTypeface(FontLoader.getIndiraK(this));
		((TextView)this.findViewById(R.id.helpv_mhdr2)).setTypeface(FontLoader.getIndiraK(this));
		((TextView)this.findViewById(R.id.helpv_mhdr3)).setTypeface(FontLoader.getIndiraK(this));
		((TextView)this.findViewById(R.id.helpv_mhdr4)).setTypeface(FontLoader.getIndiraK(this));
		((TextView)this.findViewById(R.id.helpv_mhdr5)).setTypeface(FontLoader.getIndiraK(this));
		
	}
	
	@Override
	protected void onStart() {
	    super.onStart();

	    // Get tracker.
	    u t = ((MinneApp) getApplication()).getTracker(
	        TrackerId.APP_TRACKER);

	    // Set screen name.
	    t.b(getString(R.string.title_activity_help));

	    // Send a screen view.
	    t.a(new i().a());
	}
}
