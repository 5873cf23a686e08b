/*
 * Draws a color swatch as a filled circle and, while the view is activated, a rounded-square
 * stroke around it. setPaintColor puts one color into both paints and setActivated forces a
 * redraw, so onDraw depends only on that color, the activated flag and the current size.
 */
package com.lormevio.solrodor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.fontsize.PaintColorHolder

class CircleColorItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr), PaintColorHolder {

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun getPaintColor(): Int {
        return fillPaint.color
    }

    override fun setPaintColor(paintColor: Int) {
        fillPaint.color = paintColor
        strokePaint.color = paintColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For a 100 by 100 view the circle is centred at 50,50 with radius 25; the radius follows
        // width only.
        canvas.drawCircle((0.5f * width), (0.5f * height), (0.25f * width), fillPaint)
        // The stroke width is recomputed on every draw so it tracks size changes; a 100-pixel-wide
        // view gives 2.
        strokePaint.strokeWidth = 0.02f * width
        if (isActivated) {
            canvas.drawRoundRect(0.1f * width, 0.1f * height, width - 0.1f * width, height - 0.1f * height, 0.1f * width, 0.1f * height, strokePaint)
        }
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        invalidate()
    }

    companion object {

        private const val CIRCLE_RADIUS_RATIO = .25f
        private const val INSET_RATIO = 0.1f
        private const val CORNER_RATIO = 0.1f
        private const val STROKE_WIDTH_RATIO = 0.02f
        private const val CENTER_RATIO = .5f
    }
}
