/*
 * Italic StyleSpan marker: the no-argument constructor fixes Typeface.ITALIC, and the Parcel
 * constructor restores whatever style StyleSpan reads from the parcel.
 */
package com.sytevel.richtexteditor.span;

import android.graphics.Typeface;
import android.os.Parcel;
import android.text.style.StyleSpan;

import com.sytevel.richtexteditor.span.type.CustomSpan;

/**
 * Span that makes text italic.
 * 
 */
public class ItalicSpan extends StyleSpan implements CustomSpan {

    public ItalicSpan(Parcel src) {
        super(src);
    }

    public ItalicSpan() {
        super(Typeface.ITALIC);
    }
}
