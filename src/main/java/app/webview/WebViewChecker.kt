/*
 * Decides from the installed WebView package version whether to turn on multiple-window support in
 * a given WebView. On Oreo and later the package comes from WebView.getCurrentWebViewPackage. On
 * older releases it is the first listed package that PackageManager finds. Its version is then
 * checked against a range bounded by two fixed values.
 */
package app.webview

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import androidx.annotation.VisibleForTesting

/**
 * Util class to check if the webview installed in the device is vulnerable to UXSS attack
 */
class WebViewChecker {

    private val logTag = "Vision/UXSSVulHandler"

    // Entries after this, must be evaluated
    @VisibleForTesting
    val potentiallyVulnerableFrom = 377005166L
    @VisibleForTesting
    val lowestPatchedVersion = 410410650L

    // The package names for the different WebView providers
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    val webViewPackages = listOf(
        "com.google.android.webview",
        "com.android.webview"
    )

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun findWebViewPackage(context: Context): PackageInfo? {
        // Getting webview through new API is available only from Android Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return WebView.getCurrentWebViewPackage()
        // Packages are tried in list order, and the first installed one wins; a missing name moves
        // on to the next.
        for (packageName in webViewPackages) {
            try {
                return context.packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                val message = "did not find package with name $packageName"
            }
        }
        return null
    }

    private fun versionOf(webViewPackageInfo: PackageInfo): Long {
        // longVersionCode is read only above Android P; earlier releases widen the int versionCode
        // to Long.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            webViewPackageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            webViewPackageInfo.versionCode.toLong()
        }
    }

    fun applyWorkaround(context: Context, webView: WebView): Boolean {
        // With no WebView package found, the setting is applied anyway and true is returned.
        val packageInfo = findWebViewPackage(context) ?: run {
            webView.settings.setSupportMultipleWindows(true)
            return true
        }

        if (isVulnerable(packageInfo)) {
            webView.settings.setSupportMultipleWindows(true)
            return true
        }

        return false
    }

    fun isVulnerable(webViewPackageInfo: PackageInfo): Boolean {
        val version = versionOf(webViewPackageInfo)

        val message = "version of webview version on device : $version "
        // True only strictly between the bounds: 377005166 gives false, 377005167 gives true, and
        // 410410650 gives false.
        return version < lowestPatchedVersion && potentiallyVulnerableFrom + 1 <= version
    }

}
