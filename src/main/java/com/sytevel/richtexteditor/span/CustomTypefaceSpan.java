package com.sytevel.richtexteditor.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.sytevel.richtexteditor.span.type.CustomSpan;

/**
 * Span that draws text in a given typeface and keeps the family name it was chosen by.
 */
public class CustomTypefaceSpan extends TypefaceSpan implements CustomSpan {
	private final Typeface mTypeface;

	public CustomTypefaceSpan(String family, Typeface typeface) {
		super(family);
		mTypeface = typeface;
	}

	@Override
	public Typeface getTypeface() {
		return mTypeface;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		apply(ds);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		apply(paint);
	}

	private void apply(Paint paint) {
		if (mTypeface == null) return;
		// Keeps bold and italic from other spans: what the typeface lacks is faked.
		Typeface old = paint.getTypeface();
		int oldStyle = old == null ? 0 : old.getStyle();
		int fake = oldStyle & ~mTypeface.getStyle();
		if ((fake & Typeface.BOLD) != 0) paint.setFakeBoldText(true);
		if ((fake & Typeface.ITALIC) != 0) paint.setTextSkewX(-0.25f);
		paint.setTypeface(mTypeface);
	}
}
