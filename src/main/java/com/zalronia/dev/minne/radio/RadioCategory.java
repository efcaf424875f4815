/*
 * Names the three radio page categories, each carrying a fixed integer code from 1 to 3.
 */
package com.zalronia.dev.minne.radio;

/**
 * Enumerates the page categories
 */
public enum RadioCategory {

    STATIONS(1), FAVORITES(2), HISTORY(3);

    private final int code;

    private RadioCategory(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
