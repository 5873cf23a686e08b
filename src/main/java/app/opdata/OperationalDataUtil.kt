package app.opdata

import android.content.Context
import androidx.preference.PreferenceManager
import app.sdk.BuildConfig
import app.util.Logger

object OperationalDataUtil {
    private const val TAG = "OperationalDataUtil"

    /**
     * 4 × 60 × 60 × 1000 = 14,400,000 ms, which fits in an Int.
     */
    private const val REPORTING_INTERVAL_MS = 4 * 60 * 60 * 1000 // Every 4 hours. This is used for fixed interval
    const val TIMESTAMP_KEY = "opDataHubReportingTimeStamp"
    private const val FRAMEWORK_APP_CLASS = "com.lanrilor.app.AWSDKApplicationDelegate"

    val versionName: String
        get() = try {
            val stringVersion = "d"
            val targetField = BuildConfig::class.java
                .getField(stringVersion)
            // Reads the field reflectively as a static, using a null receiver.
            targetField[null] as String
        } catch (e: NoSuchFieldException) {
            // A missing field is logged and yields an empty string.
            Logger.warn(TAG, "Failed to read version name from BuildConfig")
            ""
        }

    /**
     * The version name read from BuildConfig without the "-SNAPSHOT" suffix.
     */
    val snapshotVersion get() = versionName.replace("-SNAPSHOT","")

    /** Checks for the presence of the application-identifying class on the classpath.
     * This returns true if the SDK is integrated with a framework app,
     * and returns false if it is not. */
    fun isFrameworkIntegrated(): Boolean {
        return try {
            // Only the class's presence on the classpath matters; forName also loads and
            // initializes it.
            Class.forName(FRAMEWORK_APP_CLASS)
            Logger.info(TAG, "Framework application class found. Framework is integrated")
            true
        } catch (e: ClassNotFoundException) {
            Logger.warn(TAG, "Framework application class is missing. Framework is not integrated")
            false
        }
    }

    // Check if the 4 hour reporting window is reached
    fun isReportingDue(context: Context): Boolean =
        (PreferenceManager.getDefaultSharedPreferences(context).getLong(TIMESTAMP_KEY, 0) + REPORTING_INTERVAL_MS < System.currentTimeMillis()).also {
            // Due only when the stored time plus 14,400,000 ms is strictly before now. With no
            // stored timestamp the default 0 makes reporting due at once.
            if (it) Logger.info(TAG, "Client SDK to Hub reporting interval reached.")
            else Logger.info(TAG, "Client SDK to Hub reporting interval not reached.")
        }
}
