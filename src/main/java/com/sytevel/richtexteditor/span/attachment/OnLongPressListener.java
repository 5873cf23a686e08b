package com.sytevel.richtexteditor.span.attachment;

/**
 * Callback interface to notify a long press over an attachment span.
 */
public interface OnLongPressListener {
    /**
     * Invoked with the attachment span that received a long press.
     */
    public void onLongPress(AttachmentSpan attachmentSpan);
}
