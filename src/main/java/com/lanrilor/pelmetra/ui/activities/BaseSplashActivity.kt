/*
 * A base activity that shows an app-drawn splash layout and, on Android 12 and newer, hands off
 * from the system splash screen to it. onCreate registers an exit listener on the system splash
 * before setting the theme and layout. When the system splash exits, the listener stores its view,
 * copies the icon's size and drawable onto the layout's logo, then hides the system view and
 * unregisters itself. onDestroy removes the stored view, and onResume sets the system splash
 * theme. Subclasses supply the theme, and 0 selects the default style.
 */
package com.lanrilor.pelmetra.ui.activities

import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.window.SplashScreen
import android.window.SplashScreenView
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lanrilor.pelmetra.core.R
import app.pelmetra.ui.isTablet

abstract class BaseSplashActivity : AppCompatActivity() {

    /**
     * Assigned at the end of onCreate, so it must not be read before then. The exit listener
     * relies on it being set by the time the system splash exits.
     */
    private lateinit var appSplashLogo: AppCompatImageView
    /**
     * Null until the exit listener fires, and null again after onDestroy removes the view.
     */
    private var splashScreenView: SplashScreenView? = null

    /**
     * Returning 0 makes onCreate fall back to VisionTheme_Splash_Default.
     */
    abstract fun getSplashTheme(): Int

    /**
     * Open so tests can force either the system-splash path or the pre-Android 12 path.
     */
    @VisibleForTesting
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
    open fun isDefaultSplashScreenSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * By default the system splash is hidden at once with no animation. The listener is then
     * cleared so it cannot fire again.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    open fun onSplashScreenExit(splashScreenView: SplashScreenView) {
        splashScreenView.visibility = View.GONE
        getSystemSplashScreen().clearOnExitAnimationListener()
    }

    // Copies the system splash icon's size and drawable onto the app's splash logo
    @RequiresApi(Build.VERSION_CODES.S)
    private fun applySystemSplashSpecification(view: SplashScreenView) {
        // Only an ImageView icon is copied; any other icon view leaves the logo unchanged.
        view.iconView?.let { iconView ->
            if (iconView is ImageView) {
                val appSplashScreenIconViewLayoutParams =
                    appSplashLogo.layoutParams as ConstraintLayout.LayoutParams


                // Copies the icon's pixel size, so a 288x288 system icon gives a 288x288 logo and
                // the hand-off shows no jump.
                appSplashScreenIconViewLayoutParams.apply {
                    this.width = iconView.width
                    this.height = iconView.height
                }

                // Reassigning layoutParams makes the view lay out again with the new size.
                appSplashLogo.layoutParams = appSplashScreenIconViewLayoutParams
                appSplashLogo.setImageDrawable(iconView.drawable)

            }
        }
    }

    /**
     * This only registers a listener. The system splash is hidden later, when onSplashScreenExit
     * runs.
     */
    private fun removeSystemSplashScreen() {
        if (isDefaultSplashScreenSupported()) {
            getSystemSplashScreen().setOnExitAnimationListener {
                // The order is store, copy, then hide, so the logo already matches the icon when
                // the system view disappears.
                splashScreenView = it
                applySystemSplashSpecification(it)
                onSplashScreenExit(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        removeSystemSplashScreen()
        // The theme must be set before setContentView so the layout inflates with the splash
        // style.
        setTheme(if (getSplashTheme() != 0) getSplashTheme() else R.style.VisionTheme_Splash_Default)
        setContentView(R.layout.vx_splash_screen)
        // Phones are locked to portrait; tablets keep their default orientation.
        isTablet().takeIf { !it }?.let { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
        // This must follow setContentView because it looks up the progress bar in the inflated
        // layout.
        setProgressColor()
        appSplashLogo = findViewById(R.id.splash_image)
    }

    override fun onDestroy() {
        if (isDefaultSplashScreenSupported()) {
            splashScreenView?.remove()
            splashScreenView = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (isDefaultSplashScreenSupported()) {
            getSystemSplashScreen().setSplashScreenTheme(R.style.VisionTheme_System_SplashScreen)
        }
    }
    @RequiresApi(Build.VERSION_CODES.S)
    @VisibleForTesting
    open fun getSystemSplashScreen(): SplashScreen = splashScreen

    @VisibleForTesting
    fun setProgressColor() {
        // Reads appColor from the theme; when the theme lacks it, default_progress_bar_color is
        // used. The array is recycled once the resource id is resolved.
        val typeArray = obtainStyledAttributes(R.styleable.AppBranding)
        val color =
            ContextCompat.getColor(
                applicationContext,
                typeArray.getResourceId(R.styleable.AppBranding_appColor, R.color.default_progress_bar_color)
            )
        typeArray.recycle()
        findViewById<ProgressBar>(R.id.splash_progress).progressTintList = ColorStateList.valueOf(color)
    }
}
