package com.zalronia.dev.minne.radio;

/**
 * A page that exposes a title which can be read and changed.
 */
public interface Titled {
    String getTitle();
    /**
     * RadioPagerAdapter reads each page's title through getTitle.
     */
    void setTitle(String title);
}
