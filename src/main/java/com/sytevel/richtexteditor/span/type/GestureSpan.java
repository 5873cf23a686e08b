/*
 * Span contract receiving touch, click, long-press and double-tap MotionEvents, and reporting its
 * drawing rectangle.
 */
package com.sytevel.richtexteditor.span.type;

import android.graphics.Rect;
import android.view.MotionEvent;

public interface GestureSpan {

  boolean onTouch(MotionEvent event);

  boolean onClick(MotionEvent event);

  void onLongPress(MotionEvent event);

  boolean onDoubleTap(MotionEvent event);

  Rect getDrawArea();

}
