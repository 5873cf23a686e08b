/*
 * A Toolbar that recolors itself from the theme in PrivacyManager.config after every layout pass.
 * The navigation bar title color tints the drawables of ImageButton children and the title text,
 * and the background color paints TextView children and the toolbar itself. When there is no
 * config or theme, nothing is changed.
 */
package com.lanrilor.privacy.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.privacy.PrivacyManager

class AWPrivacyToolbar : Toolbar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun applyTheme(toolbar: Toolbar) {
        val theme = PrivacyManager.config?.theme
        if (theme != null) {
            // The toolbar's own title and background colors are set inside the loop, so they are
            // reapplied once per pass; a missing theme color leaves that part unchanged.
            for (i in 0..toolbar.childCount) {
                val toolbarView = toolbar.getChildAt(i)
                theme.navigationBarTitleColor?.toInt()?.let { color ->
                    if (toolbarView is ImageButton) {
                        val imageButtonView = toolbarView
                        val buttonDrawable = imageButtonView.drawable
                        buttonDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }
                    setTitleTextColor(color)
                }
                theme.navigationBarBackgroundColor?.toInt()?.let { color ->
                    if (toolbarView is TextView) {
                        val textView = toolbarView
                        textView.setBackgroundColor(color)
                    }
                    setBackgroundColor(color)
                }
            }
        }
    }

    /**
     * Runs after the base layout, so children placed during this pass are recolored as well.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyTheme(this)
    }
}
