/*
 * A list paragraph span typed to BulletMarkSpan marks, whose leading margin paints nothing.
 */
package com.sytevel.richtexteditor.span.list;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;

import com.sytevel.richtexteditor.span.list.marker.BulletMarkSpan;

/**
 * A bulleted paragraph. The bullet is drawn by its BulletMarkSpan.
 */
public class BulletListSpan extends AbstractListSpan<BulletMarkSpan> {

    /**
     * Leaves the margin blank on every line, so what shows of the bullet is the mark span's draw.
     */
    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top,
                                  int baseline, int bottom, CharSequence text, int start,
                                  int end, boolean first, Layout layout) {

    }
}
