package app.inject.factory

import com.lanrilor.core.task.TaskResult
import javax.inject.Inject
import sdk.config.SdkConfiguration
import sdk.prefs.TaskCallback
import app.telemetry.TelemetryReporter

/**
 * This class is responsible for enrolling the device and handling the enrollment process.
 * Implementation of the [EnrollmentActions] interface.
 */
class EnrollmentAdapter @Inject constructor(
    val sdkContextWrapper: TelemetryReporter
) : EnrollmentActions {

    /**
     * Only registers listeners and returns without waiting. Both listeners share one callback: the
     * enrollment outcome arrives through onComplete and the unenrollment outcome through onResult.
     */
    override suspend fun enrollDevice(callback: EnrollmentActions.Listener) {
        // Register the enrollment listener with the service
        sdkContextWrapper.registerEnrollListener(
            EnrollListener(callback),
            SdkConstants.DEVICE_TYPE,
            "2"
        )
        sdkContextWrapper.registerUnenrollListener(
            UnenrollListener(callback)
        )
    }

    /**
     * This class is responsible for handling callbacks related to the enrollment process.
     * @property requester The listener that receives the final result of the operation.
     */
    class EnrollListener(private val requester : EnrollmentActions.Listener) : TaskCallback {
        /**
         * The settings store is ignored; any success callback counts as complete, even with null.
         */
        override fun onSuccess(settingsStore: SdkConfiguration?) {
            requester.onComplete(true)
        }
        override fun onFailure(result: TaskResult?) {
            requester.onComplete(false)
        }
    }

    /**
     * Reports through onResult rather than onComplete, so the requester can tell unenrollment
     * apart from the enrollment result.
     */
    class UnenrollListener(private val requester: EnrollmentActions.Listener) : TaskCallback {
        override fun onSuccess(settingsStore: SdkConfiguration?) {
            requester.onResult(true)
        }

        override fun onFailure(result: TaskResult?) {
            requester.onResult(false)
        }
    }
}
