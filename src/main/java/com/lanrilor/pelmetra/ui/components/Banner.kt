/*
 * Implements a banner view that shows a message with an optional icon and up to two progress
 * buttons, inflated from component_banner, which holds single-line, double-line and information
 * variants. Configuration arrives from XML attributes via readAttributes or from Builder through
 * the private constructor, and it is only applied to views in onAttachedToWindow, which creates
 * both button view models and binds the content. For the auto type, onMeasure later picks single
 * or double line by checking whether the single-line message is ellipsized, and then replays any
 * click callbacks and icon branding that were deferred while the type was unknown. The progress
 * and callback methods pick their target line from the current type, so their effect depends on
 * being called after that choice is made.
 */
package com.lanrilor.pelmetra.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.pelmetra.ui.RuntimeAnnotation
import branding2.BrandingHolder
import com.lanrilor.pelmetra.core.R
import com.lanrilor.pelmetra.ui.components.progressButton.ProgressButton
import app.logging4.Logger2
import app.logging4.VisionLogger
import ui.progressbutton.ProgressButtonViewModel

/**
 * A LinearLayout that hosts the inflated banner variants as its children; type decides which
 * variant is visible and which one the action methods reach.
 */
@RuntimeAnnotation
open class Banner : LinearLayout {

    private val logTag = "Banner"

    /**
     * The text bound into every visible variant's message view when the banner is attached.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var message: String = ""

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var icon: Drawable? = null

    /**
     * Holds one of the TYPE_ constants; it starts as TYPE_AUTO and is replaced by a concrete type
     * either in onAttachedToWindow (information) or in applyAutoType (single or double line).
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var type = 0

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var isAuto = true

    /**
     * A color resource id, not a color value; onAttachedToWindow resolves it with
     * ContextCompat.getColor when building the primary button's view model.
     */
    @ColorRes
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var primaryActionColor: Int = R.color.buttonSecondary

    @ColorRes
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var secondaryActionColor: Int = R.color.buttonSecondary

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var primaryActionText: String? = null

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var secondaryActionText: String? = null
    /**
     * Callbacks set while the type is still auto are held here, because no line has been chosen
     * yet; applyAutoType passes them to the chosen line's buttons.
     */
    private var primaryActionClickCallback: (() -> Unit)? = null
    private var secondaryActionClickCallback: (() -> Unit)? = null

