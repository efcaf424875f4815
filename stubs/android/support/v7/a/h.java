/*
 * Stand-in for the support library's activity base, under the shortened names the app uses:
 * g() is the fragment manager, i() the action bar. The framework's action bar shows the Up button
 * by itself when the manifest names a parent activity.
 */
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;

public class h extends Activity {
    private FragmentManager fragmentManager;

    /** getSupportFragmentManager() */
    public FragmentManager g() {
        if (fragmentManager == null) fragmentManager = new FragmentManager(getFragmentManager());
        return fragmentManager;
    }

    /** getSupportActionBar() */
    public ActionBar i() {
        return new ActionBar(getActionBar());
    }
}
