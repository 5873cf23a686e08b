/*
 * Shows a placeholder view with a header, a subheader, an optional image and an optional tinted
 * action button, inflated from pattern_empty_state into this LinearLayout. Content comes from XML
 * attributes read in the constructors, from setContent, or from the fields that create assigns.
 * The fields are the shared state, and updateViews is the one place that pushes them into the
 * child views. updateViews runs on attach, on configuration change and after setContent, so header
 * and subheader must be non-empty by then or an InflateException is thrown. Each updateViews pass
 * and each switch to VISIBLE also sends an accessibility announcement and refreshes the image
 * state.
 */
package com.lanrilor.pelmetra.ui.patterns

import androidx.core.view.ViewCompat
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.lanrilor.pelmetra.core.R
import com.lanrilor.pelmetra.ui.components.Button
import androidx.core.content.ContextCompat
import androidx.annotation.VisibleForTesting
import androidx.annotation.NonNull
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.logging4.VisionLogger
import app.pelmetra.ui.VisionBrandingState
import app.pelmetra.ui.accessibilityManager
import app.pelmetra.ui.isTablet
import app.pelmetra.ui.startVectorAnimation

/**
 * EmptyState View.
 *
 * Mandatory Parameters: state_header, state_subHeader
 */
class EmptyState : LinearLayout {
    /**
     * Tint for the action button. It stays 0 when the two- or three-argument constructor gets a
     * null AttributeSet and nothing else assigns it.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    @ColorInt
    var actionColor: Int = 0
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var actionText: String? = null
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var stateHeader: String? = null
    /**
     * Null means no image, and updateViews then hides the image view.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var stateImage: Drawable? = null
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var stateSubHeader: String? = null
    private val logTag = "EmptyState"

    /**
     * Without attributes only the button color gets a default, so header and subheader must come
     * from setContent or create before the view is attached.
     */
    constructor(context: Context) : super(context) {
        actionColor = ContextCompat.getColor(context, R.color.buttonPrimary)
        inflateLayout()
    }

    /**
     * Attributes are read before inflation, but nothing is shown until updateViews runs on attach.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
        inflateLayout()
    }


    /**
     * The image look depends on the branding flag: it is animated when the flag is enabled, and
     * otherwise the static drawable state is set.
     */
    fun updateImageState() {
        if (VisionBrandingState.isEnabled) {
            val emptyStateIcon = findViewById<AppCompatImageView>(R.id.image)
            emptyStateIcon.startVectorAnimation()
        } else {
            findViewById<AppCompatImageView>(R.id.image)
                .setImageState(intArrayOf(R.attr.state_static), false)
        }
    }

    fun announceContent() {
        val accessibilityManager = accessibilityManager
        // Does nothing when accessibility is off or the view is INVISIBLE or GONE, so a hidden
        // placeholder stays silent.
        if (!accessibilityManager.isEnabled || visibility != View.VISIBLE) {
            return
        }
        // Sends one announcement carrying the no_items_found string, then asks the header and
        // subheader views to announce their own texts separately.
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        onInitializeAccessibilityEvent(event)
        event.text.add(context.getString(R.string.no_items_found))
        accessibilityManager.sendAccessibilityEvent(event)
        findViewById<TextView>(R.id.header).announceForAccessibility(stateHeader)
        findViewById<TextView>(R.id.subheader).announceForAccessibility(stateSubHeader)
    }

