package app.core

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import branding.BitmapCallback
import branding.BrandingView
import com.lanrilor.notebook.R
import com.lanrilor.simplifiedenrollment.views.AWInputField
import com.lanrilor.simplifiedenrollment.views.AWNextActionView

/**
 * The notebook app's branding for the SDK screens: the app's primary colour, no custom images,
 * and the SDK's own look for input fields, backgrounds and the next-action view.
 */
class NotebookBrandingProvider(private val context: Context) : BrandingView {

    override fun getPrimaryColor(): Int? = ContextCompat.getColor(context, R.color.notebookColorPrimary)

    override fun loadInputScreen(callback: BitmapCallback) {
        callback.onBitmapLoaded(null)
    }

    override fun applyInputField(inputView: AWInputField) = Unit

    override fun applyBackground(activity: Activity) = Unit

    override fun applyNextAction(actionView: AWNextActionView?) = Unit

    override fun loadSplashScreen(callback: BitmapCallback) {
        callback.onBitmapLoaded(null)
    }
}
