package app.inject.factory

import android.content.Context
import app.core2.DispatcherProvider
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners
import com.lanrilor.sdk.shareddevice.ClearReasonCode
import javax.inject.Inject
import kotlinx.coroutines.withContext
import logging.Logger2
import login.chain.UnenrollWipeHandler
import sdk.prefs.SdkContextHolder

/**
 * An implementation of [SdkEnrollment] that provides a concrete way to interact with the SDK for
 * enrollment actions.
 *
 * This class retrieves the device's authentication mode and handles the process of unenrolling the
 * device from the management service. It uses a [DispatcherProvider] to ensure background tasks are
 * executed on an IO thread.
 *
 * @param viewModelContextProvider The dispatcher provider for handling asynchronous operations.
 * @param context The application context.
 */
class SdkEnrollmentActions @Inject constructor(
    private val viewModelContextProvider: DispatcherProvider,
    private val context: Context
) : SdkEnrollment {
    override fun isStandalone(): Boolean {
        // Exact, case-sensitive match. A missing key falls back to the empty string, so the result
        // is false.
        return "standAlone" == SdkContextHolder.getContext().securePreferences
            .getString("authentication_mode", "")
    }

    override suspend fun unenroll() {
        // Runs the wipe on the IO dispatcher. Success or failure goes only to UnenrollCallback, so
        // the caller gets neither a result nor an exception.
        withContext(viewModelContextProvider.ioDispatcher) {
            UnenrollWipeHandler(
                context = context,
                dataModel = AwSdkDataModelImpl(context),
                callback = UnenrollCallback(),
                wipeReason = ClearReasonCode.REQUESTED_BY_APP
            ).wipe()
        }
    }

    /**
     * Only logs the outcome. EventCode and result are not inspected.
     */
    class UnenrollCallback : SDKContextListeners.Callback {
        override fun onSuccess(EventCode: Int, result: Any) {
            Logger2.info("App un enrolled successfully")
        }

        override fun onFailed(lanriLorSDKException: LanriLorSDKException) {
            Logger2.error(lanriLorSDKException)
        }
    }
}
