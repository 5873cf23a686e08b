/*
 * Draws the given text many times across the view in a rotated grid, as a watermark. The text,
 * alpha, colour and size setters rebuild one StaticLayout, capped at 150dp wide and 5 lines.
 * onMeasure turns that layout's size into row and column counts, and onDraw tiles the layout using
 * those counts. Only the text setter requests a new layout pass. Changing the size after measuring
 * keeps the old counts until the next measure. XML attributes are applied through the setters
 * during construction.
 */
package com.lanrilor.login.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import app.koin.AppMarker
import app.pelmetra.ui.dpToPx
import app.pelmetra.ui.isDarkMode
import resources.R
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@AppMarker
open class AWWatermarkView : View {

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
    /**
     * Built only while text is non-empty. onDraw checks for empty text before touching it.
     */
    lateinit var textLayout: StaticLayout
    private var textWidth = 0f
    private var textHeight = 0f
    private var rowCount = 0
    private var columnCount = 0

    // Properties
    var text = ""
        set(value) {
            field = value
            updateTextLayout()
            requestLayout()
            invalidate()
        }

    var textAlpha = DEFAULT_ALPHA
        set(value) {
            // The value is limited to 0.2–1, so 1.5 becomes 1 and 0.1 becomes 0.2. Alpha changes
            // rebuild the layout because the paint alpha is set there.
            field = clampTextAlpha(value)
            updateTextLayout()
            invalidate()
        }

    private fun clampTextAlpha(alpha: Float) =
        min(MAX_TEXT_ALPHA, max(MIN_TEXT_ALPHA, alpha))

    var color = Color.parseColor(DEFAULT_COLOR)
        set(value) {
            field = value
            updateTextLayout()
            invalidate()
        }

    var textSize = DEFAULT_TEXT_SIZE
        set(value) {
            field = value
            updateTextLayout()
            invalidate()
        }

    var textRotation = DEFAULT_ROTATION
        set(value) {
            field = value
            invalidate()
        }

    // Constructors
    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.AWWatermarkView).run {
                try {
                    // Alpha, colour and size are set before text. updateTextLayout returns early
                    // until text is non-empty, so the layout is first built, with all these
                    // values, when text is set.
                    textAlpha = getFloat(R.styleable.AWWatermarkView_textAlpha, DEFAULT_ALPHA)
                    if(context.isDarkMode()){
                        // In dark mode the alpha is raised by 0.2 and then clamped again, so 0.2
                        // becomes 0.4 and 0.9 becomes 1.
                        textAlpha += DEFAULT_ALPHA
                    }
                    color = getColor(R.styleable.AWWatermarkView_color, Color.parseColor(DEFAULT_COLOR))
                    textSize = getInt(R.styleable.AWWatermarkView_textSize, DEFAULT_TEXT_SIZE)
                    text = getString(R.styleable.AWWatermarkView_watermarkText).orEmpty()
                    textRotation = getInt(R.styleable.AWWatermarkView_textRotation, DEFAULT_ROTATION)
                } finally {
                    recycle()
                }
            }
        }
    }

    private fun updateTextLayout() {
        if (TextUtils.isEmpty(text)) return

        textPaint.apply {
            color = this@AWWatermarkView.color
            // Converts the 0–1 fraction to the paint's 0–255 range, so 0.2 becomes 51.
            alpha = (textAlpha * 255.0).roundToInt()
            textSize = context.dpToPx(this@AWWatermarkView.textSize.toFloat())
        }

        // Lines wrap at 150dp converted to pixels, so one tile never exceeds that width.
        val maxLayoutWidthPx = context.dpToPx(MAX_LAYOUT_WIDTH_DP.toFloat()).roundToInt()
        val layoutBuilder = StaticLayout.Builder
            .obtain(text, 0, text.length, textPaint, maxLayoutWidthPx)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .apply { configureLayoutBuilder(this) }

        textLayout = layoutBuilder.build().apply {
            // The tile size is cached here. onMeasure and onDraw use it without rebuilding the
            // layout.
            textHeight = height.toFloat()
            textWidth = width.toFloat()
        }
    }

    @VisibleForTesting
    @RequiresApi(api = 23)
    open fun configureLayoutBuilder(builder: StaticLayout.Builder) {
        builder.apply {
            setMaxLines(MAX_LINES)
            setEllipsize(TextUtils.TruncateAt.END)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (TextUtils.isEmpty(text)) return

        var currentX = context.dpToPx(PADDING_DP.toFloat())
        // The first row starts at 10% of the view height. Each row starts at the padding from the
        // left edge.
        var currentY = (height * ROW_SPACING_FRACTION).toFloat()
        // Rows are spaced by the larger of the tile's width and height, while columns advance only
        // by its width.
        val verticalSpacing = max(textHeight, textWidth)

        repeat(rowCount) { 
            repeat(columnCount) { 
                canvas.save()
                // The canvas is rotated around the tile's top-left corner and then moved there.
                // Each tile therefore turns in place, and save/restore keeps one tile's transform
                // from affecting the next.
                canvas.rotate(textRotation.toFloat(), currentX, currentY)
                canvas.translate(currentX, currentY)
                textLayout.draw(canvas)
                currentX += textWidth
                canvas.restore()
            }
            currentY += verticalSpacing
            currentX = context.dpToPx(PADDING_DP.toFloat())
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a width of 1080px and a textWidth of 300 give ceil(3.6) = 4 columns. With
        // no text the tile size is 0, but onDraw then draws nothing.
        columnCount = ceil(MeasureSpec.getSize(widthMeasureSpec).toDouble() / textWidth).toInt()
        rowCount = ceil(MeasureSpec.getSize(heightMeasureSpec).toDouble() / textHeight).toInt()
    }

    companion object {
        private const val MIN_TEXT_ALPHA = 0.2f
        private const val MAX_TEXT_ALPHA = 1f
        private const val DEFAULT_TEXT_SIZE = 17
        private const val MAX_LAYOUT_WIDTH_DP = 150
        private const val DEFAULT_ROTATION = -45
        private const val MAX_LINES = 5
        private const val PADDING_DP = 8
        private const val ROW_SPACING_FRACTION = 0.1
        private const val DEFAULT_COLOR = "#0079B8"
        private const val DEFAULT_ALPHA = 0.2f
    }
}
