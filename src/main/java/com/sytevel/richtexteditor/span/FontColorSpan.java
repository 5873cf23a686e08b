/*
 * Foreground color span that keeps the color it was given but paints with that color mapped
 * through DarkModePalette under the Text key. As a result, getForegroundColor, which cloneSpan and
 * getSpanParameters copy, still returns the unmapped value.
 */
package com.sytevel.richtexteditor.span;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import com.sytevel.richtexteditor.DarkModePalette;
import com.sytevel.richtexteditor.PaletteKey;
import com.sytevel.richtexteditor.span.type.CustomSpan;

import androidx.annotation.NonNull;

/**
 * Span that changes foreground color.
 */
public class FontColorSpan extends ForegroundColorSpan implements CustomSpan {
	public FontColorSpan(int color) {
		super(color);
	}

	public FontColorSpan(Parcel src) {
		super(src);
	}

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(DarkModePalette.INSTANCE.mapColorToCurrentMode(PaletteKey.Text, getForegroundColor()));
    }
}
