/*
 * Stand-in for the support library's MenuItemCompat: the framework MenuItem holds the action
 * provider itself.
 */
package android.support.v4.view;

import android.view.ActionProvider;
import android.view.MenuItem;

public class MenuItemCompat {
    public static ActionProvider getActionProvider(MenuItem item) {
        // Returns the framework ActionProvider, not the library's own type.
        return item.getActionProvider();
    }
}
