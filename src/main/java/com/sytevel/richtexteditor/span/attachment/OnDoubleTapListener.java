package com.sytevel.richtexteditor.span.attachment;

/**
 * Callback interface to notify a double tap over a resizable attachment span.
 */
public interface OnDoubleTapListener {
    /**
     * Invoked with the resizable span that received the double tap.
     */
    boolean onDoubleTap(ResizableAttachmentSpan span);
}
