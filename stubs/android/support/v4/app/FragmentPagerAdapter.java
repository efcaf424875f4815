/*
 * Stand-in for the support library's fragment pager adapter. Each page's fragment is added into
 * the pager through the framework FragmentManager under a tag made of the pager's id and the
 * position, so after recreation the fragment already there is used again.
 */
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final android.app.FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager.manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /**
     * Abstract here, whereas the library's PagerAdapter gives null by default.
     */
    public abstract CharSequence getPageTitle(int position);

    /**
     * Keeps the pages within limit of current attached to the pager, adding those not there yet,
     * and detaches the others.
     */
    public void update(ViewGroup pager, int current, int limit) {
        android.app.FragmentTransaction transaction = manager.beginTransaction();
        for (int position = 0; position < getCount(); position++) {
            android.app.Fragment page = manager.findFragmentByTag(tag(pager, position));
            boolean keep = Math.abs(position - current) <= limit;
            if (page == null) {
                if (keep) transaction.add(pager.getId(), getItem(position), tag(pager, position));
            } else if (keep) {
                transaction.attach(page);
            } else {
                transaction.detach(page);
            }
        }
        transaction.commit();
    }

    /** The page's view, or null while its fragment has none. */
    public View pageView(ViewGroup pager, int position) {
        android.app.Fragment page = manager.findFragmentByTag(tag(pager, position));
        return page == null ? null : page.getView();
    }

    private static String tag(ViewGroup pager, int position) {
        // The library tags pages "android:switcher:" plus the pager id and item id, not this
        // format.
        return "pager:" + pager.getId() + ":" + position;
    }
}
