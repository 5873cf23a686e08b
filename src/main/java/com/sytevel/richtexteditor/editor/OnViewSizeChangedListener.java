/*
 * Declares one callback taking new width, height and the old right and bottom values.
 */
package com.sytevel.richtexteditor.editor;

public interface OnViewSizeChangedListener {
        void onViewSizeChanged(int w, int h, int oldRight, int oldBottom);
}
