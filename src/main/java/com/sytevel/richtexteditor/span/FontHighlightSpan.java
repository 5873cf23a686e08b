/*
 * Highlight span whose stored color is mapped through DarkModePalette's Highlight key at draw
 * time.
 */
package com.sytevel.richtexteditor.span;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;

import com.sytevel.richtexteditor.DarkModePalette;
import com.sytevel.richtexteditor.PaletteKey;
import com.sytevel.richtexteditor.span.type.CustomSpan;

import androidx.annotation.NonNull;

/**
 * Span that changes background color.
 * 
 */
public class FontHighlightSpan extends BackgroundColorSpan implements CustomSpan {
	public FontHighlightSpan(int color) {
		super(color);
	}

	public FontHighlightSpan(Parcel src) {
		super(src);
	}

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        int color = DarkModePalette.INSTANCE.mapColorToCurrentMode(PaletteKey.Highlight, getBackgroundColor());
        // A mapped color equal to opaque black or opaque white leaves the paint's background
        // untouched. A fully transparent color is applied as it is. Any other color keeps its RGB
        // with alpha forced to 0x90, so 0xFFFFFF00 becomes 0x90FFFF00.
        if(color != Color.BLACK && color != Color.WHITE) {
            int alpha = Color.alpha(color);
            if (alpha == 0) {
                ds.bgColor = color;
            } else {
                ds.bgColor = (color & 0x00ffffff) | 0x90000000;
            }
        }
    }
}
