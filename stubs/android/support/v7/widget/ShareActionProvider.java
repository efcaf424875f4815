/*
 * Stand-in for the support library's ShareActionProvider. Menus declare it as their action
 * provider class, so the framework's MenuInflater creates it. The framework's own
 * ShareActionProvider keeps a history of share targets that its host here cannot serve, so this
 * plain one offers the share intent to a chooser when its menu item is tapped.
 */
package android.support.v7.widget;

import android.content.Context;
import android.content.Intent;
import android.view.ActionProvider;
import android.view.View;

/**
 * Lacks the library's setters for the share history file name and the target listener.
 */
public class ShareActionProvider extends ActionProvider {
    private final Context context;
    private Intent shareIntent;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setShareIntent(Intent shareIntent) {
        this.shareIntent = shareIntent;
    }

    /** No view of its own: the menu item shows its title. */
    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean onPerformDefaultAction() {
        if (shareIntent == null) return false;
        context.startActivity(Intent.createChooser(shareIntent, null));
        return true;
    }
}
