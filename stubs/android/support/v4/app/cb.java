/*
 * Stand-in for the support library's notification builder, under the shortened names the app
 * uses, handing on to the framework's android.app.Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class cb {
    private final Notification.Builder builder;

    public cb(Context context) {
        builder = new Notification.Builder(context);
    }

    /** setContentIntent */
    public cb a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** setSmallIcon */
    public cb a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** setTicker */
    public cb e(CharSequence ticker) {
        builder.setTicker(ticker);
        return this;
    }

    /** setPriority */
    public cb d(int priority) {
        builder.setPriority(priority);
        return this;
    }

    /** addAction */
    public cb a(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
        return this;
    }

    /** setOngoing */
    public cb b(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    /** setContentTitle */
    public cb a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** setContentText */
    public cb b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** build */
    public Notification c() {
        return builder.build();
    }
}
