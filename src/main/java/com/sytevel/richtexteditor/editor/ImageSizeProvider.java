/*
 * Declares one method giving an integer width measured for a view.
 */
package com.sytevel.richtexteditor.editor;

import android.view.View;

public interface ImageSizeProvider {
    int getMinScreenWidth(View view);
}
