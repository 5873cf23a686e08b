/*
 * Implements LicenceGate with a fixed state: isLicensed always returns true, and applyLicenceKey
 * only logs that it was called.
 */
package app.licensing

import timber.log.Timber
import javax.inject.Inject

class LicenceManager @Inject constructor() : LicenceGate {

    private val isLicensed = true

    override fun isLicensed(): Boolean = isLicensed

    override fun applyLicenceKey(licenceKey: String) {
        Timber.tag(TAG).d("applyLicenceKey()")
    }

    companion object {
        val TAG: String = LicenceManager::class.java.simpleName
    }
}
