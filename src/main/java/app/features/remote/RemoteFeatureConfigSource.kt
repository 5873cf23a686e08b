package app.features.remote

import android.util.Base64
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import app.koin.AppMarker
import app.util.Logger as SdkLogger
import app.util.CertChainVerifier
import com.lanrilor.sdk.context.SDKContext
import login.chain.ChainDataProvider as SDKLoginDataCollector
import com.vmware.ws1.fm.serialization.FeaturesConfigHolder
import com.vmware.ws1.fm.sources.RemoteSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import sdk.prefs.SdkContextHolder
import validation.ConfigValidator
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

@AppMarker
class RemoteFeatureConfigSource(
    val sdkRemoteConfigProvider: TokenSource,
    val appConfigProvider: TokenSource? = null,
) : RemoteSource, KoinComponent {
    val sourceName: String = logTag
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val listeners = HashSet<RemoteSource.Listener>(1)
    private val gson = Gson()
    private val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS", Locale.US)
    private var sdkPayloadHash: String = ""
    private var appPayloadHash: String = ""

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val rootCertificateEncoded: String
        get() = rootCertificatePemBase64

    init {
        SdkContextHolder.getContext().stateManager.registerListener { state ->
            onContextStateChanged(state)
        }
    }


    override fun addListener(observer: RemoteSource.Listener?) {
        observer?.let {
            synchronized(listeners) {
                listeners += it
            }
        }
    }

    override fun removeListener(listener: RemoteSource.Listener) {
        synchronized(listeners) {
            listeners -= listener
        }
    }


    /**
     *  Called when the SDK context state changes.
     *  Once the SDK is active, the pending payload hashes are written to the
     *  preferences and the stored config is validated.
     */
    private fun onContextStateChanged(state: SDKContext.State) {
        if (!isSdkActive()) { //If SDK is not active yet
            return
        }
        val storedPreferences = get<SDKContext>().securePreferences
        storedPreferences.edit().run {
            if (sdkPayloadHash.isNotBlank()) {
                putString("features_config_payload_hash", sdkPayloadHash)
                sdkPayloadHash = ""
            }
            if (appPayloadHash.isNotBlank()) {
                putString("features_app_config_payload_hash", appPayloadHash)
                appPayloadHash = ""
            }
            apply()
        }
        validateStoredConfig() // Validating stored payloads, if it gets tampered fetch from server again
    }

    fun storeSdkPayloadHash(
        validatedSDKConfig: String,
        editor: SharedPreferences.Editor,
    ): String {
        val tempSdkPayloadHash = sha256Base64(validatedSDKConfig)
        // check weather SDK context is active or not
        if (isSdkActive()) {
            // If it is active, then store the hash to the preferences
            editor.putString("features_config_payload_hash", tempSdkPayloadHash)
            return ""
        }
        return tempSdkPayloadHash
    }

    private fun isSdkActive(): Boolean {
        val sdk = get<SDKContext>()
        return (sdk.state != SDKContext.State.IDLE && sdk.cryptoStore?.hasKeyData() == true)
    }

    fun storeAppPayloadHash(
        validatedAppConfig: String,
        editor: SharedPreferences.Editor,
    ): String {
        val tempAppPayloadHash = sha256Base64(validatedAppConfig)
        // check weather SDK context is active or not
        if (isSdkActive()) {
            //If it is active, then store it to the preferences
            editor.putString("features_app_config_payload_hash", tempAppPayloadHash)
            return ""
        }
        return tempAppPayloadHash
    }

    /**
     * Clearing SharedPreferences stored config, payload hashes and fetch time
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun clearStoredConfig() {
        get<SDKContext>().securePreferences.edit().run {
            remove("features_config_payload")
            remove("features_config_payload_hash")
            remove("features_config_fetch_time")
            remove("features_app_config_payload")
            remove("features_app_config_payload_hash")
            apply()
        }
    }

    /**
     * Tampering of a stored config payload or hash is identified by re-calculating the hash of the payload
     * and comparing it with the one stored in the preferences.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun validateStoredConfig() {
        SdkLogger.infoWithThrowable(logTag, "Validating the config on SDK initialized")
        val storedPreferences = get<SDKContext>().securePreferences

        val sdkPayload = storedPreferences.getString("features_config_payload", null)
        val appPayload =
            storedPreferences.getString("features_app_config_payload", null)
        if (sdkPayload.isNullOrEmpty() && appPayload.isNullOrEmpty()) { // if both are not available
            SdkLogger.infoWithThrowable(
                logTag,
                "Unable to fetch payload from preferences"
            )
            return
        }
        val lastSdkPayloadHash =
            storedPreferences.getString("features_config_payload_hash", null)
        val lastAppPayloadHash =
            storedPreferences.getString("features_app_config_payload_hash", null)

        if ((!sdkPayload.isNullOrEmpty() && (lastSdkPayloadHash != sha256Base64(sdkPayload))) ||
            (!appPayload.isNullOrEmpty() && (lastAppPayloadHash != sha256Base64(appPayload)))
        ) {
            SdkLogger.infoWithThrowable(
                logTag,
                "Config is tampered, clear and re-fetch config"
            )
            // clearing stored payload and hashes
            clearStoredConfig()
            // Calling fetch function
            refreshConfigIfStale()
        }
    }

    /**
     * Checks the time of the last fetch; once it is older than the stale threshold,
     * the feature config is fetched from the server.
     * If not, the stored config is loaded.
     */
    fun refreshConfigIfStale() {
        synchronized(this) {
            // Retrieving the last fetch time from Preferences
            val storedPreference = get<SDKContext>().securePreferences
            val lastUpdateTimeStamp =
                storedPreference.getLong("features_config_fetch_time", 0L)
            // Getting the current time
            val now = System.currentTimeMillis()
            SdkLogger.debugWithThrowable(
                logTag,
                "Feature config last fetch time ${dateFormat.format(Date(lastUpdateTimeStamp))}"
            )
            // If the last fetch is older than the stale threshold, fetch the config from server.
            if (now - lastUpdateTimeStamp > (get<SDKContext>().context as SDKLoginDataCollector).staleThreshold) {
                fetchFromRemote()
                // Only on the first stale check, load the previously stored config while the fetch runs
                if (!isFetchRetried()) {
                    loadStoredPayloads()
                    setFetchRetried(true)
                }

            } else {
                loadStoredPayloads()
            }
        }
    }

    /**
     * Loads the payloads stored in the preferences and passes them to the listeners
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun loadStoredPayloads() {
        val storedPreferences = get<SDKContext>().securePreferences
        val sdkPayload = storedPreferences.getString("features_config_payload", null)
        val appPayload =
            storedPreferences.getString("features_app_config_payload", null)
        if (sdkPayload.isNullOrEmpty() && appPayload.isNullOrEmpty()) {
            SdkLogger.infoWithThrowable(
                logTag,
                "Unable to fetch payload from preferences"
            )
            return
        }
        loadFeatureConfigs(sdkPayload, appPayload)
        SdkLogger.debugWithThrowable(logTag, "successfully fetched and loaded payload from preferences")
    }

    /**
     * Fetches configuration from remote source and refreshes feature flags
     *
     * Fetched payloads are only accepted if their signature chain validates
     * against the current trust root.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun fetchFromRemote() : Job?{
        if(isFetchInProgress()) return null //  If fetch is in progress, just return for already existing request
        setFetchInProgress(true)
        val rawTrustRoot = Base64.decode(rootCertificateEncoded, Base64.DEFAULT)
        val rootCert = CertChainVerifier.parseCertificate(rawTrustRoot)
        if (rootCert == null) {
            SdkLogger.infoWithThrowable(
                logTag,
                "Unable to parse root cert, skip downloading config from server"
            )
            setFetchInProgress(false)
            return null
        }
        return  CoroutineScope(Dispatchers.IO).launch {
            try {
            // getting signed payload from SdkTokenSource
            val sdkPayloadFromConsole = sdkRemoteConfigProvider.getTokenAsync().await()
            // getting signed payload from AppTokenSource
            val appPayloadFromConsole = appConfigProvider?.getTokenAsync()?.await()
            if (sdkPayloadFromConsole.isNullOrEmpty() && appPayloadFromConsole.isNullOrEmpty()) {
                SdkLogger.infoWithThrowable(
                    logTag,
                    "signed payload of SDK and app is null from console, skip verifying config"
                )
                setFetchInProgress(false)
                return@launch
            } else {
                // Validating SDK payload
                val sdkVerifiedPayload =
                        validatePayload(sdkRemoteConfigProvider, sdkPayloadFromConsole, rootCert)
                // Validating App payload
                val appVerifiedPayload =
                        validatePayload(appConfigProvider, appPayloadFromConsole, rootCert)
                if (!sdkVerifiedPayload.isNullOrEmpty() || !appVerifiedPayload.isNullOrEmpty()) {
                    SdkLogger.infoWithThrowable(
                            logTag,
                            "Validated SDK Payload $sdkVerifiedPayload"
                    )
                    SdkLogger.infoWithThrowable(
                            logTag,
                            "Validated App Payload $appVerifiedPayload"
                    )
                    // saving payloads
                    saveConfigPayloads(sdkVerifiedPayload, appVerifiedPayload)
                    // Passing the new config to the listeners
                    loadFeatureConfigs(sdkVerifiedPayload, appVerifiedPayload)
                    setFetchInProgress(false)
                    SdkLogger.debugWithThrowable(logTag, "successfully fetched and loaded payload from server")
                } else {
                    SdkLogger.infoWithThrowable(
                            logTag,
                            "signed payload of SDK and App is null from console after validation, skip verifying config"
                    )
                    setFetchInProgress(false)
                }
            }
            } catch (e: Exception) {
                SdkLogger.errorWithThrowable(logTag, "Exception while fetching feature config", e)
            } finally {
                setFetchInProgress(false)
            }
        }

    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun loadFeatureConfigs(sdkPayload: String?, appPayload: String?) {
        val configs = HashMap<String, Any>()
        // Adding SDK feature configs to configs HashMap
        if (!sdkPayload.isNullOrEmpty()) {
            try {
                parseConfigHolder(sdkPayload)
                    .let { configHolder -> configs.putAll(configHolder.features) }
            } catch (uncaughtException: JsonParseException) {
                SdkLogger.errorWithThrowable(logTag, "Exception while parsing sdk feature config", uncaughtException)
            } catch (uncaughtException: IllegalStateException) {
                SdkLogger.errorWithThrowable(logTag, "Exception while parsing sdk feature config", uncaughtException)
            }

        }
        // Adding App feature configs to configs HashMap
        if (!appPayload.isNullOrEmpty()) {
            try {
                parseConfigHolder(appPayload)
                    .let { configHolder -> configs.putAll(configHolder.features) }
            } catch (uncaughtException: JsonParseException) {
                SdkLogger.errorWithThrowable(logTag, "Exception while parsing app feature config", uncaughtException)
            } catch (uncaughtException: IllegalStateException) {
                SdkLogger.errorWithThrowable(logTag, "Exception while parsing app feature config", uncaughtException)
            }

        }
        notifyListeners(FeaturesConfigHolder(configs))
    }


    /**
     * Reads a feature configuration, {"features": {id: value, ...}}. A payload that is no JSON
     * object, or has no "features" object, throws JsonParseException (kotlinx.serialization, which
     * the feature library reads it with, is not on the classpath, so Gson reads it here).
     */
    private fun parseConfigHolder(payload: String): FeaturesConfigHolder {
        val root = JsonParser.parseString(payload)
        if (!root.isJsonObject) {
            throw JsonParseException("The feature config is not a JSON object")
        }
        val features = root.asJsonObject.get("features")
        if (features == null || !features.isJsonObject) {
            throw JsonParseException("The feature config has no features object")
        }
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return FeaturesConfigHolder(gson.fromJson<Map<String, Any>>(features, type))
    }

    fun notifyListeners(newConfigHolder: FeaturesConfigHolder) {
        synchronized(listeners) { listeners.toTypedArray() }.forEach {
            it.dataHasBeenUpdated(newConfigHolder)
        }
    }

    /**
     * Whenever a config is fetched from the server and its signature is verified,
     * it is stored into the SharedPreferences together with its hash and the fetch time,
     * so that it can be loaded from the local preferences later.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun saveConfigPayloads(sdkVerifiedPayload: String?, appVerifiedPayload: String?) {
        val editor = get<SDKContext>().securePreferences.edit()
        if (!sdkVerifiedPayload.isNullOrEmpty()) {
            try {
                parseConfigHolder(sdkVerifiedPayload)
                editor.putString("features_config_payload", sdkVerifiedPayload)
                sdkPayloadHash = storeSdkPayloadHash(sdkVerifiedPayload, editor)
            } catch (uncaughtException: JsonParseException) {
                SdkLogger.errorWithThrowable(logTag, "Exception while parsing sdk feature config, so skip saving SDK config ", uncaughtException)
            } catch (uncaughtException: IllegalStateException) {
                SdkLogger.errorWithThrowable(logTag, "Exception while parsing sdk feature config, so skip saving SDK config ", uncaughtException)
            }
        }

        if (!appVerifiedPayload.isNullOrEmpty()) {
            try {
                parseConfigHolder(appVerifiedPayload)
                editor.putString("features_app_config_payload", appVerifiedPayload)
                appPayloadHash = storeAppPayloadHash(appVerifiedPayload, editor)
            } catch (uncaughtException: JsonParseException) {
                SdkLogger.errorWithThrowable(logTag, "Exception while parsing app feature config, so skip saving app config ", uncaughtException)
            } catch (uncaughtException: IllegalStateException) {
                SdkLogger.errorWithThrowable(logTag, "Exception while parsing app feature config, so skip saving app config ", uncaughtException)
            }

        }
        editor.putLong("features_config_fetch_time", System.currentTimeMillis())
        editor.apply()
    }

    /**
     * Returns null for a null or empty payload. When the token source is available,
     * the signature chain of the payload is validated; otherwise the payload is returned as is.
     */
    fun validatePayload(
        tokenSource: TokenSource?,
        payload: String?,
        rootCert: X509Certificate
    ): String? {
        if (payload.isNullOrEmpty()) {
            return null
        }
        if (tokenSource?.isAvailable() == true) {
            val validationResult = get<ConfigValidator>()
                .validatePayload(payload, sdkFeatureModuleName, rootCert)
            if (validationResult.errorCode != 0 || validationResult.payload.isNullOrEmpty()) {
                SdkLogger.infoWithThrowable(
                    logTag,
                    "Unable to validate the payload from server with error ${validationResult.errorCode}"
                )
                return null
            }
            return validationResult.payload
        }
        return payload
    }

    /**
     * Mostly we use this sha256Base64 function to generate hash for payload
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun sha256Base64(payload: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(payload.toByteArray())
        return Base64.encodeToString(hash, Base64.DEFAULT)
    }

    companion object {
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        private var fetchInProgress = false
        fun isFetchInProgress(): Boolean{
            return fetchInProgress
        }

        fun setFetchInProgress(result: Boolean) {
            fetchInProgress = result
        }

        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        private var fetchRetried = false
        fun isFetchRetried(): Boolean{
            return fetchRetried
        }

        fun setFetchRetried(result: Boolean) {
            fetchRetried = result
        }

        private val signingCertificateBase64 = "MIIDjDCCAnSgAwIBAgIQNtBAfTRHYppGQ2gh1mo3TDANBgkqhkiG9w0BAQsFADBFMRIwEAYKCZImiZPyLGQBGRYCQUQxFDASBgoJkiaJk/IsZAEZFgRBc2RrMRkwFwYDVQQDExBBc2RrLUFTREtBRDAxLUNBMB4XDTIwMDEyMzIxNDIxNVoXDTMwMDEyMjIxNTIxNFowRTESMBAGCgmSJomT8ixkARkWAkFEMRQwEgYKCZImiZPyLGQBGRYEQXNkazEZMBcGA1UEAxMQQXNkay1BU0RLQUQwMS1DQTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAKf3CpFgF7YL9dMppPaeVXsoerQHZD/V5LvjxyiWGC+VXRC0kHiRJ5RZokk9yS8q8GZp9ZhfRqaJ4QO3KU2Ny1Uo5wcnlM7kpTN2nXxMPe0ojq7+v/q0AbOYLsOseC4QUAeRFh8UaiwJ+85CcGPY+dl1QGJvtJDqZ8CG3LUpKoWYHMHYy+LrsC59XggWIIVAKrHWdTmLyG04IHgv9e0jnXIxHQBU0nC2qnuz2L93CJrNAqBN9/4N86OOTq4M8eDcHWVUwUuE4sF0SZxlC+1ZtBOU5oDCjltiebJPpuLi5/gPt3gl8utu47XelrWeYOgYs5PdvtfSjj9eBqld1VoDbYkCAwEAAaN4MHYwCwYDVR0PBAQDAgGGMA8GA1UdEwEB/wQFMAMBAf8wHQYDVR0OBBYEFDWQuG1U/CZNpmc4MIKEz3CRwvRfMBIGCSsGAQQBgjcVAQQFAgMBAAEwIwYJKwYBBAGCNxUCBBYEFK/1pc0q4PbmTlcWpgtJwNcxrHHgMA0GCSqGSIb3DQEBCwUAA4IBAQB+NmU6DSCRJ7KiJGM7RNdnnqwnWkZXMKmc38BR+wd+LZ93tXtSYkW22Sy3ATofqsSKAzgMNi1Z47/Jxd6oyZlh4Pp6nk5/Sl1r4lPe8oCB1sXuCyTvgFtG82p82ykvX91h8/ddtte4nTlpbBzV4P7GvMcQ3vbxMIR1NIOF4RKk4FFF2Z2cmDqhZr7x3s0wz61UP13Mtswu/t8QuUPNPOIJAz/CHRfCCGDH1ooQq09HMrHycDkYq/3NWNr281y2b1WppZ0+Lwh+Sh9CZg2NntzQAInX5BV0xrXp5wLYLhtK3Q32RWzTLA87Y7V9fARxjJ00XjNqImh1nYydJikTyo3C"
        private const val rootCertificatePemBase64 = "LS0tLS1CRUdJTiBDRVJUSUZJQ0FURS0tLS0tCk1JSUVlVENDQTJHZ0F3SUJBZ0lFV3BodkhEQU5CZ2txaGtpRzl3MEJBUXNGQURCN01Rc3dDUVlEVlFRR0V3SlYKVXpFUE1BMEdBMVVFQ2hNR1ZrMTNZWEpsTVJVd0V3WURWUVFMRXd4RlZVTWdVMlZ5ZG1salpYTXhJakFnQmdOVgpCQXNUR1VObGNuUnBabWxqWVhScGIyNGdRWFYwYUc5eWFYUnBaWE14SURBZUJnTlZCQU1URjFaTmQyRnlaU0JCCmFYSlhZWFJqYUNCU2IyOTBJRU5CTUI0WERURTRNRFF3TkRFNE5EVXlNbG9YRFRJNE1EUXdOREU1TVRVeU1sb3cKS2pFb01DWUdBMVVFQXd3ZlFXbHlWMkYwWTJnZ1ZFeFRJRlJ5ZFhOMElFbHpjM1ZwYm1jZ1EyVnlkRENDQVNJdwpEUVlKS29aSWh2Y05BUUVCQlFBRGdnRVBBRENDQVFvQ2dnRUJBTW9Wc2s5d28zNGsydm1ieTUrc3RmNVBlRE4vCmpPUEE0RThZWldWWVUyWjR6bEZ1S0NUZmEwQVVQbnRyajhNYTg0S1o0WFNpWlJQNnZOeXdQSTB0aS81Umw2S2YKMTA3WUo3WU1HdllnNjEvYW5TUnppYjdhSDdrTWdxWkZsd2c4WE82U2dOblZubm5zMklJbjBHU1JRZFlsZnUvNApCRC9Edy8zU0E1MWliWkcyWUNucE1QSG94REd2L3FXRlNIc1lpWVl0UGx3QnVYMDZoT3RWRlhZdUFxRDFUWGRaCmNOMzJORkRxSi83cHFHZ0tIMURXVTQzKzlnNjlDMDlBQW1pSksxTWY5clNLSGYvNHdVRnN4bHdPclBhcGNrOTAKTUZ1ajVjeHk1SzI4VUNBbnNmZk51bEhEWHNMQ3ZPUWxWTDJ6K2FCQUoxODJBeHFVMkZHVFdPaHk4WlVDQXdFQQpBYU9DQVZRd2dnRlFNQjBHQTFVZERnUVdCQlFyQ1NHcCtPYU5ZMHF5ckdHVTFMMWtscHpJSERDQjhnWURWUjBmCkJJSHFNSUhuTUV5Z1NxQkloa1pvZEhSd09pOHZkbTEzWVdseWQyRjBZMmhqY213dWJXRnVZV2RsWkM1bGJuUnkKZFhOMExtTnZiUzlCU1VFdlZrMTNZWEpsUVdseWQyRjBZMmhTYjI5MFEwRXVZM0pzTUlHV29JR1RvSUdRcElHTgpNSUdLTVFzd0NRWURWUVFHRXdKVlV6RVBNQTBHQTFVRUNoTUdWazEzWVhKbE1SVXdFd1lEVlFRTEV3eEZWVU1nClUyVnlkbWxqWlhNeElqQWdCZ05WQkFzVEdVTmxjblJwWm1sallYUnBiMjRnUVhWMGFHOXlhWFJwWlhNeElEQWUKQmdOVkJBTVRGMVpOZDJGeVpTQkJhWEpYWVhSamFDQlNiMjkwSUVOQk1RMHdDd1lEVlFRREV3UkRVa3d4TUFzRwpBMVVkRHdRRUF3SUJCakFmQmdOVkhTTUVHREFXZ0JRa0J0YmxjV0ZrU3gxZ2xLVGk5RkI1K1B1NXVEQU1CZ05WCkhSTUVCVEFEQVFIL01BMEdDU3FHU0liM0RRRUJDd1VBQTRJQkFRQ0FzSW5UL1g0NzBBeEFGa0ROdVFrZjIydHgKa2NzWHJmUDNWV096TFZldElrWUljTGlLa25wdURVNGg5L0lCNnBuemQxNFhWN1VvZ1k1NHZXUHFRVWtrRkJpQgpJWXlNa21ZZXVTZS9OV0FBTDYybGxMWWZPS3RoL1BhWksvM20ra2RXUGhKYVh4UG1jZWtNcW1GVSs3VXhwOVdKCkNQdm9UVnA4OXl1WjR1bVBad01uTTJnM3RQV3JLbjN6MW1CWm1DZnlnSlRmdHk2NXZEVjZHUHBldWpzdUN5MEIKT0xtWWQ5Uk5obHEzdEJLd2Mwa0JYKzNjRjM1a0lYOU1ZWXRJNmdFTndKcUc1NGFSV0hNQnp0VlVQRHpNcnh5ZwpINXJjdXZuNTVtY1IxYWluMGo5SUR2UjZlYlk0R0oxMjgxUW14NlBkamR1RDNCSlJRZ25KaEM5L1NFd00KLS0tLS1FTkQgQ0VSVElGSUNBVEUtLS0tLQo="

        private const val logTag = "AWRemoteSource"
        private const val sdkFeatureModuleName = "SDK Feature Module"
    }

}
