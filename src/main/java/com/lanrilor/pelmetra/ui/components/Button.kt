/*
 * Extends MaterialButton with three looks (solid, outline and text), chosen by a style resource
 * id, plus a height code, an optional accessibility click label and Vision branding colors.
 * Construction reads XML attributes into fields, then initButton installs the accessibility
 * delegate, the icon gravity, default solid colors and branding, in that order. The factory
 * methods build through a themed context and pass the style as defStyle. setEnabled saves the
 * current tints on disabling, paints the disabled colors, and restores the saved tints on
 * re-enabling. onMeasure turns the height code into a dimension resource and, for short buttons at
 * normal font scale, sets the measured height itself.
 */
package com.lanrilor.pelmetra.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.provider.Settings
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import com.lanrilor.pelmetra.core.R
import com.google.android.material.button.MaterialButton
import androidx.annotation.StyleRes
import androidx.annotation.VisibleForTesting
import app.pelmetra.ui.VisionBrandingState
import branding2.VisionBrandingData
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * This is a class for buttons. Additional buttons should be created using the
 * static [createSolidButton], [createOutlineButton] or
 * [createTextButton] respectively to get a solid, an outline or a text button.
 */
class Button : MaterialButton {
    /**
     * Background tint captured when the button goes from enabled to disabled; setEnabled(true)
     * restores it and sets it back to null, so null means nothing is waiting to be restored.
     */
    @VisibleForTesting
    var previousBackgroundColor: ColorStateList? = null
    @VisibleForTesting
    var previousStrokeColor: ColorStateList? = null
    /**
     * Text colors saved on disabling; on re-enabling they are reapplied to both the text and the
     * icon tint, unless their default color equals the transparent system color.
     */
    @VisibleForTesting
    var previousTextColor: ColorStateList? = null
    /**
     * Handed to setIconGravity only inside initButton, so assigning it after construction does not
     * move the icon.
     */
    @IconPosition
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var iconPosition: Int = ICON_GRAVITY_TEXT_START
    /**
     * One of the BUTTON_HEIGHT_ codes; onMeasure maps it to a dimension resource, any other value
     * measures like medium, and the short code also shrinks the icon in applyBranding.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var buttonHeight: Int = BUTTON_HEIGHT_MEDIUM
    /**
     * Read by the accessibility delegate each time node info is built, so a later change takes
     * effect; null or empty adds no labelled click action.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var activationMessage: String? = null
    /**
     * When false, applyBranding leaves every color as it is and only the short-height icon size
     * still applies.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var supportBranding: Boolean = true

    /**
     * Style of the button
     */
    @StyleRes
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var style: Int = 0

    /**
     * Read from the system settings on every access, falling back to 1.0 when the setting is
     * absent; onMeasure uses it to decide whether a short button may drop its vertical padding.
     */
    @get:VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    val fontScale: Float
        get() = Settings.System.getFloat(getContext().contentResolver, Settings.System.FONT_SCALE, 1.0f)

    annotation class IconPosition;

    /**
     * No attributes are read here, so style stays 0 and initButton gives the default solid colors.
     */
    constructor(context: Context) : super(context) {
        initButton()
    }

