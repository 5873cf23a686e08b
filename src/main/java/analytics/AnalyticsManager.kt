package analytics

/**
 * The SDK's analytics, resolved from Koin and started once the device is enrolled.
 */
interface AnalyticsManager {
    fun start()
}
