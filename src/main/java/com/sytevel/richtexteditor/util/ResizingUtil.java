/*
 * Resizes attachment spans by horizontal drag distance while keeping their aspect ratio.
 * calculateDelta gives the x offset, canChangeBound tests it against the attachment's limits, and
 * changeBounds applies it to the bounds and the size.
 */
package com.sytevel.richtexteditor.util;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.sytevel.richtexteditor.attachment.ResizableAttachment;
import com.sytevel.richtexteditor.span.attachment.ResizableAttachmentSpan;

import logging.Logger2;

public class ResizingUtil {

  public static void changeBounds(ResizableAttachmentSpan resizeSpan, int delta) {
    Rect temp = new Rect(resizeSpan.getDrawBounds());
    ResizableAttachment resizableAttachment = (ResizableAttachment) resizeSpan.getAttachment();
    temp.right += delta;
    // Height follows width through the ratio: width 200 plus 20 at ratio 2.0 gives height 110.
    temp.bottom = temp.top + (int) (temp.width() / resizeSpan.getAspectRatio());
    resizableAttachment.setWidth(temp.width());
    resizableAttachment.setHeight(temp.height());
    resizeSpan.setDrawBounds(temp);

  }

  public static int calculateDelta(Point startPoint, Point currenPoint) {
    int delta = currenPoint.x - startPoint.x;
    return delta;
  }

  public static boolean canChangeBound(ResizableAttachmentSpan resizeSpan, int delta) {
    ResizableAttachment resizableAttachment = (ResizableAttachment) resizeSpan.getAttachment();

    // A max width of 0 disables the upper limit.
    if (resizableAttachment.getMaxAllowedWidth() != 0 &&
        resizeSpan.getActualWidth() + delta > resizableAttachment.getMaxAllowedWidth()) {
      Logger2.e("MTouch on touch move resize more then max %s", resizeSpan.getActualWidth() + delta);
      return false;
    }

    // The same width delta is added to the height for the minimum height test.
    if (resizableAttachment.getWidth() + delta >= resizableAttachment.getMinAllowedWidth()
        && resizeSpan.getDrawBounds().height() + delta >= resizableAttachment.getMinAllowedHeight()) {
      return true;
    }
    Logger2.e("MTouch on touch move resize other return ");
    return false;
  }

  public static float getAspectRatio(BitmapDrawable image) {
    return (float) image.getIntrinsicWidth() / image.getIntrinsicHeight();
  }
}
