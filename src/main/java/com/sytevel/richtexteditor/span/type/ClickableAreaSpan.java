/*
 * Span contract pairing a clickable rectangle with a boolean click callback.
 */
package com.sytevel.richtexteditor.span.type;

import android.graphics.Rect;

public interface ClickableAreaSpan {

  Rect getClickableArea();

  boolean onAreaClicked();

}