    /**
     * This is a constructor for adding a button through XML. Should not be used directly, since
     * [createSolidButton], [createOutlineButton] and
     * [createTextButton] will set the proper styles.
     *
     * @param context Current pelmetra context.
     * @param attrs Attribute set describing the button.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes must be read before initButton, which depends on style, iconPosition and
        // supportBranding.
        readAttributes(attrs)
        initButton()
    }

    /**
     * This is a constructor for adding a button through XML. Should not be used directly, since
     * [createSolidButton], [createOutlineButton] and
     * [createTextButton] will set the proper styles.
     *
     * @param context Current pelmetra context.
     * @param attrs Attribute set describing the button.
     * @param defStyle Style of the button, used when the attributes define none.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(attrs)
        // A style attribute from XML wins; defStyle is used only when none was set and it is
        // positive. The factories pass null attrs, so for them style always comes from defStyle.
        if (style == 0 && defStyle > 0) {
            style = defStyle
        }
        initButton()
    }

    open fun onPostInit() {
    }

    /**
     * Read xml attributes into fields
     * This method should not be used unless necessary.
     * @param attrs Attribute set to read; nothing is read when it is null.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        // Android returns 0 here when the tag has no style attribute, which leaves the button on
        // the default solid look.
        style = attrs.getStyleAttribute()

        val newAttrs = context.obtainStyledAttributes(attrs, R.styleable.Button)
        buttonHeight = newAttrs.getInt(R.styleable.Button_button_height, BUTTON_HEIGHT_MEDIUM)
        activationMessage = newAttrs.getString(R.styleable.Button_activation_message)
        // An absent attribute yields a null drawable, so the icon is set to null in that case.
        icon = newAttrs.getDrawable(R.styleable.Button_button_icon)
        iconPosition = newAttrs.getInt(R.styleable.Button_icon_position, ICON_GRAVITY_TEXT_START)
        supportBranding = newAttrs.getBoolean(R.styleable.Button_support_branding, true)
        // The typed array is recycled once every value is read; reading from it after this call is
        // not allowed.
        newAttrs.recycle()
    }

    /**
     * Turning support on repaints with the current branding data; turning it off only stops future
     * branding and keeps the colors already applied.
     */
    fun updateSupportBranding(supportBranding: Boolean) {
        this.supportBranding = supportBranding
        if (supportBranding) {
            refreshBranding()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, buttonHeight 36 picks button_height_medium, and an unknown code such as 30
        // also falls to button_height_medium.
        val targetHeight = when (buttonHeight) {
            BUTTON_HEIGHT_SHORT -> context.resources.getDimension(R.dimen.button_height_short)
            BUTTON_HEIGHT_MEDIUM -> context.resources.getDimension(R.dimen.button_height_medium)
            BUTTON_HEIGHT_TALL -> context.resources.getDimension(R.dimen.button_height_tall)
            else -> context.resources.getDimension(R.dimen.button_height_medium)
        }.toInt()

        // Medium and tall buttons use the dimension only as a minimum, so MaterialButton may still
        // measure them taller with their padding.
        if (buttonHeight != BUTTON_HEIGHT_SHORT) {
            setMinHeight(targetHeight)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else if (fontScale > 1.0f) {
            setMinHeight(targetHeight)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // At normal font scale a short button loses its vertical padding, is measured, and
            // then its measured height is replaced by the value from
            // VisionBrandingState.measureSize while the measured width is kept.
            setPadding(paddingStart, 0, paddingEnd, 0)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val newHeight = VisionBrandingState.measureSize(targetHeight, heightMeasureSpec)
            setMeasuredDimension(measuredWidth, newHeight)
        }
    }

    /**
     * Applies Vision branding colors to the button based on styles.
     *
     * @param view View whose enabled state decides whether the branding colors are applied.
     */
    @VisibleForTesting
    fun applyBranding(brandingData: VisionBrandingData, view: View) {
        // The enabled state comes from the view passed in, not necessarily this button;
        // refreshBranding passes this.
        val enabled = view.isEnabled
        val hostedStyle = style
        if (enabled && supportBranding) {
            // Style 0 counts as solid, matching the defaults initButton applies for it.
            if (hostedStyle == 0 || hostedStyle == R.style.Vision_Button) {
                backgroundTintList =
                        ColorStateList.valueOf(brandingData.bodyBrandingData.bodyInteractiveColor)
                setTextColor(brandingData.bodyBrandingData.bodyTypeAndIconColor)
                iconTint =
                        ColorStateList.valueOf(brandingData.bodyBrandingData.bodyTypeAndIconColor)
                rippleColor =
                        ColorStateList.valueOf(brandingData.bodyBrandingData.bodyInteractiveColor)
            }

            // Text buttons keep their background; only text, icon and ripple take the interactive
            // color.
            if (hostedStyle == R.style.Vision_Button_Text) {
                setTextColor(brandingData.bodyBrandingData
                        .bodyInteractiveColor)
                iconTint =
                        ColorStateList.valueOf(brandingData.bodyBrandingData.bodyInteractiveColor)
                rippleColor =
                        ColorStateList.valueOf(brandingData.bodyBrandingData.bodyInteractiveColor)
            }

            // Outline buttons additionally get their stroke in the interactive color.
            if (hostedStyle == R.style.Vision_Button_Outline) {
                setTextColor(brandingData.bodyBrandingData
                        .bodyInteractiveColor)
                iconTint =
                        ColorStateList.valueOf(brandingData.bodyBrandingData.bodyInteractiveColor)
                strokeColor = ColorStateList.valueOf(brandingData.bodyBrandingData
                        .bodyInteractiveColor)
                rippleColor = ColorStateList.valueOf(brandingData.bodyBrandingData
                        .bodyInteractiveColor)
            }
        }

        // The smaller icon size applies even when the button is disabled or branding is off.
        if (buttonHeight == BUTTON_HEIGHT_SHORT) {
            iconSize = context.resources.getDimensionPixelSize(R.dimen.icon_size_16dp)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Colors are saved only on the enabled-to-disabled transition, so disabling twice does not
        // overwrite the saved colors with the disabled ones.
        if (!enabled && isEnabled) {
            previousBackgroundColor = backgroundTintList
            previousStrokeColor = strokeColor
            previousTextColor = textColors
        }

        // The super call runs first so isEnabled already reflects the new state when
        // applyDisabledColors checks it.
        super.setEnabled(enabled)
        if (!enabled) {
            applyDisabledColors()
        } else {
            // Enabling a button that was never disabled finds nothing saved and leaves its colors
            // unchanged.
            if (previousBackgroundColor != null) {
                backgroundTintList = previousBackgroundColor
            }

            previousBackgroundColor = null

            if (previousStrokeColor != null) {
                strokeColor = previousStrokeColor
            }

            previousStrokeColor = null
            val prevTextColor = previousTextColor
            // Saved text colors whose default is the transparent system color are dropped rather
            // than restored.
            if (prevTextColor != null &&
                    prevTextColor.defaultColor !=
                    androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.transparent))
            {
                setTextColor(previousTextColor)
                // The icon tint is restored from the saved text colors, not from a saved icon
                // tint.
                iconTint = prevTextColor
            }
            previousTextColor = null
        }
    }

    /**
     * This method is called upon construction to set all attributes of the button.
     */
    @VisibleForTesting
    fun initButton() {
        // Set-up order matters: branding runs last so its colors override the defaults applied
        // just before it.
        initAccessibilityDelegate()
        setIconGravity(iconPosition)
        // Only a button without a style gets these colors from code; styled buttons take theirs
        // from the theme.
        if (style == 0) {
            if (isEnabled) {
                backgroundTintList =
                        androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button_color_enabled)
                setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button_text_color_enabled))
                iconTint =
                        androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button_text_color_enabled)
                rippleColor =
                        androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button_color_enabled)
            } else {
                backgroundTintList =
                        androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button_color_disabled)
                setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button_text_color_disabled))
                iconTint =
                        androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button_text_color_disabled)
            }
        }
        // When branding data exist and the button is enabled, these calls replace the solid
        // defaults set above.
        if (supportBranding) {
            refreshBranding()
        }
    }

    /**
     * This method is called to set the background, border and text/icon color if the button is
     * inactive.
     */
    fun applyDisabledColors() {
        // Does nothing while the button is enabled; setEnabled calls it only after
        // super.setEnabled(false).
        if (!isEnabled) {
            val hostedStyle = style
            if (hostedStyle == 0 || hostedStyle == R.style.Vision_Button) {
                backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button_color_disabled)
                setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button_text_color_disabled))
                iconTint = androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button_text_color_disabled)
            }
            // The text style also receives a disabled stroke color, in addition to its text and
            // icon colors.
            if (style == R.style.Vision_Button_Text) {
                strokeColor = androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button_color_disabled)
                setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.text_button_text_color_disabled))
                iconTint = androidx.core.content.ContextCompat.getColorStateList(context, R.color.text_button_text_color_disabled)
            }
            if (style == R.style.Vision_Button_Outline) {
                setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button_text_color_disabled))
                strokeColor = androidx.core.content.ContextCompat.getColorStateList(context, R.color.outline_button_stroke_color_disabled)
                iconTint = androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button_text_color_disabled)
            }
        }
    }

    fun refreshBranding() {
        // Without branding data the button keeps its current colors.
        val brandingData = VisionBrandingState.getBrandingData()
        if (brandingData != null) {
            applyBranding(brandingData, this)
        }
    }

    /**
     * This method initializes the accessibility delegate to announce the activation message
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun initAccessibilityDelegate() {
        // The delegate is installed once at construction; it adds a click action labelled with
        // activationMessage to the node info.
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (!activationMessage.isNullOrEmpty()
                        && info != null
                ) {
                    // 16 is the click action
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, activationMessage))
                }
            }
        })
    }

    companion object {

        /**
         * These codes are compared by value only; the actual sizes come from the dimension
         * resources in onMeasure.
         */
        const val BUTTON_HEIGHT_SHORT = 24
        const val BUTTON_HEIGHT_MEDIUM = 36
        const val BUTTON_HEIGHT_TALL = 48

        /**
         * Aliases of the MaterialButton gravity constants, usable as values for iconPosition.
         */
        val ICON_GRAVITY_START: Int = MaterialButton.ICON_GRAVITY_START
        val ICON_GRAVITY_TEXT_START: Int = MaterialButton.ICON_GRAVITY_TEXT_START
        val ICON_GRAVITY_TEXT_END: Int = MaterialButton.ICON_GRAVITY_TEXT_END

        /**
         * The icon position a new button starts with.
         */
        fun defaultIconPosition(): Int = ICON_GRAVITY_TEXT_START

        @Retention(AnnotationRetention.SOURCE)
        annotation class Marker

        /**
         * Creates a solid button.
         *
         * @param context Pelmetra context.
         * @return PelmeTra Button Object
         */
        @JvmStatic
        fun createSolidButton(context: Context): Button {

            // Each factory wraps the caller's context in the style's theme and passes the style as
            // defStyle, so the constructor sets style from it.
            val newStyle = R.style.Vision_Button
            val newContext = ContextThemeWrapper(context, newStyle)
            val button = Button(newContext, null, newStyle)
            // The tint is resolved from the caller's context, not the themed one, and
            // refreshBranding then replaces it again when branding applies.
            button.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(context, R.color.solid_button)
            button.refreshBranding()
            return button
        }

        /**
         * Creates an outline button.
         *
         * @param context pelmetra context.
         * @return PelmeTra Button Object
         */
        @JvmStatic
        fun createOutlineButton(context: Context): Button {

            val newStyle = R.style.Vision_Button_Outline
            val newContext = ContextThemeWrapper(context, newStyle)
            val button = Button(newContext, null, newStyle)
            // No refreshBranding follows, so this ripple replaces any branding ripple applied
            // during initButton.
            button.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(context, android.R.color.transparent)
            button.rippleColor = androidx.core.content.ContextCompat.getColorStateList(context, R.color.text_button_text_color_enabled)
            return button
        }

        /**
         * Creates a text button.
         *
         * @param context Pelmetra context.
         * @return PelmeTra Button Object
         */
        @JvmStatic
        fun createTextButton(context: Context): Button {

            // Builds the same way as the outline factory; only the style differs, which changes
            // how branding and disabled colors are applied.
            val newStyle = R.style.Vision_Button_Text
            val newContext = ContextThemeWrapper(context, newStyle)
            val button = Button(newContext, null, newStyle)
            button.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(context, android.R.color.transparent)
            button.rippleColor = androidx.core.content.ContextCompat.getColorStateList(context, R.color.text_button_text_color_enabled)
            return button
        }
    }
}
