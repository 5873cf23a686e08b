/*
 * Declares a single no-argument callback, onScrollToEnd, for scroll-to-end notifications.
 */
package com.sytevel.richtexteditor.editor;

public interface OnScrollToEndListener {
    void onScrollToEnd();
}
