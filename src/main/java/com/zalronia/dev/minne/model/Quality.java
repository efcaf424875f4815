/*
 * Stream quality levels, each with a display label that fromLabel maps back to its constant.
 */
package com.zalronia.dev.minne.model;

public enum Quality {
    HIGH("High"),
    MEDIUM("Medium"),
    LOW("Low"),
    UNKOWN("n/a");
    private final String label;

    private Quality(String label)
    {
        this.label = label;
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * The match is exact and case-sensitive; null or any unmatched text, such as "high", gives
     * UNKOWN.
     */
    public static Quality fromLabel(String label)
    {
        return HIGH.getLabel().equals(label) ? HIGH : MEDIUM.getLabel().equals(label) ? MEDIUM
                : LOW.getLabel().equals(label) ? LOW : UNKOWN;
    }
}
