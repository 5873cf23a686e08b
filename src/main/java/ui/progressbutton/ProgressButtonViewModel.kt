/*
 * Holds the state of a call-to-action button bound through Android data binding and derives its
 * colors from that state. The flags renderEnabled and showProgress, plus style and whether
 * branding is available, decide which colors the bound getters return. enable, disable,
 * startProgress and stopProgress change a flag and then notify the binding layer so that the
 * dependent properties are read again. Clicks reach onButtonClick only while no progress is shown.
 */
package ui.progressbutton

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.IntDef
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.buildinfo2.BR
import app.logging4.VisionLogger
import app.pelmetra.ui.RuntimeAnnotation
import branding2.BrandingHolder
import com.lanrilor.pelmetra.core.R2
import com.lanrilor.pelmetra.ui.components.Button
import androidx.core.content.ContextCompat
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
/**
 * Data class for preparing the data needed for a CTA progress button. It exposes APIs for animating the button.
 */
@RuntimeAnnotation
data class ProgressButtonViewModel(
    val context: Context,
    val style: Int = 0,
    var text: String = "",
    @ColorInt val backgroundColor: Int = ContextCompat.getColor(
        context,
        R2.color.buttonPrimary
    ),
    @ColorInt val foregroundColor: Int = ContextCompat.getColor(context, R2.color.white),
    val supportBranding: Boolean = true,
    @Bindable var showProgress: Boolean = false,
    @Bindable var renderEnabled: Boolean = true,
    @DrawableRes val drawableRes: Int = 0,
    @Button.IconPosition val drawablePosition: Int = Button.defaultIconPosition(),
    var onButtonClick: () -> Unit = {},
    var enableProgressIndicator: Boolean = true
) : BaseObservable() {

    // Tag passed to VisionLogger by onClick.
    private val logTag = "ProgressButtonViewModel"

    companion object {
        /**
         * Defines the state of the button. Idle state means the button is not performing any functions.
         * Loading tells the button to show its loading progress state.
         * Completed indicates that the loader needs to stop.
         */
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_COMPLETE = 2

        /**
         * With source retention, the IntDef lets lint limit Int values annotated with
         * ProgressButtonState to the three constants above.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            STATE_IDLE,
            STATE_LOADING,
            STATE_COMPLETE
        )
        annotation class ProgressButtonState
    }

    // The first branch applies only to style 0, so a disabled button of any other style falls
    // through to the branding or backgroundColor branch. For example, style 1, disabled and with
    // no branding, returns backgroundColor.
    @Bindable
    fun getBackgroundColorList(): ColorStateList =
        if (!renderEnabled && style == 0) {
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R2.color.solid_button_color_disabled
                )
            )
        } else if (supportBranding && BrandingHolder.getBranding() != null) {
            ColorStateList.valueOf(BrandingHolder.getBranding()!!.bodyBrandingData.bodyInteractiveColor)
        } else {
            ColorStateList.valueOf(backgroundColor)
        }

    // A disabled button always gets textDisabled whatever its style. When enabled, style 0 uses
    // the foreground or type-and-icon color, and any other style reuses the background or
    // interactive color.
    @get:Bindable
    @get:ColorInt
    val textColor: Int
        get() =
            if (!renderEnabled) {
                ContextCompat.getColor(context, R2.color.textDisabled)
            } else if (supportBranding && BrandingHolder.getBranding() != null) {
                when (style) {
                    0 -> BrandingHolder.getBranding()!!.bodyBrandingData.bodyTypeAndIconColor
                    else -> BrandingHolder.getBranding()!!.bodyBrandingData.bodyInteractiveColor
                }
            } else {
                when (style) {
                    0 -> foregroundColor
                    else -> backgroundColor
                }
            }

    // These getters all read renderEnabled, so each must be notified. Without these calls, bound
    // views keep the enabled colors.
    fun disable() {
        renderEnabled = false
        notifyPropertyChanged(BR.renderEnabled)
        notifyPropertyChanged(BR.backgroundColorList)
        notifyPropertyChanged(BR.textColor)
        notifyPropertyChanged(BR.textColorList)
    }

    // Mirrors disable and must notify the same four properties.
    fun enable() {
        renderEnabled = true
        notifyPropertyChanged(BR.renderEnabled)
        notifyPropertyChanged(BR.backgroundColorList)
        notifyPropertyChanged(BR.textColor)
        notifyPropertyChanged(BR.textColorList)
    }

    // While showProgress is true, taps are only logged, so the callback is not run again during an
    // unfinished operation.
    fun onClick() {
        if (showProgress.not()) {
            onButtonClick()
            VisionLogger.debug(logTag, "Calling onButtonClick after user clicking button")
        } else {
            VisionLogger.debug(
                logTag,
                "Ignoring user clicks as previous progress is incomplete"
            )
        }
    }

    // When enableProgressIndicator is false, showProgress never becomes true, so onClick never
    // drops clicks.
    fun startProgress() {
        if (enableProgressIndicator) {
            showProgress = true
            notifyPropertyChanged(BR.showProgress)
        }
    }

    fun stopProgress() {
        if (enableProgressIndicator) {
            showProgress = false
            notifyPropertyChanged(BR.showProgress)
        }
    }

    // Does not depend on renderEnabled or branding, so it always yields the buttonDisabled color.
    @get:Bindable
    val buttonDisabledColorList: ColorStateList
        get() = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                R2.color.buttonDisabled
            )
        )

    // Wraps textColor and so follows its rules; enable and disable notify it together with
    // textColor.
    @get:Bindable
    val textColorList: ColorStateList
        get() = ColorStateList.valueOf(textColor)

    // Not marked Bindable, so no change notification is sent for it.
    val transparentColorList: ColorStateList
        get() = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
}
