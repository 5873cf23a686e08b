/*
 * Decides whether the workaround applies by reading the installed WebView's versionName, trying
 * the Google package first and then the AOSP one. The parsed major version is cached in a static
 * field where -1 means not yet known, and clearState() resets it so the next call looks again.
 * Only a successfully parsed number is cached, so failed lookups are retried on later calls.
 */
package com.lanrilor.proxy.utils;

import app.util.Logger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Keep;


/**
 * Decides whether the Non-FQDN workaround applies, based on the installed WebView version
 */
public class NonFqdnUtil {

    public static final String GOOGLE_WEBVIEW_PACKAGE = "com.google.android.webview";
    public static final String AOSP_WEBVIEW_PACKAGE = "com.android.webview";
    public static int webViewMajorVersion = -1;

    /**
     * checks if the device's webview version is affected
     *
     * @return true if the WebView major version is between 40 and 47, or could not be determined
     */
    public static boolean isWebViewAffected(Context context) {
        // The package lookup runs only while the cache still holds -1.
        if (webViewMajorVersion == -1) {
            PackageInfo webViewPackageInfo;
            try {
                try {
                    webViewPackageInfo = context.getPackageManager().getPackageInfo(GOOGLE_WEBVIEW_PACKAGE, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    webViewPackageInfo = context.getPackageManager().getPackageInfo(AOSP_WEBVIEW_PACKAGE, 0);
                }
                String webViewVersion = webViewPackageInfo.versionName;
                Logger.infoNoTag("WebView version : " + webViewVersion);
                String majorVersion = null;
                // A four-part name such as 45.0.2454.94 yields 45. Otherwise the text before the
                // first space is used, so "46 beta" yields 46, while "45.0" yields "45.0", which
                // fails to parse.
                String[] majorVersionArry = webViewVersion.trim().split("\\.");
                if (majorVersionArry.length == 4)
                    majorVersion = majorVersionArry[0];
                else
                    majorVersion = webViewVersion.trim().split(" ")[0];
                try {
                    webViewMajorVersion = Integer.parseInt(majorVersion);
                } catch (NumberFormatException e1) {
                    // An unparsable version counts as affected and is not cached.
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // No webview installed
                return false;
            } catch (Exception e) {
                // Any other failure, such as a null versionName, counts as affected and is not
                // cached.
                Logger.errorNoTag("Error retrieving webview version: " + e.getMessage());
                return true;
            }
        }

        // The range is inclusive: 40 and 47 are affected, 48 is not.
        if (webViewMajorVersion >= 40 && webViewMajorVersion <= 47)
            return true;
        return false;
    }

    @Keep
    public static void clearState() {
        webViewMajorVersion = -1;
    }

    @Keep
    public static boolean shouldHandleNonFqdnBug(Context context) {
        return isWebViewAffected(context);
    }
}
