/*
 * Stand-in for the support library's action bar, under the shortened member name the app uses,
 * handing on to the framework's android.app.ActionBar.
 */
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setTitle(CharSequence) */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }
}