    /**
     * Created in onAttachedToWindow, so reading it before the view is attached throws
     * UninitializedPropertyAccessException.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    lateinit var primaryProgressButtonViewModel: ProgressButtonViewModel

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    lateinit var secondaryProgressButtonViewModel: ProgressButtonViewModel

    /**
     * Set when applyIconBranding is called on an auto banner, so that applyAutoType can repeat the
     * tint once a line has been chosen; tintIcon clears it.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var needsIconBranding = false

    /**
     * With no attribute set the fields keep their defaults, so the banner is auto with an empty
     * message, no icon and no actions.
     */
    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?,
                defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(attrs)
        inflateLayout()
    }

    /**
     * Used only by Builder.build; builder values are copied first, and build passes null
     * attributes, so readAttributes leaves them in place.
     */
    private constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttrs: Int,
        builder: Builder
    ) : super(context, attrs, defStyleAttrs) {
        this.type = builder.type
        this.icon = builder.icon
        this.message = builder.message
        this.primaryActionText = builder.primaryActionText
        this.secondaryActionText = builder.secondaryActionText
        this.primaryActionColor = builder.primaryActionColor
        this.secondaryActionColor = builder.secondaryActionColor
        readAttributes(attrs)
        inflateLayout()
    }

    /**
     * Reads the Banner styleable, falling back to TYPE_AUTO for the type, an empty message, no
     * icon, the secondary button color and null action texts.
     */
    @VisibleForTesting
    fun readAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typed =
                context.obtainStyledAttributes(it, R.styleable.Banner)
            type = typed.getInt(R.styleable.Banner_bannerType, TYPE_AUTO)
            // isAuto is cleared here for any explicit XML type; the builder path never sets it.
            if (type != TYPE_AUTO) isAuto = false
            message = typed.getString(R.styleable.Banner_bannerMessage) ?: ""
            // A missing icon attribute yields -1, which maps to a null icon; isInformationOnly and
            // bindContent treat null as "no icon".
            typed.getResourceId(R.styleable.Banner_bannerIcon, -1)
                .let {
                    if (it != -1) {
                        icon = ContextCompat.getDrawable(context, it)
                    } else {
                        icon = null
                    }
                }

            val defaultActionColor = R.color.buttonSecondary

            primaryActionColor = typed.getResourceId(
                R.styleable.Banner_primaryActionColor,
                defaultActionColor
            )
            secondaryActionColor = typed.getResourceId(
                R.styleable.Banner_secondaryActionColor,
                defaultActionColor
            )
            primaryActionText =
                typed.getString(R.styleable.Banner_primaryActionText)
            secondaryActionText =
                typed.getString(R.styleable.Banner_secondaryActionText)
            // The TypedArray must be recycled once all values are read; every read above happens
            // before this call.
            typed.recycle()
        }
    }

    /**
     * Runs on every attach, so the view models are rebuilt and the content is bound again from the
     * current fields each time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        primaryProgressButtonViewModel = ProgressButtonViewModel(
            context,
            text = primaryActionText ?: "",
            foregroundColor = ContextCompat.getColor(context, primaryActionColor),
            renderEnabled = true
        )
        secondaryProgressButtonViewModel = ProgressButtonViewModel(
            context,
            text = secondaryActionText ?: "",
            foregroundColor = ContextCompat.getColor(context, secondaryActionColor),
            renderEnabled = true
        )

        // Explicit types show only their own variant; the divider is made visible only for
        // explicit single and double line.
        when (type) {
            TYPE_SINGLE_LINE -> {
                findViewById<View>(R.id.singleLine).visibility = View.VISIBLE
                findViewById<View>(R.id.divider).visibility =
                    View.VISIBLE
                bindContent(findViewById(R.id.singleLine))
            }
            TYPE_DOUBLE_LINE -> {
                findViewById<View>(R.id.doubleLine).visibility = View.VISIBLE
                findViewById<View>(R.id.divider).visibility = View.VISIBLE
                bindContent(findViewById(R.id.doubleLine))
            }
            TYPE_INFORMATION -> {
                findViewById<View>(R.id.information).visibility = View.VISIBLE
                bindContent(findViewById(R.id.information))
            }
            else -> {
                // Auto type: the final single/double line choice is made in onMeasure
                if (isInformationOnly()) {
                    // With no icon and no action texts the banner is fixed as information here, so
                    // applyAutoType, which acts only on TYPE_AUTO, never switches it later.
                    type = TYPE_INFORMATION
                    findViewById<View>(R.id.information).visibility = View.VISIBLE
                    bindContent(findViewById(R.id.information))
                } else {
                    // Both lines are shown and bound so the single-line message gets a text layout
                    // during measure; applyAutoType then hides the one that loses.
                    findViewById<View>(R.id.singleLine).visibility = View.VISIBLE
                    findViewById<View>(R.id.doubleLine).visibility = View.VISIBLE
                    bindContent(findViewById(R.id.singleLine))
                    bindContent(findViewById(R.id.doubleLine))
                }
            }
        }
    }

    /**
     * The parent measure has to run first so the single-line message TextView has a layout that
     * isSingleLineEllipsized can inspect.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        applyAutoType()
    }

    /**
     * Does work only while type is TYPE_AUTO; after it sets a concrete type, later measure passes
     * leave the layout as it is.
     */
    @VisibleForTesting
    fun applyAutoType() {
        if (type == TYPE_AUTO) {
            if (isSingleLineEllipsized()) {
                // Message does not fit on a single line, so switch to the double-line layout
                type = TYPE_DOUBLE_LINE
                findViewById<View>(R.id.doubleLine).visibility = View.VISIBLE
                findViewById<View>(R.id.singleLine).visibility = View.GONE
            } else {
                // Single line mode fits the content, no need for double-line layout
                type = TYPE_SINGLE_LINE
                findViewById<View>(R.id.singleLine).visibility = View.VISIBLE
                findViewById<View>(R.id.doubleLine).visibility = View.GONE
            }
            // Now that type is concrete, calling the setters again attaches the stored callbacks
            // to the buttons of the chosen line instead of storing them again.
            primaryActionClickCallback?.let { setPrimaryActionClickCallback(it) }
            secondaryActionClickCallback?.let { setSecondaryActionClickCallback(it) }
            // Branding requested while auto is applied here to the chosen line, which also clears
            // needsIconBranding through tintIcon.
            if (needsIconBranding) {
                applyIconBranding()
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun isSingleLineEllipsized(): Boolean {
        findViewById<View>(R.id.singleLine)
            .findViewById<TextView>(R.id.message).apply {
                layout?.let {
                    // Lines are checked from the last index down to 0, and the first one with an
                    // ellipsis count above zero ends the search.
                    var index = it.lineCount - 1
                    while (index >= 0) {
                        if (it.getEllipsisCount(index) > 0) {
                           return true
                        }
                        index--
                    }
                }
            }
        return false
    }

    /**
     * Information banners get only the message; the other variants also get the icon and the two
     * action buttons wired to the view models made in onAttachedToWindow.
     */
    private fun bindContent(view: View) {
        view.findViewById<TextView>(R.id.message).apply {
            text = message
        }
        if (type != TYPE_INFORMATION) {
            icon?.let {
                view.findViewById<AppCompatImageView>(R.id.icon).apply {
                    setImageDrawable(it)
                }
            } ?: run {
                // Without an icon the image view is hidden, so the line's layout is measured
                // without it.
                view.findViewById<AppCompatImageView>(R.id.icon).visibility = View.GONE
            }

            val primaryActionButton = view.findViewById<ProgressButton>(R.id.primaryAction)
            val secondaryActionButton = view.findViewById<ProgressButton>(R.id.secondaryAction)

            // A secondary action without a primary one is rejected; an empty string counts as
            // missing, so Builder's default empty texts pass this check.
            if (primaryActionText.isNullOrEmpty() && !secondaryActionText.isNullOrEmpty()) {
                throw IllegalArgumentException("Use primaryAction if only one button is needed. Using only secondaryAction instead of primaryAction will cause this exception.")
            }

            // Both buttons receive their view models even when one will be hidden below, so
            // callbacks and progress calls find a configured button.
            secondaryActionButton.setViewModel(secondaryProgressButtonViewModel)
            primaryActionButton.setViewModel(primaryProgressButtonViewModel)

            if (secondaryActionText.isNullOrEmpty()) {
                secondaryActionButton.visibility = View.GONE
            }
            if (primaryActionText.isNullOrEmpty()) {
                primaryActionButton.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the banner and, when its parent is a ViewGroup, removes it from the parent; with no
     * parent it stays in place and is only hidden.
     */
    fun dismiss() {
        this.visibility = View.GONE
        when (val parent = this.parent) {
            is ViewGroup -> {
                parent.removeView(this)
            }
            else -> {}
        }
    }

    /**
     * streamline a way to start progress
     */
    fun startProgress() {
        // Starts progress on the primary button and disables the secondary one in the current
        // line; auto and information types only log a message.
        when (type) {
            TYPE_SINGLE_LINE -> startProgressOnLine(findViewById(R.id.singleLine))
            TYPE_DOUBLE_LINE -> startProgressOnLine(findViewById(R.id.doubleLine))
            else -> Logger2.LoggerDefaults.info(VisionLogger, logTag, "Cannot start progress with Type: $type")
        }
    }

    /**
     * streamline a way to start progress, swapped
     */
    fun startProgressSwapped() {
        // Same as startProgress with the roles reversed: the secondary button shows progress and
        // the primary one is disabled.
        when (type) {
            TYPE_SINGLE_LINE -> startProgressOnLineSwapped(findViewById(R.id.singleLine))
            TYPE_DOUBLE_LINE -> startProgressOnLineSwapped(findViewById(R.id.doubleLine))
            else -> Logger2.LoggerDefaults.info(VisionLogger, logTag, "Cannot start progress with Type: $type")
        }
    }

    /**
     * streamline a way to stop progress
     */
    fun stopProgress() {
        // Stops the primary button's progress and re-enables the secondary one, undoing
        // startProgress for the same line.
        when (type) {
            TYPE_SINGLE_LINE -> stopProgressOnLine(findViewById(R.id.singleLine))
            TYPE_DOUBLE_LINE -> stopProgressOnLine(findViewById(R.id.doubleLine))
            else -> Logger2.LoggerDefaults.info(VisionLogger, logTag, "Cannot start progress with Type: $type")
        }
    }

    /**
     * streamline a way to stop progress, swapped
     * */
    fun stopProgressSwapped() {
        // Undoes startProgressSwapped by stopping the secondary button's progress and re-enabling
        // the primary one.
        when (type) {
            TYPE_SINGLE_LINE -> stopProgressOnLineSwapped(findViewById(R.id.singleLine))
            TYPE_DOUBLE_LINE -> stopProgressOnLineSwapped(findViewById(R.id.doubleLine))
            else -> Logger2.LoggerDefaults.info(VisionLogger, logTag, "Cannot start progress with Type: $type")
        }
    }

    /**
     * primaryAction callback can be added once the type is known in auto, single line, and two line layouts
     */
    fun setPrimaryActionClickCallback(callback: (() -> Unit)) {
        // The callback is stored while auto, applied to the line's primary button for single or
        // double line, and only logged for information.
        when (type) {
            TYPE_AUTO -> primaryActionClickCallback = callback
            TYPE_SINGLE_LINE -> findViewById<View>(R.id.singleLine).apply {
                findViewById<ProgressButton>(R.id.primaryAction).apply {
                    // If the button has no button data yet the assignment is skipped and the
                    // callback is not attached.
                    progressButtonBinding.buttonData?.onButtonClick = callback
                }
            }
            TYPE_DOUBLE_LINE -> findViewById<View>(R.id.doubleLine).apply {
                findViewById<ProgressButton>(R.id.primaryAction).apply {
                    progressButtonBinding.buttonData?.onButtonClick = callback
                }
            }
            else -> Logger2.LoggerDefaults.info(
                VisionLogger,
                logTag,
                "Information banners do not have actions to accept click listeners"
            )
        }
    }

    /**
     * Same dispatch as setPrimaryActionClickCallback, targeting the secondary button of the chosen
     * line.
     */
    fun setSecondaryActionClickCallback(callback: (() -> Unit)) {
        when (type) {
            TYPE_AUTO -> secondaryActionClickCallback = callback
            TYPE_SINGLE_LINE -> findViewById<View>(R.id.singleLine).apply {
                findViewById<ProgressButton>(R.id.secondaryAction).apply {
                    progressButtonBinding.buttonData?.onButtonClick = callback
                }
            }
            TYPE_DOUBLE_LINE -> findViewById<View>(R.id.doubleLine).apply {
                findViewById<ProgressButton>(R.id.secondaryAction).apply {
                    progressButtonBinding.buttonData?.onButtonClick = callback
                }
            }
            else -> Logger2.LoggerDefaults.info(
                VisionLogger,
                logTag,
                "Information banners do not have actions to accept click listeners"
            )
        }
    }

    /**
     * True only when there is no icon and neither action text is set; a banner like that is shown
     * with the information variant.
     */
    @VisibleForTesting
    fun isInformationOnly(): Boolean {
        return icon == null &&
                primaryActionText.isNullOrEmpty() &&
                secondaryActionText.isNullOrEmpty()
    }

    /**
     * Both buttons are looked up inside the given line, since each variant has its own
     * primaryAction and secondaryAction.
     */
    private fun startProgressOnLine(view: View) {
        view.apply {
            findViewById<ProgressButton>(R.id.primaryAction).apply {
                startProgress()
            }
            findViewById<ProgressButton>(R.id.secondaryAction).apply {
                disableView()
            }
        }
    }

    private fun stopProgressOnLine(view: View) {
        view.apply {
            findViewById<ProgressButton>(R.id.primaryAction).apply {
                stopProgress()
            }
            findViewById<ProgressButton>(R.id.secondaryAction).apply {
                enableView()
            }
        }
    }

    private fun startProgressOnLineSwapped(view: View) {
        view.apply {
            findViewById<ProgressButton>(R.id.secondaryAction).apply {
                startProgress()
            }
            findViewById<ProgressButton>(R.id.primaryAction).apply {
                disableView()
            }
        }
    }

    private fun stopProgressOnLineSwapped(view: View) {
        view.apply {
            findViewById<ProgressButton>(R.id.secondaryAction).apply {
                stopProgress()
            }
            findViewById<ProgressButton>(R.id.primaryAction).apply {
                enableView()
            }
        }
    }

    /**
     * Inflates with attachToRoot true, so the variants become children of this banner and
     * findViewById on it reaches them.
     */
    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.component_banner, this, true)
    }

    fun release() {}

    /**
     * Tints the icon of the chosen line with the branding's interactive body color; if no branding
     * or body data exists, nothing changes and the flag keeps its value.
     */
    fun applyIconBranding() {
        BrandingHolder.getBranding()?.let { vuxBranding ->
            vuxBranding.bodyBrandingData?.let { vuxBrandingBody ->
                val tint = vuxBrandingBody.bodyInteractiveColor
                when (type) {
                    // While auto there is no chosen line to tint, so the request is recorded for
                    // applyAutoType.
                    TYPE_AUTO -> {
                        needsIconBranding = true
                        Logger2.LoggerDefaults.error(VisionLogger, logTag, "Differing icon branding for auto type")
                    }
                    TYPE_SINGLE_LINE -> {
                        tintIcon(findViewById<View>(R.id.singleLine), tint)
                    }
                    TYPE_DOUBLE_LINE -> {
                        tintIcon(findViewById<View>(R.id.doubleLine), tint)
                    }
                    else -> {
                        // Information banners carry no icon, so the pending request is dropped
                        // instead of being kept.
                        needsIconBranding = false
                        Logger2.LoggerDefaults.info(VisionLogger, logTag, "Cannot apply branding for info type")
                    }
                }
            }
        }
    }

    /**
     * ColorStateList.valueOf applies the one tint to every state of the icon.
     */
    private fun tintIcon(view: View, tint: Int) {
        view.findViewById<AppCompatImageView>(R.id.icon)
            .imageTintList = ColorStateList.valueOf(tint)
        needsIconBranding = false
    }


    /**
     * TYPE_AUTO is the default for both the XML attribute and Builder; the other values name the
     * variant to show.
     */
    companion object {
        /**
         * Types of supported banners
         */
        const val TYPE_AUTO = 0
        const val TYPE_INFORMATION = 1
        const val TYPE_SINGLE_LINE = 2
        const val TYPE_DOUBLE_LINE = 3

        @Retention(AnnotationRetention.SOURCE)
        annotation class BannerType
    }

    /**
     * Builder class
     */
    class Builder(
        internal val context: Context
    ) {
        /**
         * Builder defaults match the view's except that action texts start as empty strings rather
         * than null, which bindContent and isInformationOnly treat the same.
         */
        internal var icon: Drawable? = null
        internal var type = TYPE_AUTO
        internal var message: String = ""

        @ColorRes
        internal var primaryActionColor: Int = R.color.buttonSecondary
        internal var primaryActionText: String = ""

        @ColorRes
        internal var secondaryActionColor: Int = R.color.buttonSecondary
        internal var secondaryActionText: String = ""

        /** @return a builder instance */
        fun withType(type: Int): Builder {
            this.type = type
            return this
        }

        /** @return a builder instance */
        fun withIcon(icon: Drawable): Builder {
            this.icon = icon
            return this
        }

        /** @return a builder instance */
        fun withMessage(message: String): Builder {
            this.message = message
            return this
        }

        /** @return a builder instance */
        fun withPrimaryActionColor(@ColorRes primaryActionColor: Int): Builder {
            this.primaryActionColor = primaryActionColor
            return this
        }

        /** @return a builder instance */
        fun withPrimaryActionText(primaryActionText: String): Builder {
            this.primaryActionText = primaryActionText
            return this
        }

        /** @return a builder instance */
        fun withSecondaryActionColor(@ColorRes secondaryActionColor: Int): Builder {
            this.secondaryActionColor = secondaryActionColor
            return this
        }

        /** @return a builder instance */
        fun withSecondaryActionText(secondaryActionText: String): Builder {
            this.secondaryActionText = secondaryActionText
            return this
        }

        /**
         * Wraps the context in the WrapView theme and hands this builder to the private
         * constructor; the result still has to be attached before its content is bound.
         */
        fun build(): Banner {
            return Banner(
                ContextThemeWrapper(
                    context,
                    R.style.WrapView
                ), null, R.style.WrapView, this
            )
        }
    }
}
