package com.vmware.ws1.wha

import androidx.annotation.IntDef

class WhaEnableStatus {
    /**
     * Source-only check limiting Int values to the constants below; absent at runtime.
     */
    @Target(AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(FEATURE_NOT_ENABLED, APP_SETTINGS_NOT_ENABLED, ENABLED)
    annotation class WhaStatus

    companion object {
        // WHA feature is not enabled
        const val FEATURE_NOT_ENABLED = -1

        // WHA is not enabled in the app settings
        const val APP_SETTINGS_NOT_ENABLED = -2

        // WHA is enabled
        const val ENABLED = 0
    }
}
