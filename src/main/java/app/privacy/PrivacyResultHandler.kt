/*
 * Receives a privacy status; dispatchResult ignores the activity by default and calls onResult.
 */
package app.privacy

import android.app.Activity

abstract class PrivacyResultHandler {

    abstract fun onResult(result: PrivacyStatus)

    open fun dispatchResult(result: PrivacyStatus, privacyActivity: Activity) = onResult(result)
}
