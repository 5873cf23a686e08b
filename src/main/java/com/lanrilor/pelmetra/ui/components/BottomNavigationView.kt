/*
 * A Material bottom navigation view that colours item labels and icons with a selected tint.
 * Kotlin runs the property initializers before any constructor body. Each constructor then reads
 * XML attributes when given, and only after that calls applyItemStyle, so the flag and tint are
 * final when the colour lists are built. The tint starts as the context's primary colour, or
 * obsidian2 when getPrimaryColor returns -1, and an XML selected_tint_color overrides it. Labels
 * always take the tint when checked. Icons are tinted only when singleTone is set; otherwise their
 * tint list is cleared.
 */
package com.lanrilor.pelmetra.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat.getColor
import com.lanrilor.pelmetra.core.R
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import app.pelmetra.ui.getPrimaryColor

class BottomNavigationView : com.google.android.material.bottomnavigation.BottomNavigationView {
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    @StyleRes
    var style = 0

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var singleTone = false

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var selectedTintColor: Int = context.getPrimaryColor().takeIf { it != -1 }
        ?: getColor(context, R.color.obsidian2)

    constructor(context: Context) : super(context) {
        applyItemStyle()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
        applyItemStyle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        readAttributes(attrs)
        applyItemStyle()
    }

    /**
     * Entry order matters. The empty state array matches any state, so it must come after
     * state_checked to act as the fallback.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun createIconTintList() = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        ),
        intArrayOf(
            selectedTintColor,
            getColor(context, R.color.bottom_nav_icon_color_unselected)
        )
    )

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun createTextColorList() = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        ),
        intArrayOf(
            selectedTintColor,
            getColor(context, R.color.bottom_nav_text_color_unselected)
        )
    )

    @VisibleForTesting
    fun applyItemStyle() {

        setItemTextColor(createTextColorList())

        setItemIconTintList(if (singleTone) createIconTintList() else null)

        // Iterate over bottom nav items and remove label padding
        val bottomNavigationMenuView: BottomNavigationMenuView = getChildAt(0) as BottomNavigationMenuView
        for (i in 0..bottomNavigationMenuView.childCount) {
            val bottomNavigationItemView = bottomNavigationMenuView.getChildAt(i) as BottomNavigationItemView?
            val textView = bottomNavigationItemView?.findViewById<TextView>(R.id.navigation_bar_item_large_label_view)
            // Strips padding from each item's large label view.
            textView?.setPadding(0, 0, 0, 0)
        }
    }

    @VisibleForTesting
    fun readAttributes(attrs: AttributeSet?) {
        attrs?.let {
            style = it.styleAttribute
            // Looked up by the entry name of R.attr.single_tone_icon in the res-auto namespace;
            // false when the attribute is missing.
            singleTone = it.getAttributeBooleanValue(
                "http://schemas.android.com/apk/res-auto",
                context.resources.getResourceEntryName(R.attr.single_tone_icon),
                false
            )
            selectedTintColor = readSelectedTintColor(it)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun readSelectedTintColor(attrs: AttributeSet): Int {
        val attributes = intArrayOf(R.attr.selected_tint_color)

        val typedArray = context.obtainStyledAttributes(attrs, attributes)
        // Passing the current tint as the default keeps the primary or obsidian2 colour when the
        // attribute is absent.
        val selectedColor = typedArray.getColor(0, selectedTintColor)
        typedArray.recycle()

        return selectedColor
    }
}
