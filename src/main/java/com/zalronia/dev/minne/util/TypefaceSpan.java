package com.zalronia.dev.minne.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Typeface span - used to selectively render a different font in a string section inside a TextView.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    /** An <code>Typeface</code> object */
    private Typeface typeFace;

    /**
     * Constructor
     * @param typeFace <code>Typeface</code> object
     */
    public TypefaceSpan(Typeface typeFace) {
        this.typeFace = typeFace;
    }

    /**
     * Measure and draw states get the same typeface, otherwise text would be measured with one
     * font's widths and drawn with another's.
     */
    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(typeFace);

        // OR-ing keeps the paint's existing flags while adding subpixel positioning.
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeFace);

        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
