/*
 * Stand-in for the support library's FragmentManager, with the shortened member names the app
 * uses, handing on to the activity's framework android.app.FragmentManager.
 */
package android.support.v4.app;

import android.os.Bundle;

public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction() */
    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    /** findFragmentByTag(String) */
    public Fragment a(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    /** getFragment(Bundle, String) */
    public Fragment a(Bundle bundle, String key) {
        return (Fragment) manager.getFragment(bundle, key);
    }

    /** putFragment(Bundle, String, Fragment) */
    public void a(Bundle bundle, String key, Fragment fragment) {
        manager.putFragment(bundle, key, fragment);
    }
}
