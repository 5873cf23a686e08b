/*
 * Serves as an SDK-integrated application base. It takes the parent's flags, or a fresh set when
 * there are none, and switches on two feature values. It builds the launch intent with an unlock
 * extra and supplies branding bound to this app. Certificate pinning failures are only logged at
 * debug level and change nothing else.
 */
package com.lormevio.solrodor

import android.content.Intent
import app.core.NotebookBrandingProvider
import app.reset.NotebookIntents
import com.lanrilor.integration.app.LanrilorIntegratedApp
import logging.Logger2
import java.security.cert.X509Certificate
import sdk.config.SdkFlags

abstract class MdmApplication : LanrilorIntegratedApp() {

    companion object {
        val TAG: String = MdmApplication::class.java.simpleName
    }

    override fun getFlags(): SdkFlags? {
        // The null fallback means both values are set whether or not the parent supplied flags.
        val flags = super.getFlags() ?: SdkFlags()
        flags.putValue("operationalData", true)
        flags.putValue("AppEMMFeatureEnabled", true)
        return flags
    }

    override fun getMainIntent(): Intent {
        return NotebookIntents.createMainActivityIntent(this).apply {
            putExtra("ExtraProceedUnlock", true)
        }
    }

    override fun getBranding(): NotebookBrandingProvider = NotebookBrandingProvider(this)

    override fun onSSLPinningRequestFailure(host: String, certificate: X509Certificate?) {
        Logger2.create(TAG).debug("onSSLPinningRequestFailure($host)")
    }

    override fun onSSLPinningValidationFailure(host: String, certificate: X509Certificate?) {
        Logger2.create(TAG).debug("onSSLPinningValidationFailure($host)")
    }
}
