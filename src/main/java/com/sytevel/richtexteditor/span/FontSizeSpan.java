package com.sytevel.richtexteditor.span;

import android.os.Parcel;
import android.text.style.AbsoluteSizeSpan;

import com.sytevel.richtexteditor.span.type.CustomSpan;

/**
 * Span that changes font size; the size is in dip when dip is true.
 */
public class FontSizeSpan extends AbsoluteSizeSpan implements CustomSpan {
	public FontSizeSpan(int size, boolean dip) {
		super(size, dip);
	}

	public FontSizeSpan(Parcel src) {
		super(src);
	}
}
