/*
 * Background span for search matches whose color is mapped through DarkModePalette's Highlight key
 * and applied directly, without the black/white skip or alpha change that FontHighlightSpan uses;
 * cloneSpan copies it as a FontHighlightSpan.
 */
package com.sytevel.richtexteditor.span;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;

import com.sytevel.richtexteditor.DarkModePalette;
import com.sytevel.richtexteditor.PaletteKey;
import com.sytevel.richtexteditor.span.type.CustomSpan;

import androidx.annotation.NonNull;

/**
 * Represents spannable of search.
 * 
 */
public class SearchSpan extends BackgroundColorSpan implements CustomSpan {

    public SearchSpan(int color) {
        super(color);
    }

    public SearchSpan(Parcel src) {
        super(src);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.bgColor = DarkModePalette.INSTANCE.mapColorToCurrentMode(PaletteKey.Highlight, getBackgroundColor());
    }
}
