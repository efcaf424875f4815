/*
 * Stand-in for the support library's FragmentManager, handing on to the activity's framework
 * android.app.FragmentManager.
 */
package android.support.v4.app;

import android.os.Bundle;

public class FragmentManager {
    final android.app.FragmentManager manager;

    /**
     * Unlike the library's abstract FragmentManager, this one is built around a framework manager.
     */
    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    public Fragment getFragment(Bundle bundle, String key) {
        return (Fragment) manager.getFragment(bundle, key);
    }

    public void putFragment(Bundle bundle, String key, Fragment fragment) {
        manager.putFragment(bundle, key, fragment);
    }
}
