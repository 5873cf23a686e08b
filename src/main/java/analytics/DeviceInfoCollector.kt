/*
 * Adds device, app, display and locale attributes to an AnalyticsContext. The values are read at
 * call time from Android's Build constants, the package manager, the window manager and the
 * default locale. On devices without telephony, the carrier falls back to a fixed placeholder.
 */
package analytics

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import com.lanrilor.act.telemetry.analytics.AnalyticsContext
import java.util.Locale

class DeviceInfoCollector(private val platformContext: Context) {

    fun populate(context: AnalyticsContext) {
        context.apply {
            addAttribute(MANUFACTURER, Build.MANUFACTURER)
            addAttribute(MODEL, Build.MODEL)
            addAttribute(BRAND, Build.BRAND)
            addAttribute(OS_VERSION, Build.VERSION.RELEASE)
            addAttribute(API_LEVEL, Build.VERSION.SDK_INT)
            addAttribute(CARRIER, getCarrierName())

            // Flags 0 requests only the basic package info. Attributes added before this call stay
            // on the context if it throws.
            val pInfo = platformContext.packageManager.getPackageInfo(platformContext.packageName, 0)
            // versionName can be null, and then its key is simply left out, while versionCode is
            // an int and is always added.
            pInfo.versionName?.let { addAttribute(VERSION_NAME, it) }
            addAttribute(VERSION_CODE, pInfo.versionCode)

            // Height, width and density all come from one DisplayMetrics fill of the default
            // display.
            getDisplayMetrics().also {
                addAttribute(SCREEN_HEIGHT, it.heightPixels)
                addAttribute(SCREEN_WIDTH, it.widthPixels)
                addAttribute(SCREEN_DENSITY, it.densityDpi)
            }

            // displayLanguage is named in the default locale's own language, so a German locale
            // gives Deutsch. country is the ISO code, and it is empty if the locale has none.
            Locale.getDefault().also {
                addAttribute(LANGUAGE, it.displayLanguage)
                addAttribute(COUNTRY, it.country)
            }
        }
    }

    private fun getCarrierName(): String {
        if (platformContext.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            val tm = platformContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // networkOperatorName may be empty when no network is registered, and that empty
            // string is sent unchanged.
            val networkOperator = tm.networkOperatorName

            return networkOperator
        } else {
            return NO_CARRIER
        }
    }
    private fun getDisplayMetrics(): DisplayMetrics {
        val metrics = DisplayMetrics()

        val windowManager = platformContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)

        return metrics
    }

    companion object {
        private const val MANUFACTURER = "manufacturer"
        private const val MODEL = "model"
        private const val BRAND = "brand"
        private const val OS_VERSION = "os_version"
        private const val API_LEVEL = "api_level"
        private const val CARRIER = "carrier"
        private const val VERSION_NAME = "version_name"
        private const val VERSION_CODE = "version_code"
        private const val SCREEN_HEIGHT = "screen_height"
        private const val SCREEN_WIDTH = "screen_width"
        private const val SCREEN_DENSITY = "screen_density"
        private const val LANGUAGE = "language"
        private const val COUNTRY = "country"

        private const val NO_CARRIER = "none"
    }
}
