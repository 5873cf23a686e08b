package app.telemetry

import sdk.prefs.TaskCallback

/**
 * The SDK calls the enrollment flow needs: each takes a callback that receives the fetched
 * settings or the failure.
 */
interface TelemetryReporter {

    fun registerEnrollListener(callback: TaskCallback, configType: String, configVersion: String?)

    fun registerUnenrollListener(callback: TaskCallback)
}
