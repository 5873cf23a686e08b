/*
 * Connects a compromised-device detection engine to the SDK. It supplies platform details,
 * downloads the rules payload, caches payloads and verification data, and forwards final results
 * or errors to a CddResultListener. fetchRulesFromServer tries the configured payload URL and then
 * the legacy one, and the payload can be stored and read back through the SDK's secure shared
 * preferences. Network and storage operations are skipped while the SDK context is IDLE, and
 * caching also depends on the Config flags. overwriteConfig can replace the Config at any time,
 * and each later call reads the new one.
 */
package com.lanrilor.core.security.cdd

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Process
import com.lanrilor.core.security.cdd.DcdManager.Config
import com.lanrilor.core.security.cdd.model.PlatformDetails
import com.lanrilor.core.security.cdd.model.RulesFromServer
import com.lanrilor.core.security.cdd.model.RulesFromStorage
import com.lanrilor.core.security.cdd.model.ServerResponseModel
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import security.detection.CddResultListener
import java.net.MalformedURLException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import sdk.prefs.SdkContextHolder
import app.util.Logger as LanriLorLogger
import app.util.Base64Utils
import app.util.ByteArrayUtilsKt

/**
 * Holds the Config and the listener. Koin supplies the SDKContext used by fetchRulesFromServer and
 * a CddNetworkMessage for each fetch.
 */
