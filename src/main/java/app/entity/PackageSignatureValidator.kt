/*
 * Allows a package only when ApplicationInfoUtility reports it as trusted; a package that is not
 * installed is logged and treated as not allowed.
 */
package app.entity

import android.content.pm.PackageManager

import logging.Logger2
import app.util.ApplicationInfoUtility
import app.policy.PackageValidator

import javax.inject.Inject

class PackageSignatureValidator @Inject constructor() : PackageValidator {
    override fun isAllowed(packageName: String): Boolean {
        // Stays false unless the trust check returns.
        var isAppTrusted = false
        try {
            isAppTrusted = ApplicationInfoUtility.isApplicationTrusted(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger2.logger.tag("SigValidator").d("Application not installed $packageName")
        }
        return isAppTrusted
    }

}
