package com.lanrilor.pelmetra.ui.components.snackbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanrilor.pelmetra.core.R

/**
 * Message view of a customized material snackbar.
 */
class SnackbarMessageView : AppCompatTextView {

    @SuppressLint("PrivateResource")
    val verticalPaddingTwoLines: Int = resources.getDimensionPixelSize(R.dimen.design_snackbar_padding_vertical_2lines)

    @SuppressLint("PrivateResource")
    val verticalPadding: Int = resources.getDimensionPixelSize(R.dimen.design_snackbar_padding_vertical)
    private val topMargin: Int = resources.getDimensionPixelOffset(R.dimen.snackbar_top_margin)

    /**
     * Replaces the vertical padding that the snackbar layout sets on its message view
     * with the snackbar top margin.
     */
    override fun setPadding(l: Int, t: Int, r: Int, b: Int) {
        var verticalPadding1 = t
        var verticalPadding2 = b

        // Example: with 24 for two lines and 14 for one line, top 24 and bottom 10 become top =
        // topMargin and bottom 0.
        if (t == verticalPaddingTwoLines
            && b == verticalPaddingTwoLines - verticalPadding) {
            // Bottom padding was reduced for two lines of text: use the top margin and no bottom padding
            verticalPadding1 = topMargin
            verticalPadding2 = 0
        } else if (t == verticalPaddingTwoLines
            && b == verticalPaddingTwoLines) {
            // Bottom padding was not reduced: use the top margin on both sides
            verticalPadding1 = topMargin
            verticalPadding2 = verticalPadding1
        }
        // Any other padding passes through unchanged. Left and right padding are never altered.
        super.setPadding(l, verticalPadding1, r, verticalPadding2)
    }

    fun resetState() {

    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
