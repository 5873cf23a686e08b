/*
 * Replacement span that measures its text, keeps that width, and draws a blue stroked rectangle of
 * that width across the line's full height in place of the text.
 */
package com.sytevel.richtexteditor.span.list.marker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Custom span that draws a frame around its text.
 */
public class FrameSpan extends ReplacementSpan implements ListMark {
    private final Paint mPaint;
    private int mWidth;

    public FrameSpan() {
        super();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLUE);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawRect(x, top, x + mWidth, bottom, mPaint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // draw uses the width stored here, so it depends on getSize having run first for the same
        // range.
        mWidth = (int) paint.measureText(text, start, end);
        return mWidth;
    }

    @Override
    public int getWidth() {
        // Reports zero as the mark width, so AbstractListSpan adds nothing to later lines for this
        // mark.
        return 0;
    }
}
