/*
 * Stand-in for the support library's activity base, handing on to the framework's fragment manager
 * and action bar. The framework's action bar shows the Up button by itself when the manifest names
 * a parent activity.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) fragmentManager = new FragmentManager(getFragmentManager());
        return fragmentManager;
    }

    public ActionBar getSupportActionBar() {
        // Never null, unlike the library's: a null framework bar is still wrapped.
        return new ActionBar(getActionBar());
    }
}
