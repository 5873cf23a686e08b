/*
 * Reports a span's size change as its rectangle before and after.
 */
package com.sytevel.richtexteditor.span.attachment;

import android.graphics.Rect;

public interface OnImageSpanSizeChangedListener {
    void onImageSpanSizeChanged(Rect oldRect, Rect newRect);
}
