package com.lanrilor.privacy.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class CustomViewPagerWithDynamicHeight : ViewPager {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * Sizes the pager to its tallest page unless the parent fixes the height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        run {
            val mode = View.MeasureSpec.getMode(heightMeasureSpec)
            // When the height is not fixed, use the height of the tallest page.
            if (mode == View.MeasureSpec.UNSPECIFIED || mode == View.MeasureSpec.AT_MOST) {
                // super has to be called in the beginning so the child views can be initialized.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                var height = 0
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    // An UNSPECIFIED height lets each page report its natural height.
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    val h = child.measuredHeight
                    if (h > height) height = h
                }
                // Example: pages measuring 200 and 350 give an exact height of 350. With no
                // children the height is 0.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
