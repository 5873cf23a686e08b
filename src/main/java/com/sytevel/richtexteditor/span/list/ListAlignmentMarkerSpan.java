package com.sytevel.richtexteditor.span.list;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Marks the first character of a list paragraph that is not aligned to the start. It draws that
 * character unchanged and tells the list span where the text begins.
 */
public class ListAlignmentMarkerSpan extends ReplacementSpan {
    private final AbstractListSpan mListSpan;

    public ListAlignmentMarkerSpan(AbstractListSpan listSpan) {
        mListSpan = listSpan;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        mListSpan.setCustomTextX((int) x);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
