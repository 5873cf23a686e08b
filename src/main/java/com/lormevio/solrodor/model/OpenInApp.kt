/*
 * Holds the label, icon and ComponentName for one app choice.
 */
package com.lormevio.solrodor.model

import android.content.ComponentName
import android.graphics.drawable.Drawable

data class OpenInApp(
    val title: String,
    val icon: Drawable,
    val componentName: ComponentName
)
