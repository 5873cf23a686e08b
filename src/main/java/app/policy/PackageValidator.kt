package app.policy

/**
 * Tells whether an installed app may be trusted with the app's data.
 */
interface PackageValidator {

    fun isAllowed(packageName: String): Boolean
}
