package app.licensing

import f20.b_2
import javax.inject.Inject

class LicenceManager @Inject constructor() : LicenceGate {

    private val isLicensed = true

    /**
     * Always returns true; applyLicenceKey does not change it.
     */
    override fun isLicensed(): Boolean = isLicensed

    override fun applyLicenceKey(licenceKey: String) {
        b_2.a.H(TAG).a("applyLicenceKey()")
    }

    companion object {
        val TAG: String = LicenceManager::class.java.simpleName
    }
}
