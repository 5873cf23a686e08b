package app.telemetry

import sdk.prefs.SdkContextHolder
import sdk.prefs.TaskCallback

/**
 * Passes each call to the current SDK context: app settings of the given type and version, and
 * the SDK settings.
 */
class DefaultTelemetryReporter : TelemetryReporter {

    override fun registerEnrollListener(callback: TaskCallback, configType: String, configVersion: String?) {
        SdkContextHolder.getContext().storeSecureValue(callback, configType, configVersion)
    }

    override fun registerUnenrollListener(callback: TaskCallback) {
        SdkContextHolder.getContext().clearCredentials(callback)
    }
}
