package com.sytevel.richtexteditor.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the editor.
 */
public class BitmapUtil {

    /**
     * Frees the bitmap's memory; null or already recycled bitmaps are skipped.
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