    @VisibleForTesting
    fun updateViews() {
        // Only null and empty text fail here; a header of "  " passes and is shown as is.
        if (stateHeader == null || stateHeader!!.isEmpty()) {
            throw InflateException("Mandatory attribute `state_header` missing")
        } else if (stateSubHeader == null || stateSubHeader!!.isEmpty()) {
            throw InflateException("Mandatory attribute `state_subHeader` missing")
        } else {
            findViewById<TextView>(R.id.header).text = stateHeader
            val layoutParams = findViewById<TextView>(R.id.header).layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, resources.getDimension(R.dimen.emptystate_header_margin_top).toInt(), 0, 0)
            findViewById<TextView>(R.id.subheader).text = stateSubHeader

            //Handle setImage + visibility
            findViewById<AppCompatImageView>(R.id.image).setImageDrawable(stateImage)
            // The image shows only when one is set and isWideLayout is true. For example, a phone
            // held in landscape with an image set gets GONE, and rotating it back runs this again
            // through onConfigurationChanged.
            if (stateImage != null && isWideLayout()) {
                findViewById<AppCompatImageView>(R.id.image).visibility = VISIBLE
            } else {
                findViewById<AppCompatImageView>(R.id.image).visibility = GONE
            }

            //Handle button
            if (actionText.isNullOrEmpty()) {
                findViewById<Button>(R.id.emptyStateAction).visibility = View.GONE
            } else {
                findViewById<Button>(R.id.emptyStateAction).visibility = View.VISIBLE
                ViewCompat.setBackgroundTintList(
                    findViewById<Button>(R.id.emptyStateAction),
                    ColorStateList.valueOf(actionColor)
                )
                findViewById<Button>(R.id.emptyStateAction).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<Button>(R.id.emptyStateAction).text = actionText
            }
            announceContent()
            updateImageState()
        }
    }

    @VisibleForTesting
    fun readAttributes(attrs: AttributeSet?) {
        // A null set leaves every field unchanged.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.EmptyState)

            stateHeader = a.getString(R.styleable.EmptyState_header)
            stateSubHeader = a.getString(R.styleable.EmptyState_subHeader)

            // -1 is the sentinel for a missing image attribute and maps to a null drawable.
            val resId = a.getResourceId(R.styleable.EmptyState_image, -1)
            stateImage = if (resId == -1) {
                null
            } else {
                ContextCompat.getDrawable(context, resId)
            }

            // Holds a resolved color, which updateViews applies when the button is styled.
            actionColor = a.getColor(
                R.styleable.EmptyState_actionColor,
                ContextCompat.getColor(context, R.color.buttonPrimary)
            )
            actionText = a.getString(R.styleable.EmptyState_actionText)

            // The TypedArray is recycled only after the last value has been read from it.
            a.recycle()
        }
    }

    @VisibleForTesting
    fun isWideLayout(): Boolean {
        // True on tablets and in portrait on any device, so a non-tablet in landscape or in an
        // undefined orientation yields false.
        return context.isTablet() || context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Sets all five fields and applies them at once, so the header and subheader checks run
     * immediately. The drawable is looked up from imageResource with this view's context.
     */
    fun setContent(
        header: String,
        subHeader: String,
        @DrawableRes imageResource: Int,
        @ColorInt color: Int,
        buttonText: String,
    ) {
        stateHeader = header
        stateSubHeader = subHeader
        stateImage = ContextCompat.getDrawable(context, imageResource)
        actionColor = color
        actionText = buttonText
        updateViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateViews()
    }

    /**
     * A null config, or any orientation other than landscape, is logged as portrait. The following
     * updateViews call recomputes image visibility for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        VisionLogger.debug(
            logTag,
            "Orientation changed to " + if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
        )
        super.onConfigurationChanged(newConfig)
        updateViews()
    }

    /**
     * Becoming visible announces the content and restarts the image state. Any other value sets a
     * state array holding only the negated ids, so neither state_static nor state_dynamic is
     * present.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            announceContent()
            updateImageState()
        } else {
            val emptyStateIcon = findViewById<AppCompatImageView>(R.id.image)
            emptyStateIcon
                .setImageState(
                    intArrayOf(-R.attr.state_static, -R.attr.state_dynamic),
                    false
                )
        }
    }

    fun clearState() {}

    fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.pattern_empty_state, this, true)
    }

    @get:VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    val accessibilityManager: AccessibilityManager
        get() = context.accessibilityManager

    /**
     * Clicks go to the action button only, not to the rest of this layout.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        findViewById<Button>(R.id.emptyStateAction).setOnClickListener(listener)
    }

    companion object {
        /**
         * Creates an instance of EmptyState with custom properties.
         * @param context The context in which the view will be created.
         * @param header The header text of the empty state.
         * @param subHeader The sub-header text of the empty state.
         * @param stateImage The image drawable to be displayed.
         * @param actionColor The color of the action button.
         * @param actionText The text to be displayed on the button.
         * @return An instance of EmptyState with the specified properties.
         */
        @JvmStatic
        @NonNull
        fun create(
            context: Context,
            header: String,
            subHeader: String,
            stateImage: Drawable,
            @ColorInt actionColor: Int,
            actionText: String,
        ): EmptyState {
            // The fields are only assigned here. They reach the child views when updateViews runs
            // on attach, which is also when header and subheader are checked.
            return EmptyState(
                ContextThemeWrapper(context, R.style.EmptyState),
                null,
                R.style.EmptyState
            ).apply {
                stateHeader = header
                stateSubHeader = subHeader
                this.actionColor = actionColor
                this.stateImage = stateImage
                this.actionText = actionText
            }
        }
    }
}
