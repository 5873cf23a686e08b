/*
 * Contract for checking whether the app is licensed and for applying a licence key.
 */
package app.licensing

interface LicenceGate {
    fun isLicensed(): Boolean
    fun applyLicenceKey(licenceKey: String)
}
