/*
 * Stand-in for the support library's ViewPager. It shows the current page and keeps the pages
 * within the offscreen page limit of it attached. In place of swiping and a title strip it shows a
 * row of the pages' titles; tapping one selects that page.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewPager extends LinearLayout {
    private static final int CURRENT_TITLE_COLOR = 0xFFBBDEFB;

    private final LinearLayout titles;
    private FragmentPagerAdapter adapter;
    private int offscreenPageLimit = 1;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titles = new LinearLayout(context);
        addView(titles);
        // A page's view arrives once its fragment is added: show it only if it is the current one.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (adapter != null) showCurrent();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    public void setOffscreenPageLimit(int limit) {
        // No clamping here, whereas the library raises a limit below 1 to 1; a limit of 0 keeps
        // only the current page attached.
        offscreenPageLimit = limit;
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        titles.removeAllViews();
        for (int position = 0; position < adapter.getCount(); position++) {
            final int page = position;
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(position));
            title.setPadding(24, 16, 24, 16);
            title.setOnClickListener(view -> setCurrentItem(page));
            titles.addView(title);
        }
        setCurrentItem(0);
    }

    public void setCurrentItem(int position) {
        // Unlike the library, the position is not clamped to the page range, so a position outside
        // it hides every page.
        current = position;
        adapter.update(this, current, offscreenPageLimit);
        showCurrent();
    }

    private void showCurrent() {
        for (int position = 0; position < adapter.getCount(); position++) {
            View page = adapter.pageView(this, position);
            if (page != null) page.setVisibility(position == current ? VISIBLE : GONE);
            titles.getChildAt(position).setBackgroundColor(position == current ? CURRENT_TITLE_COLOR : 0);
        }
    }
}
