/*
 * States that an attachment span reports to OnStateChangedListener as old and new values.
 */
package com.sytevel.richtexteditor.span.attachment;

public enum AttachmentSpanState {
    DEFAULT,
    SELECTED,
    RESIZING,
    DELETED,
    LOADING,
    DELETE_FORCE
}
