package com.sytevel.richtexteditor.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen measurements of the device.
 */
public class DeviceDataUtil {

    /**
     * Converts dp to pixels for the display of the given context.
     */
    public static float calculateDpiToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * The shorter side of the screen in pixels, so the value does not change with orientation.
     */
    public static int getMinScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
