package app.inject.factory

/**
 * A singleton object that holds common constants used across the SDK integration.
 */
object SdkConstants {
    /**
     * The device type identifier
     */
    const val DEVICE_TYPE = "32"
}
