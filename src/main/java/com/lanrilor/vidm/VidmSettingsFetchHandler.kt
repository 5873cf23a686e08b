/*
 * Fetches VIDM and GreenBox settings for the host app, stores them in the SDK shared preferences,
 * and initializes the LorveMex client once they are stored. handle() skips the fetch when neither
 * feature flag is on, when the settings are already stored, or when there is no data model. A
 * settings response with VIDM configured starts a second background task. That task looks up the
 * device's enrollment status from the MDM status endpoint, caches it and sets it as a WebView
 * cookie for the VIDM URL. Each outcome here ends by calling handleNextHandler, either directly or
 * from a background callback.
 */
package com.lanrilor.vidm

import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager
import com.lanrilor.core.LanriLorDevice
import com.lanrilor.net.HMACHeader
import com.lanrilor.net.MDMStatusV2Message
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.vmware.ws1.lorvemex.LorveMexAdministrator
import sdk.config.SdkHost
import app.concurrent.DefaultTaskExecutor
import app.handlers.SdkBaseHandler
import app.util.Logger as AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class VidmSettingsFetchHandler(private val context: Context) : SdkBaseHandler(), KoinComponent {
    override fun handle(dataModel: SDKDataModel?) {
        reportProgress(dataModel)
        if (!isVidmFeatureEnabled()) {
            AppLogger.i(TAG, "VIDM settings fetch feature disabled by app")
            handleNextHandler(dataModel)
            return
        }
        // Stored settings still need the client initialized in this run, but no new server call is
        // made.
        if (isVidmSettingsFetched()) {
            AppLogger.i(TAG, "VIDM settings already fetched")
            initializeLorveMexClient()
            handleNextHandler(dataModel)
            return
        }
        // A fetch needs the data model's key and server URL, so a null model just passes down the
        // chain.
        if (dataModel != null) {
            fetchVidmSettings(dataModel)
        } else {
            handleNextHandler(dataModel)
        }
    }

    private fun onVidmSettingsResponse(dataModel:SDKDataModel,response: VidmSettingsMessage.VidmSettingsResponse){
        AppLogger.i(TAG,"Fetching VIDM settings")
        // apply() writes to disk later but updates the in-memory preferences at once, so the
        // isVidmSettingsFetched check below already sees these values.
        val localPrefs = get<SDKContext>().getSharedPreferences().edit()
        localPrefs.putBoolean("isVidmEnabled",response.isVidmConfigured)
        localPrefs.putString("vidmServerUrl",response.vidmServerUrl)
        localPrefs.putBoolean("isGreenBoxEnabled",response.isGreenBoxCatalogEnabled)
        localPrefs.putString("greenBoxServerUrl",response.greenBoxServerURL)
        localPrefs.apply()

        if (isVidmSettingsFetched()) {
            AppLogger.i(TAG, "Fetching VIDM settings init HS")
            initializeLorveMexClient()
        }
        // For example, isVidmConfigured true with an empty vidmServerUrl skips the status lookup,
        // because the cookie would have no URL to attach to.
        if (response.isVidmConfigured && response.vidmServerUrl.isNotEmpty()) {
            fetchVmasEnrollmentStatus(response,dataModel)
        } else {
            AppLogger.i(TAG, "Proceed to next - VMA not configured")
            handleNextHandler(dataModel)
        }
    }

    /**
     * The failure is only logged and not retried, so the next run of handle() tries again.
     */
    private fun onVidmSettingsError(dataModel: SDKDataModel,e:Exception){
        AppLogger.d(TAG,"Proceed to next no VMA : ${e.message}")
        handleNextHandler(dataModel)
    }

    private fun isVidmSettingsFetched(): Boolean {
        val prefs: SharedPreferences = get<SDKContext>().getSharedPreferences()
        val vidmUrl = prefs.getString("vidmServerUrl", null)
        val gbUrl = prefs.getString("greenBoxServerUrl", null)
        val baseVidmSetUp = !vidmUrl.isNullOrEmpty()
        val gbSetUp=!gbUrl.isNullOrEmpty()
        // With vidmUrl set and work hour access off, this returns true even without a GreenBox
        // URL. With work hour access on and greenBoxServerUrl empty, it returns false, so the
        // settings are fetched again.
        return baseVidmSetUp && (!isWorkHourAccessEnabled() || gbSetUp)
    }

    private fun fetchVidmSettings(dataModel: SDKDataModel) {
        DefaultTaskExecutor.runParallel(
            {response->onVidmSettingsResponse(dataModel,response)},
            {e->onVidmSettingsError(dataModel,e)},
            {
                AppLogger.d(TAG,"Access VMA")
                // checkNotNull turns a null fetch result into an IllegalStateException instead of
                // passing null to the response callback.
                checkNotNull(get<VidmSettingsMessage.Helper>().fetchSettings(dataModel))
            }
        )
    }

    private fun isVidmFeatureEnabled(): Boolean {
        // Either the vidmIxraRia flag or the workHourAccessEnabled flag turns on the whole fetch.
        return (context as SdkHost).flags?.getBooleanOrDefault("vidmIxraRia", false)!! ||
                isWorkHourAccessEnabled()
    }

    private fun isWorkHourAccessEnabled(): Boolean {
        return (context as SdkHost).flags?.getBooleanOrDefault("workHourAccessEnabled", false)!!
    }

    private fun initializeLorveMexClient() {
        AppLogger.i(TAG, "initializeLorveMexClient() called")
        get<LorveMexAdministrator>().initialize()
    }

    private fun fetchEnrollmentStatus(dataModel: SDKDataModel): String? {
        val sdkContext = get<SDKContext>()
        val preferences = sdkContext.getSharedPreferences()
        val cachedStatus =
            preferences.getString("enrollmentStatusForVidm", null)
        // A status is cached only when it is non-null, so an unknown or failed lookup is retried
        // on the next call.
        if (cachedStatus != null) {
            return cachedStatus
        }

        val hmacKey = dataModel.getKey()
        val serverUrl = dataModel.getServerUrl()
        val deviceId = LanriLorDevice.getAwDeviceUid(this.context)
        // The request is signed with the data model's key, using the app package name as group and
        // the device UID.
        val hmacHeader = HMACHeader.Builder()
            .setKey(hmacKey)
            .setGroup(this.context.packageName)
            .setDeviceUID(deviceId)
            .build()

        var enrollmentStatus: String? = null
        val loggingTag = "VIDMSettingsFetch"

        val mdmStatusV2Message = get<MDMStatusV2Message>(
            parameters = { parametersOf("", deviceId, serverUrl, hmacHeader) }
        )
        try {
            mdmStatusV2Message.send()
            // Any status code other than 200 leaves enrollmentStatus null, and nothing is cached.
            if (mdmStatusV2Message.responseStatusCode == 200) {
                val json = mdmStatusV2Message.getJsonResponse()
                val managedBy = json?.getInt("ManagedBy")
                // Map the MDM "ManagedBy" value to the status sent to VIDM
                enrollmentStatus = when (managedBy) {
                    1 -> "managed"
                    // For example, ManagedBy 4 maps to "registered", while 3 or a missing value
                    // maps to null.
                    2, 4, 5 -> "registered"
                    else -> null
                }

                val editor = preferences.edit()
                if (enrollmentStatus != null) {
                    editor.putString("enrollmentStatusForVidm", enrollmentStatus)
                    editor.apply()
                }
            }
        } catch (e: Exception) {
            // Exceptions from send or JSON parsing are only logged, and the method returns null.
            AppLogger.e(
                loggingTag,
                "Error fetching enrollment status from MDM Status endpoint",
                e
            )
        }

        return enrollmentStatus
    }

    private fun fetchVmasEnrollmentStatus(response: VidmSettingsMessage.VidmSettingsResponse, dataModel: SDKDataModel) {
        DefaultTaskExecutor.runParallel(
            { status ->
               if (status != null) {
               AppLogger.d(TAG,"Setting VIDM ENROLLMENT_STATUS=$status cookie to WebView")
               // The cookie is set for vidmServerUrl, so WebView requests to that URL carry
               // ENROLLMENT_STATUS.
               CookieManager.getInstance().setCookie(
                   response.vidmServerUrl,
                   "ENROLLMENT_STATUS=$status")
               }
                // The chain continues whether or not a status was found.
                handleNextHandler(dataModel)
            },
            {e->
                AppLogger.d(TAG,"Access to VMAS Failed")
                handleNextHandler(dataModel)
            },
            {
                AppLogger.d(TAG,"Execute VMAS")
                // Its return value, which may be null, is the status that the first callback
                // checks.
                fetchEnrollmentStatus(dataModel)
            }
        )
    }

    companion object {
        private const val TAG = "VIDMSettingsFetch"
    }
}
