/*
 * Resolves its dependencies through Koin on each call, so Koin must be started before either
 * method is used. fetchAppStatus builds an AppStatusMessage from the SDK data model's server URL
 * and group id, sends it on the calling thread and returns the status info the message holds
 * afterwards. isAppStatusEnabled reads a boolean metadata flag and logs it.
 */
package sdk.config

import androidx.annotation.WorkerThread
import app.util.Logger as SdkLogger
import com.lanrilor.net.AppStatusInfo
import com.lanrilor.net.AppStatusMessage
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.sdk.AppMetaDataAccessor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * Fetch app status messages from server.
 */
object AppStatusHelper : KoinComponent {

    const val TAG = "AppStatusHelper"

    /**
     * @return the [AppStatusInfo] received from the server.
     *
     * @see #isAppStatusEnabled
     */
    @WorkerThread
    @JvmStatic
    fun fetchAppStatus(): AppStatusInfo? {
        val sdkDataModel = get<SDKDataModel>()
        val serverUrl = sdkDataModel.getServerUrl()
        val groupId = sdkDataModel.groupId
        val appStatusMessage = get<AppStatusMessage> { parametersOf(serverUrl, groupId) }
        // send runs on the calling thread, which is why the method is marked WorkerThread; the
        // info is read only after send returns.
        appStatusMessage.send()
        return appStatusMessage.getAppStatusInfo()
    }

    /**
     * @return true if feature is enabled else returns false.
     */
    @Deprecated(
        "The API has been deprecated and delegate approach is used instead {@code com.lanrilor.sdk.context.awsdkcontext.SDKContextHelper.getAssignmentRemovedAction()}"
    )
    @JvmStatic
    fun isAppStatusEnabled(): Boolean {
        val appMetaDataAccessor = get<AppMetaDataAccessor>()
        // The bare get() resolves the first argument from Koin, using the parameter's declared
        // type.
        val appMetaDataAccessBoolean = appMetaDataAccessor.getAppMetaDataBoolean(get(), "enableAppSupported")
        SdkLogger.debug(TAG, "App status Feature enabled $appMetaDataAccessBoolean")
        return appMetaDataAccessBoolean
    }
}
