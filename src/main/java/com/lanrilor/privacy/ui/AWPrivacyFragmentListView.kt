/*
 * A ListView that each constructor disables and that sizes its height to all of its rows instead
 * of to the space its parent offers.
 */
package com.lanrilor.privacy.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView
import androidx.annotation.RequiresApi

internal class AWPrivacyFragmentListView : ListView {

    constructor(context: Context?) : super(context) {
        this.isEnabled = false
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.isEnabled = false
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.isEnabled = false
    }

    /**
     * This form exists only from API 21, matching the ListView super constructor it calls.
     */
    @RequiresApi(api = 21)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.isEnabled = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Let the list take its full content height.
        val customHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        // The spec is built from MAX_VALUE shr 2 because a MeasureSpec keeps its mode in the top
        // two bits, leaving 30 bits for size; the parent's height spec is ignored.
        super.onMeasure(widthMeasureSpec, customHeightMeasureSpec)
    }
}
