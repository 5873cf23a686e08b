/*
 * Draws a color swatch as a filled rounded square inset from the view edges, adding a dark border
 * while activated and a light-gray outline when the fill color equals -0x1. Only the fill color is
 * settable through PaintColorHolder; the border takes its color from a resource on every draw, and
 * setActivated forces a redraw.
 */
package com.lormevio.solrodor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.fontsize.PaintColorHolder
import com.lanrilor.notebook.R

class SquareColorItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr), PaintColorHolder {

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val activeBorderPaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = Color.DKGRAY
    }

    private val outlinePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = Color.LTGRAY
    }

    override fun getPaintColor(): Int {
        return fillPaint.color
    }

    override fun setPaintColor(paintColor: Int) {
        fillPaint.color = paintColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For a 100 by 100 view the square spans 20 to 80 on each axis with corner radii of 10.
        // Both strokes below use the same rectangle and are drawn after the fill, so they sit on
        // top of it.
        canvas.drawRoundRect(INSET_RATIO * width, INSET_RATIO * height, width - INSET_RATIO * width, height -
                INSET_RATIO * height, CORNER_RATIO * width, CORNER_RATIO * height, fillPaint)
        activeBorderPaint.strokeWidth = STROKE_WIDTH_RATIO * width
        // The border color is re-read from resources on every draw, replacing the DKGRAY set at
        // construction.
        activeBorderPaint.color = resources.getColor(R.color.notebookTextPrimary)
        if (isActivated) {
            canvas.drawRoundRect(INSET_RATIO * width, INSET_RATIO * height, width - INSET_RATIO * width, height -
                    INSET_RATIO * height, CORNER_RATIO * width, CORNER_RATIO * height, activeBorderPaint)
        }
        outlinePaint.strokeWidth = STROKE_WIDTH_RATIO * width
        if (getPaintColor() == -0x1) {
            canvas.drawRoundRect(INSET_RATIO * width, INSET_RATIO * height, width - INSET_RATIO * width, height -
                    INSET_RATIO * height, CORNER_RATIO * width, CORNER_RATIO * height, outlinePaint)
        }
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        invalidate()
    }

    companion object {

        private const val INSET_RATIO = 0.2f
        private const val CORNER_RATIO = 0.1f
        private const val STROKE_WIDTH_RATIO = 0.02f
    }
}
