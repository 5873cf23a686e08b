package com.sytevel.richtexteditor.span.list;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;

import com.sytevel.richtexteditor.span.list.marker.ListMark;

/**
 * A list whose mark is an image span drawn by the mark itself. The leading margin only records
 * where the first line's mark area lies, for hit tests.
 */
public abstract class ImageListSpan<T extends ListMark> extends AbstractListSpan<T> {

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top,
                                  int baseline, int bottom, CharSequence text, int start,
                                  int end, boolean first, Layout layout) {
        if (first) {
            int left = x + dir * getLeadingMargin(true);
            int width = mMark != null ? mMark.getWidth() : 0;
            mDrawnCoordinates = new Rect(left, top, left + width, bottom);
        }
    }
}