internal class EngineCallbacks(
    private var config: Config,
    val listener: CddResultListener
) : KoinComponent {

    private val gson: Gson = GsonBuilder().create()

    /**
     * When the SDK is IDLE, no SDKDataModel is read, and the group id and server URL are sent as
     * empty strings. Otherwise both come from the SDKDataModel resolved through Koin. The other
     * fields, including the fixed 23.09 string, are the same in both branches.
     */
    fun retrievePlatformDetails(context: Context): PlatformDetails {
        return if (SdkContextHolder.getContext().state == SDKContext.State.IDLE) {
            PlatformDetails(
                "Android",
                Build.VERSION.SDK_INT.toString(),
                context.packageName,
                "23.09",
                Process.myPid().toString(),
                Build.MANUFACTURER,
                Build.MODEL,
                "",
                ""
            )
        } else {
            val dataModel: SDKDataModel = KoinJavaComponent.get(SDKDataModel::class.java)
            PlatformDetails(
                "Android", Build.VERSION.SDK_INT.toString(),
                context.packageName, "23.09", Process.myPid().toString(),
                Build.MANUFACTURER, Build.MODEL, dataModel.groupId, dataModel.serverUrl
            )
        }
    }

    fun compromisedDeviceDetectionCompleted(
        rulesId: String,
        checksResult: MutableMap<String, Boolean>,
        errorCode: Int,
        failedReasonCodes: List<Int>
    ) {
        // Each check becomes one "key : value" line, so two checks give two lines. The joined text
        // goes only to the debug log.
        val results = checksResult.map { "${it.key} : ${it.value}" }.joinToString(separator = "\n")
        LanriLorLogger.infoWithThrowable(
            CDD_LOG,
            "Dynamic compromise detection is a success for rulesId: $rulesId!"
        )
        LanriLorLogger.debugWithThrowable(CDD_LOG, "Results: \n$results")

        // errorCode must match an ErrorCode entry; otherwise the !! throws a NullPointerException
        // before the listener is called.
        listener.onResult(
            rulesId,
            checksResult,
            ErrorCode.findByCode(errorCode)!!,
            failedReasonCodes
        )
    }

    @Throws(MalformedURLException::class)
    fun fetchRulesFromServer(): RulesFromServer {
        LanriLorLogger.debugWithThrowable(CDD_LOG, "fetchRulesFromServer() called")
        // An IDLE SDK skips the network entirely and returns the same unavailable record that
        // fetch returns on failure.
        if (get<SDKContext>().state == SDKContext.State.IDLE) {
            LanriLorLogger.debugWithThrowable(
                CDD_LOG,
                "fetchRulesFromServer() called - SDK is IDLE"
            )
            return RulesFromServer(
                null,
                0,
                0L,
                0L,
                ErrorCode.ENGINE_PAYLOAD_UNAVAILABLE_FROM_SERVER.code
            )
        }
        // Any non-SUCCESS code from the primary URL, whether from a transport failure or a parse
        // failure, triggers one retry on legacyPayloadUrl. The legacy result is returned as it is,
        // success or not.
        var rulesFromServer: RulesFromServer = fetch(url = config.payloadUrl)
        if (rulesFromServer.errorCode != ErrorCode.SUCCESS.code) {
            LanriLorLogger.debugWithThrowable(CDD_LOG, "fallback to legacy")
            rulesFromServer = fetch(url = config.legacyPayloadUrl)
        }
        return rulesFromServer
    }

    @Throws(MalformedURLException::class)
    private fun fetch(url: String): RulesFromServer {
        LanriLorLogger.debugWithThrowable(CDD_LOG, "fetch from url $url")
        // Koin builds the network message with the URL as its parameter. send() must run before
        // isScriptLoaded and script are read.
        val networkMessage: CddNetworkMessage = get { parametersOf(url) }
        networkMessage.send()
        if (!networkMessage.isScriptLoaded) {
            LanriLorLogger.warnWithThrowable(
                CDD_LOG,
                "Rules fetch from server failed"
            )
            return RulesFromServer(
                null,
                0,
                0L,
                0L,
                ErrorCode.ENGINE_PAYLOAD_UNAVAILABLE_FROM_SERVER.code
            )
        } else {
            try {
                // Any exception thrown while parsing the JSON, reading the nested data.rules
                // fields or converting payloadVersion is caught below and turned into the same
                // unavailable record.
                val serverResponseModel =
                    gson.fromJson(
                        networkMessage.script,
                        ServerResponseModel::class.java
                    )
                LanriLorLogger.debugWithThrowable(
                    CDD_LOG,
                    "fetch from url $url is successful."
                )
                // The timestamps are divided by 1000 with integer truncation, so 1700000123456
                // becomes 1700000123.
                return RulesFromServer(
                    serverResponseModel.data.rules.payload,
                    serverResponseModel.data.rules.payloadVersion.toInt(),
                    serverResponseModel.data.createdAt / 1000,
                    serverResponseModel.data.modifiedAt / 1000,
                    ErrorCode.SUCCESS.code
                )
            } catch (e: Exception) {
                LanriLorLogger.errorWithThrowable(
                    CDD_LOG,
                    "Unable to parse received rules from server",
                    e
                )
                return RulesFromServer(
                    null,
                    0,
                    0L,
                    0L,
                    ErrorCode.ENGINE_PAYLOAD_UNAVAILABLE_FROM_SERVER.code
                )
            }
        }
    }

    /**
     * The log line uses a safe call, so an unknown code logs as null. The !! below, however, needs
     * a known code before onError runs.
     */
    fun failedToCompleteCompromisedDeviceDetection(errorCode: Int) {
        LanriLorLogger.warnWithThrowable(
            CDD_LOG,
            "Failed to complete compromised detection. Error code: ${
                ErrorCode.findByCode(errorCode)?.name
            }"
        )
        listener.onError(ErrorCode.findByCode(errorCode)!!)
    }

    fun retrieveRulesFromStorage(): RulesFromStorage {
        LanriLorLogger.debugWithThrowable(CDD_LOG, "retrieveRulesFromStorage")
        // Storage counts as unavailable when caching is disabled or the SDK is IDLE.
        if (config.cacheDisabled || SdkContextHolder.getContext().state == SDKContext.State.IDLE) {
            return RulesFromStorage(
                null,
                null,
                ErrorCode.ENGINE_PAYLOAD_UNAVAILABLE_IN_STORAGE.code
            )
        }
        val encodedPayloadInStorage: String? = sharedPreferences.getString(
            "DynamicCDDPayload",
            null
        )
        val payload: ByteArray? = encodedPayloadInStorage?.let { Base64Utils.decodeBase64(it) }
        val payloadSignature =
            sharedPreferences.getString("DynamicCDDPayloadSignature", null)
        // With caching enabled, the code is a literal 0 even when nothing is stored; payload and
        // signature are then null. A stored payload is Base64-decoded back to bytes.
        return RulesFromStorage(payload, payloadSignature, 0)
    }

    fun storeRulesPayload(
        payload: ByteArray,
        payloadSignature: String
    ): Boolean {
        // Caching must be enabled and the SDK must not be IDLE. The return value tells the caller
        // whether the write was made.
        val shouldBeStored = config.cacheDisabled == false &&
                SdkContextHolder.getContext().state != SDKContext.State.IDLE
        if (shouldBeStored) {
            LanriLorLogger.debugWithThrowable(
                CDD_LOG,
                "store new payload with payloadSignature."
            )
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            sharedPreferences.edit()
                .putString("DynamicCDDPayload", ByteArrayUtilsKt.toBase64(payload))
                .putString("DynamicCDDPayloadSignature", payloadSignature)
                .apply()
        }
        return shouldBeStored
    }

    fun storeRulesVerificationPayload(key: String, payload: ByteArray): Int {
        // Verification data is gated by trustCachedDisabled rather than cacheDisabled, so it can
        // be stored while payload caching is off. Each key gets its own preference entry,
        // DynCDDVerification- followed by the key.
        val shouldBeStored = SdkContextHolder.getContext().state != SDKContext.State.IDLE &&
                config.trustCachedDisabled == false
        if (shouldBeStored) {
            sharedPreferences.edit()
                .putString("DynCDDVerification-$key", ByteArrayUtilsKt.toBase64(payload))
                .apply()

            return ErrorCode.SUCCESS.code
        }
        return ErrorCode.ERROR_VERIFICATION_PAYLOAD_STORE.code
    }

    fun loadStoredRulesVerificationPayload(key: String): ByteArray? {
        // The gate mirrors storeRulesVerificationPayload. With trust caching disabled or the SDK
        // IDLE, this returns null even if an entry exists, and a missing entry also yields null.
        val shouldBeLoaded = SdkContextHolder.getContext().state != SDKContext.State.IDLE &&
                config.trustCachedDisabled == false
        if (shouldBeLoaded) {
            return sharedPreferences.getString(
                "DynCDDVerification-$key",
                null
            )?.let { Base64Utils.decodeBase64(it) }
        } else {
            return null
        }
    }

    /**
     * Only the field is replaced and nothing is fetched again. Every method reads config on each
     * call, so new URLs and flags apply from the next call on.
     */
    internal fun overwriteConfig(config: Config) {
        LanriLorLogger.debugWithThrowable(CDD_LOG, "overwriteConfig() calledwith [$config]")
        this.config = config
    }

    /**
     * These resolve through SdkContextHolder.getContext() on every access, so they follow whichever context is
     * current.
     */
    private val context: Context
        get() = sdkContext.context
    private val sdkContext: SDKContext
        get() = SdkContextHolder.getContext()
    /**
     * The payload, signature and verification entries all live in this preference store, so a
     * context change also switches the store they are read from.
     */
    private val sharedPreferences: SharedPreferences
        get() = sdkContext.securePreferences
}

/**
 * Log tag shared by every log call in EngineCallbacks.
 */
const val CDD_LOG = "DynDCD_DynamicCDD"
