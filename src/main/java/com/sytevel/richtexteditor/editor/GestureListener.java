/*
 * Passes taps, double taps and long presses to every GestureSpan in the text set through
 * setSpanned. Each span decides whether the event hit it. A single tap nobody handled goes on to
 * the ClickableAreaSpans whose area contains the touch point. Until a text is set, every handler
 * does nothing.
 */
package com.sytevel.richtexteditor.editor;

import android.text.Spanned;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sytevel.richtexteditor.span.type.ClickableAreaSpan;
import com.sytevel.richtexteditor.span.type.GestureSpan;

/**
 * Hands taps, double taps and long presses to the gesture spans of the editor's text. Each span
 * checks itself whether the event hit it.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Replaced by setSpanned; the listener reads spans from it on each event, so later span
     * changes are seen.
     */
    private Spanned mSpanned;

    public void setSpanned(Spanned spanned) {
        mSpanned = spanned;
    }

    private GestureSpan[] getGestureSpans() {
        if (mSpanned == null) return new GestureSpan[0];
        return mSpanned.getSpans(0, mSpanned.length(), GestureSpan.class);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean handled = false;
        for (GestureSpan span : getGestureSpans()) {
            // The compound OR does not short-circuit, so every span receives the tap even after
            // one has handled it.
            handled |= span.onClick(e);
        }
        // Clickable areas are asked only when no gesture span took the tap. The hit test uses the
        // event coordinates truncated to int.
        if (!handled && mSpanned != null) {
            for (ClickableAreaSpan span : mSpanned.getSpans(0, mSpanned.length(), ClickableAreaSpan.class)) {
                if (span.getClickableArea().contains((int) e.getX(), (int) e.getY())) {
                    handled |= span.onAreaClicked();
                }
            }
        }
        return handled;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean handled = false;
        for (GestureSpan span : getGestureSpans()) {
            // As with taps, every span sees the double tap, and the result is true if any handled
            // it.
            handled |= span.onDoubleTap(e);
        }
        return handled;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Every span is told of the long press; there is no result to report back.
        for (GestureSpan span : getGestureSpans()) {
            span.onLongPress(e);
        }
    }
}
