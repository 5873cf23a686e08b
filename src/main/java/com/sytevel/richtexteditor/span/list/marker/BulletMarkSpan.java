/*
 * Replaces its text range with a bullet and a space: getSize measures that string and caches the
 * width, getWidth hands the cached width to the list for the ListMark contract, and draw paints
 * the string in a colour mapped for the current mode.
 */
package com.sytevel.richtexteditor.span.list.marker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import com.sytevel.richtexteditor.DarkModePalette;
import com.sytevel.richtexteditor.PaletteKey;
import com.sytevel.richtexteditor.span.FontColorSpan;
import com.sytevel.richtexteditor.span.type.CustomSpan;

/**
 * Draws a bullet in place of its text, in the colour of the paragraph's first character.
 */
public class BulletMarkSpan extends ReplacementSpan implements ListMark, CustomSpan {

    private static final String BULLET_TEXT = "\u2022 ";
    /**
     * Zero until getSize has run once.
     */
    private int mWidth;

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int currentColor = paint.getColor();
        int customFontColor = currentColor;

        FontColorSpan[] colorSpans;
        // The colour comes from the first FontColorSpan over the character at start; when start is
        // past the text's end, or no such span exists, the paint's own colour is kept.
        if (start < text.length() && text instanceof Spanned
                && (colorSpans = ((Spanned) text).getSpans(start, start + 1, FontColorSpan.class)) != null
                && colorSpans.length > 0) {
            customFontColor = colorSpans[0].getForegroundColor();
        }

        // Maps the chosen colour under the Text key for the current light or dark mode.
        paint.setColor(DarkModePalette.INSTANCE.mapColorToCurrentMode(PaletteKey.Text, customFontColor));
        canvas.drawText(BULLET_TEXT, x, y, paint);
        // Restores the paint's colour so text drawn with the same paint afterwards is not tinted.
        paint.setColor(currentColor);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Measured on each size pass, so the cached width follows the paint's current text size.
        mWidth = (int) paint.measureText(BULLET_TEXT);
        return mWidth;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }
}
