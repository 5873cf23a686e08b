package com.sytevel.richtexteditor.span.attachment;

import android.content.Context;
import android.view.GestureDetector;

/**
 * Detects the gestures that the editor hands to its spans.
 */
public class SpanGestureDetector extends GestureDetector {

    public SpanGestureDetector(Context context, GestureDetector.SimpleOnGestureListener listener) {
        super(context, listener);
    }
}
