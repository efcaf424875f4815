/*
 * Stand-in for the support library's action bar, handing on to the framework's
 * android.app.ActionBar.
 */
package android.support.v7.app;

/**
 * Unlike the library's abstract ActionBar, this wraps the framework one.
 */
public class ActionBar {
    private final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }
}
