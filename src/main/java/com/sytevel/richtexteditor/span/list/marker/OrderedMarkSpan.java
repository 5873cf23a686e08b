/*
 * Replacement span that draws a list number such as "3. " in place of its text. Setting the group
 * number rebuilds the label. getSize measures the label with the layout paint and stores the width
 * for getWidth. draw takes the font color and typeface of any FontColorSpan or CustomTypefaceSpan
 * on the first covered character, then restores the paint.
 */
package com.sytevel.richtexteditor.span.list.marker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import com.sytevel.richtexteditor.DarkModePalette;
import com.sytevel.richtexteditor.PaletteKey;
import com.sytevel.richtexteditor.span.CustomTypefaceSpan;
import com.sytevel.richtexteditor.span.FontColorSpan;
import com.sytevel.richtexteditor.span.type.CustomSpan;

public class OrderedMarkSpan extends ReplacementSpan implements ListMark, CustomSpan {

    private static final String NUMBER_TEMPLATE = "%d. ";
    private int mWidth;
    private int mGroupNumber;
    private String mNumberText;

    public OrderedMarkSpan(int groupNumber) {
        super();
        setGroupNumber(groupNumber);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        int currentColor = paint.getColor();
        int customFontColor = currentColor;

        FontColorSpan[] colorSpans;
        // Only the first covered character is checked, and only when start is inside the text; the
        // cast requires the text to be Spanned.
        if(start < text.length()
                && (colorSpans = ((Spanned) text).getSpans(start, start + 1, FontColorSpan.class)) != null
                && colorSpans.length > 0) {
            customFontColor = colorSpans[0].getForegroundColor();
        }

        // The color is mapped through the dark-mode palette as text color; without a FontColorSpan
        // it starts from the paint's current color.
        paint.setColor(DarkModePalette.INSTANCE.mapColorToCurrentMode(PaletteKey.Text, customFontColor));

        Typeface defaultTypeface = paint.getTypeface();
        Typeface typeface = defaultTypeface;

        CustomTypefaceSpan[] typefaceSpans;
        if(start < text.length()
                && (typefaceSpans = ((Spanned) text).getSpans(start, start + 1, CustomTypefaceSpan.class)) != null
                && typefaceSpans.length > 0) {
            typeface = typefaceSpans[0].getTypeface();
        }

        paint.setTypeface(typeface);

        canvas.drawText(mNumberText, x, y, paint);

        // Restores the shared paint so that later text is not drawn with the marker's color and
        // typeface.
        paint.setColor(currentColor);
        paint.setTypeface(defaultTypeface);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width depends on the paint's text size, and getWidth returns 0 until this has run.
        mWidth = (int) paint.measureText(mNumberText);
        return mWidth;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    public void setGroupNumber(int mGroupNumber) {
        this.mGroupNumber = mGroupNumber;
        // Example: 12 gives the label "12. ".
        mNumberText = String.format(NUMBER_TEMPLATE, mGroupNumber);
    }

    public int getGroupNumber() {
        return mGroupNumber;
    }
}
