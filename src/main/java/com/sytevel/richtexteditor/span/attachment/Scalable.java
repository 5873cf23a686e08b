package com.sytevel.richtexteditor.span.attachment;

import android.graphics.Point;

/**
 * Both dimensions scale by one ratio, so the attachment keeps its aspect ratio.
 */
public interface Scalable {
    /**
     * Scales the attachment size by the ratio of newWidth to oldWidth
     *
     * @param oldWidth current width
     * @param newWidth target width
     * @return Point(scaledWidth, scaledHeight)
     */
    Point scaleFromTo(int oldWidth, int newWidth);


}
