/*
 * Bold StyleSpan marker: the no-argument constructor fixes Typeface.BOLD, and the Parcel
 * constructor restores whatever style StyleSpan reads from the parcel.
 */
package com.sytevel.richtexteditor.span;

import android.graphics.Typeface;
import android.os.Parcel;
import android.text.style.StyleSpan;

import com.sytevel.richtexteditor.span.type.CustomSpan;

/**
 * Span that makes text bold.
 * 
 */
public class BoldSpan extends StyleSpan implements CustomSpan {
    public BoldSpan(Parcel src) {
        super(src);
    }

    public BoldSpan() {
        super(Typeface.BOLD);
    }
}
