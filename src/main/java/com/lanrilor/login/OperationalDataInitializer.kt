/*
 * Feeds the OperationalData reporting library through its Settings store under the
 * "com.vmware.feature.operationaldata" name. initOpData picks the production or staging server
 * from the debuggable flag, sets opDataInitialized inside a launched block and registers
 * ActivityLifecycleObserver. On each activity start that observer calls the device-id, product,
 * management-mode, enrollment and additional-info steps here. Several writers check
 * opDataInitialized first and skip or fall back when it is false. Values come from secure
 * preferences, SessionCredentials, an MDM status request, peer channels and SDK configuration, and
 * are stored as strings; UNINITIALIZED and UNAVAILABLE mark values not yet obtainable or not
 * obtainable at all.
 */
package com.lanrilor.login

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Base64
import app.codec.CharKeyD
import app.codec.StringDecryptor
import app.concurrent.DefaultTaskExecutor
import app.network.OpAppStatusData
import app.crypto4.KeyGuardCache
import app.util.Logger as LanriLorLogger
import app.util.PackageUtils
import app.util.ReportAdapterUtil
import com.lanrilor.core.LanriLorDevice
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil
import com.lanrilor.net.HMACHeader
import com.lanrilor.net.MDMStatusV1Message
import com.lanrilor.net.MDMStatusV1Message.Response.EnrollmentStatus.*
import com.lanrilor.net.MDMStatusV2Message
import com.lanrilor.opdata.OpDataManagementMode
import com.lanrilor.sdk.SDKConstants
import com.lanrilor.sdk.SDKManager
import com.lanrilor.sdk.context.SDKContextException
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import app.p2p.CommonIdChannel
import app.p2p.ChannelRegistry
import app.p2p.TimerConfigHolder
import com.lanrilor.signaturevalidation.PackageSignatureCheckUtility
import com.lanrilor.storage.PreferenceErrorListener
import com.vmware.xsw.opdata.OperationalData
import com.vmware.xsw.opdata.OperationalDataStartup
import com.vmware.settings.Settings
import com.vmware.settings.Value
import com.vmware.xsw.settings.logger.LoggerFacade
import feature.FeatureModuleUtils
import com.lanrilor.feature.FeatureRegistry
import androidx.annotation.VisibleForTesting
import java.lang.reflect.InvocationTargetException
import java.net.MalformedURLException
import java.util.UUID
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import sdk.config.CustomConfiguration
import sdk.config.SdkHost
import sdk.prefs.SdkContextHolder
import sdk.prefs.SessionCredentials
import codec.CharKeyA
import codec.CharKeyB

/**
 * The ids of the features the registry knows. FeatureRegistry does not list them yet; a member
 * `featureIds` added there takes precedence over this, until then no feature is reported.
 */
private val FeatureRegistry.featureIds: Collection<String>?
    get() = null

/**
 * Because this is a Kotlin object, opDataInitialized is one process-wide flag shared by all
 * callers. KoinComponent supplies get for SessionCredentials, MDMStatusV2Message and
 * FeatureModuleUtils.
 */
object OperationalDataInitializer : KoinComponent {

    private const val TAG = "OperationalDataInitializer"
    private const val CUSTOMER_UUID_KEY = "store.secure.sdk.customer.uuid"
    private const val ENROLLMENT_STATUS_KEY = "store.secure.sdk.enrollmentStatus"
    /**
     * Placeholder written by uninitializedSet when OpData was not ready. UNAVAILABLE is written
     * instead when OpData was ready but nothing could be fetched or found cached.
     */
    private const val UNINITIALIZED = "uninitialized"
    private const val UNAVAILABLE = "unavailable"
    private const val SDK_VERSION_KEY = "store.secure.sdk.version"
    private const val CONSOLE_VERSION_KEY = "store.secure.sdk.console.version"
    private const val CONSOLE_ID_KEY = "store.secure.sdk.console.id"
    private const val MANAGEMENT_MODE_KEY = "store.secure.sdk.managementMode"

    private const val DEVICE_UUID_KEY = "store.secure.shared.sdk.device.uuid"

    /**
     * Set to true only in the block launched by initOpData, and never reset to false here. While
     * it is false, initOpDataAdditionalInfo, setManagementMode and clearManagementMode take their
     * not-initialized paths.
     */
    private var opDataInitialized = false

    private const val SDK_PACKAGE = "com.lanrilor.sdk"

    /**
     * Initialize the Vmware OperationalData SDK
     *
     * @param application The Android application hosting this SDK
     */
    fun initOpData(application: Application, sdkDataModel: SDKDataModel) {
        // Returns early once the flag is set, leaving the server, logger and observer as the first
        // completed call left them.
        if (opDataInitialized) {
            return
        }
        LanriLorLogger.debug(TAG, "Initializing operational data")
        OperationalDataStartup.initializeWithChameleon(application)
        // The flag is set in this block right after selectServer, so it never reads true before a
        // server has been chosen.
        OperationalDataStartup.launchInScope {
            // Set OperationalData server endpoint
            val server = if (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) {
                // FLAG_DEBUGGABLE unset (bitwise AND gives 0) selects Production; any debuggable
                // build selects Staging.
                LanriLorLogger.info(TAG, "Use production endpoint for Operational Data")
                OperationalData.ReportingServer.Production
            } else {
                LanriLorLogger.info(TAG, "Use staging endpoint for Operational Data")
                OperationalData.ReportingServer.Staging
            }
            OperationalData.selectServer(server)
            opDataInitialized = true
        }

        // Routes Settings-module log lines to the app logger; SdkLogForwarder also reports
        // error-level lines through ReportAdapterUtil.
        LoggerFacade.setGlobalLogger(SdkLogForwarder("", application))
        // Attach Lifecycle observer to the Android platform
        application.registerActivityLifecycleCallbacks(ActivityLifecycleObserver(application, sdkDataModel))
    }

    /**
     * verify OpData is initialized
     *
     * @return true if OpData is initialized
     */
    fun isOpDataInitialized(): Boolean {
        return opDataInitialized
    }

    /**
     * Thrown and caught inside initOpDataAdditionalInfo, so an uninitialized call reaches the same
     * fallback as an SDKContextException.
     */
    class OpDataNotInitializedException : RuntimeException("'initialiseOperationalData' has not been called")

    /**
     * Updates the customer UUID and the console version in the Settings module.
     */
    fun initOpDataAdditionalInfo(context: Context, callback: (() -> Unit)? = null) {
        /**
         * Fallback for both caught errors: each key gets a placeholder only if it does not exist
         * yet, so values from an earlier run survive. The value passed is what getString returned
         * with UNINITIALIZED as its default, and setDefaultString ignores it when the key already
         * exists.
         */
        fun uninitializedSet() {
            OperationalDataStartup.launchInScope {
                val accessor = Settings.getByName("com.vmware.feature.operationaldata")
                val cidInitialvalue = accessor.getString(CUSTOMER_UUID_KEY, UNINITIALIZED)
                setDefaultString(accessor, CUSTOMER_UUID_KEY, cidInitialvalue)
                val cVerInitialvalue = accessor.getString(CONSOLE_VERSION_KEY, UNINITIALIZED)
                setDefaultString(accessor, CONSOLE_VERSION_KEY, cVerInitialvalue)
            }
        }

        /**
         * Runs on DefaultTaskExecutor because fetchCustomerGroupId sends a network request. The
         * callback at the end runs after success or after either caught exception, but any other
         * exception skips it.
         */
        DefaultTaskExecutor.runParallel {
            LanriLorLogger.debug(TAG, "Updating Settings module with values from SDK and console")
            try {
                if (!isOpDataInitialized()) {
                    throw OpDataNotInitializedException()
                }

                val accessor = Settings.getByName("com.vmware.feature.operationaldata")
                val customerId = fetchCustomerGroupId(context)
                // A null or empty result means no request was made or the response had no id. The
                // stored value is then kept, and only an empty one becomes UNAVAILABLE.
                if (!customerId.isNullOrEmpty()) {
                    accessor.setString(CUSTOMER_UUID_KEY, customerId)
                } else {
                    // if no customer UUID is cached or fetched don't overwrite
                    if (TextUtils.isEmpty(accessor.getString(CUSTOMER_UUID_KEY, ""))) {
                        accessor.setString(CUSTOMER_UUID_KEY, UNAVAILABLE)
                    }
                }

                val previousVersion = accessor.getString(CONSOLE_VERSION_KEY, "")
                // Example: with "X" stored and no "console_version" in secure preferences, "X"
                // comes back and is rewritten unchanged. With neither present, the empty result
                // sends the else branch to write UNAVAILABLE.
                val consoleVersion = getConsoleVersion(previousVersion)

                if (!consoleVersion.isNullOrEmpty()) {
                    accessor.setString(CONSOLE_VERSION_KEY, consoleVersion)
                } else {
                    // if no console cached or fetched don't overwrite
                    if (TextUtils.isEmpty(previousVersion)) {
                        accessor.setString(CONSOLE_VERSION_KEY, UNAVAILABLE)
                    }
                }
            } catch (ex: OpDataNotInitializedException) {
                LanriLorLogger.errorWithThrowable(
                        TAG,
                        "OpDataNotInitializedException while setting Operational Data additional info",
                        ex
                )
                uninitializedSet()
            } catch (ex: SDKContextException) {
                LanriLorLogger.errorWithThrowable(
                        TAG, "SDKContextException while setting Operational Data additional info",
                        ex
                )
                uninitializedSet()
            }

            callback?.invoke()
            LanriLorLogger.debug(TAG, "Operational Data additional info initialized")
        }
    }

    /**
     * Reads "console_version" from secure preferences and falls back to defValue when it is
     * absent. initOpDataAdditionalInfo passes the stored Settings value, so a missing preference
     * keeps it.
     */
    fun getConsoleVersion(defValue: String): String? {
        val sharedPreferences = SdkContextHolder.getContext().getSecurePreferences()
        return sharedPreferences.getString("console_version", defValue)
    }

    /**
     * DeprecationLevel.ERROR makes any call a compile error, and the body does nothing.
     */
    @Deprecated(
            message = "Use initOpDataAdditionalInfo() if you need to initialise the Customer GUID and Console version",
            replaceWith = ReplaceWith("initOpDataAdditionalInfo(context: Context, dataModel: SDKDataModel)"),
            level = DeprecationLevel.ERROR
    )
    fun initOpDataLegacy(context: Context, dataModel: SDKDataModel) {
    }

    /**
     * With no enrolled anchor package, an app in SDKConstants.PACKAGE_NAMES gets UNKNOWN. Any
     * other app keeps its old mode until "sdk_settings_fetch_time" is non-zero and then gets
     * STAND_ALONE. With an anchor package, the anchor's enrollment status is mapped through
     * OpDataManagementMode.MAPPER. Exceptions are logged rather than thrown.
     */
    @VisibleForTesting
    fun setManagementMode(context: Context) {
        if (!opDataInitialized) {
            LanriLorLogger.info(TAG, "Unable to set Mode. OpData to be initialized")
            return
        }
        try {
            val accessor = Settings.getByName("com.vmware.feature.operationaldata")
            val modeString = if (TextUtils.isEmpty(SDKManager.getCurrentEnrolledAnchorAppPackage(context))) {
                // The early return inside the if-expression skips the shared write below, so
                // UNKNOWN is written here directly.
                if (context.packageName in SDKConstants.PACKAGE_NAMES) {
                    accessor.setString(MANAGEMENT_MODE_KEY, OpDataManagementMode.UNKNOWN.value)
                    LanriLorLogger.debug(TAG, "Reporting management mode unknown as HUB is not yet enrolled or may unenrolled")
                    return
                }
                // no SDK settings fetched yet: leave the mode as it is
                val sharedPreferences = SdkContextHolder.getContext().getSecurePreferences()
                val fetchTime = sharedPreferences.getLong("sdk_settings_fetch_time", 0L)
                if (fetchTime == 0L) {
                    return
                }

                LanriLorLogger.debug(TAG, "Reporting operational data management mode as 'standalone'")
                OpDataManagementMode.STAND_ALONE.value
            } else {
                // SDKManager.init(context) supplies the anchor app's enrollment status, and MAPPER
                // turns it into the mode whose value string is stored below.
                val comMdmAnchorAppStatus = SDKManager.init(context).anchorAppEnrollmentStatus
                val opDataMode = OpDataManagementMode.MAPPER.fromEnrollmentState(comMdmAnchorAppStatus)
                LanriLorLogger.debug(TAG, "Reporting operational data management mode as '${opDataMode.value}'")
                opDataMode.value
            }
            accessor.setString(MANAGEMENT_MODE_KEY, modeString)
        } catch (e: Exception) {
            LanriLorLogger.errorWithThrowable(TAG, "Failed to set management mode in Settings module", e)
        }
    }

    /**
     * Makes sure dataModel.sessionId is set and mirrored into Settings, keeping an existing
     * non-blank sessionId as is. Otherwise it tries a peer query, then the stored DEVICE_UUID_KEY
     * value, then a fresh random UUID, so the id stays the same across launches once stored.
     * Afterwards it writes the id, the version from PackageUtils and a fixed console id on every
     * call.
     */
    fun generateDeviceIdIfNotExists(p2pContext: ChannelRegistry, dataModel: SDKDataModel, context: Context) {
        LanriLorLogger.debug(TAG, "Check if device id for Operational Data exists")

        val accessor = Settings.getByName("com.vmware.feature.operationaldata")

        if (dataModel.sessionId.isNullOrBlank()) {
            LanriLorLogger.debug(TAG, "Trying to get device id from peer")
            var discoveredId = false
            if (refreshDeviceUuidFromP2P(p2pContext, context)) {
                // A true result only means queryPeers returned without throwing; the id counts as
                // found only if sessionId is non-blank after the query.
                discoveredId = !dataModel.sessionId.isNullOrBlank()
            }
            if (!discoveredId) {
                val savedDeviceUuid = accessor.getString(DEVICE_UUID_KEY, "")
                val deviceID: String
                if (TextUtils.isEmpty(savedDeviceUuid)) {
                    val uuid = UUID.randomUUID()
                    deviceID = uuid.toString()
                } else {
                    deviceID = savedDeviceUuid
                }
                dataModel.sessionId = deviceID
            }
        }

        // Reached on every path, so when the call completes the Settings copy matches sessionId.
        accessor.setString(DEVICE_UUID_KEY, dataModel.sessionId)
        accessor.setString(SDK_VERSION_KEY, PackageUtils.getConsoleVersion())
        accessor.setString(CONSOLE_ID_KEY, "Workspace ONE UEM")
    }

    /**
     * Seeds the enrollment status with "Unknown" only when none is stored, so a status already
     * written by updateEnrollmentStatus is not replaced.
     */
    @VisibleForTesting
    fun ensureEnrollmentStatus() {
        val accessor = Settings.getByName("com.vmware.feature.operationaldata")
        val enrollmentStatus =
                accessor.getString(ENROLLMENT_STATUS_KEY, "")

        if (enrollmentStatus.isEmpty()) {
            updateEnrollmentStatus(
                    MDMStatusV1Message.Response.EnrollmentStatus.Unknown
            )
        }
    }

    /**
     * UnEnrolled is written as "Unenrolled", which differs in case from the constant's name.
     * Unknown and any status not listed fall to "Unknown".
     */
    private fun statusToString(it: MDMStatusV1Message.Response.EnrollmentStatus): String {
        return when (it) {
            Discovered -> "Discovered"
            Registered -> "Registered"
            EnrollmentInProgress -> "EnrollmentInProgress"
            Enrolled -> "Enrolled"
            EnterpriseWipePending -> "EnterpriseWipePending"
            DeviceWipePending -> "DeviceWipePending"
            Retired -> "Retired"
            UnEnrolled -> "Unenrolled"
            DeviceNotFound -> "DeviceNotFound"
            else -> "Unknown"
        }
    }

    fun updateEnrollmentStatus(status: MDMStatusV1Message.Response.EnrollmentStatus) {
        // The write happens in the block handed to launchInScope, not directly in this method.
        OperationalDataStartup.launchInScope {
            val accessor = Settings.getByName("com.vmware.feature.operationaldata")
            accessor.setString(
                    ENROLLMENT_STATUS_KEY,
                    statusToString(status)
            )
        }
    }

    /**
     * Writes value only when the key is absent, so any existing entry for the key is kept.
     */
    private fun setDefaultString(accessor: Settings, key: String, value: String?) {
        if (!accessor.exists(key)) {
            accessor.setString(key, value)
        }
    }

    /**
     * Attempt to retrieve the customer group ID from console. Return null in case of problems
     */
    fun fetchCustomerGroupId(context: Context): String? {
        val sharedPreferences = SdkContextHolder.getContext().getSecurePreferences()
        val sessionCredentials = get<SessionCredentials>()
        val key = sessionCredentials.key
        // If KeyGuardCache reports the session key as zeroed, no request is made and null is
        // returned.
        if (KeyGuardCache.isZeroed(key)) {
            LanriLorLogger.error(TAG, "SDK may not be ready to execute request")
            return null
        }

        val header = HMACHeader.Builder()
                .setKey(key)
                .setGroup(context.packageName)
                .setDeviceUID(LanriLorDevice.getAwDeviceUid(context))
                .build()

        // MDMStatusV2Message is obtained from Koin with these four parameters in this order; the
        // host comes from secure preferences with an empty default.
        val mdmStatusMessage = get<MDMStatusV2Message> {
            parametersOf(
                    "",
                    LanriLorDevice.getAwDeviceUid(context),
                    sharedPreferences.getString("host", ""),
                    header
            )
        }
        try {
            mdmStatusMessage.send()

            // Returns the CustomerOrganizationGroupUuId string when the response has it, and null
            // for a missing field or a null response. Only MalformedURLException and JSONException
            // are caught here; other exceptions reach the caller.
            return mdmStatusMessage.jsonResponse?.let {
                if (it.has("CustomerOrganizationGroupUuId")) {
                    it.getString("CustomerOrganizationGroupUuId")
                } else null
            }
        } catch (e: MalformedURLException) {
            LanriLorLogger.errorWithThrowable(
                    TAG, "could not call mdm v2 status endpoint",
                    e
            )
        } catch (e: JSONException) {
            LanriLorLogger.errorWithThrowable(
                    TAG, "Failed to parse customer group id from JSON response",
                    e
            )
        }
        return null
    }

    fun setProductInfoForThirdParty(context: Context) {
        // Don't override product info if it's an LanriLor app
        val accessor = Settings.getByName("com.vmware.feature.operationaldata")
        val packageName = context.packageName
        // Obtains the PackageManager by reflection. The class and the no-argument method are named
        // by strings that StringDecryptor produces from the key seeds, and the method is invoked
        // on context.
        val clazz = Class
                .forName(
                        StringDecryptor.decrypt(
                                "",
                                (CharKeyA.seedA() xor 0x3b452855).toChar(),
                                (CharKeyB.seedB() xor 0xfa18565b.toInt()).toChar()
                        )
                )
        val method = clazz.getMethod(
                StringDecryptor.decrypt(
                        "",
                        (CharKeyB.seedB() xor 0xfa18560a.toInt()).toChar(),
                        (CharKeyD.seedD() xor 0x16e3ba9e).toChar()
                )
        )
        // Unwrapping InvocationTargetException lets the invoked method's own exception propagate;
        // nothing here catches it, so it reaches the caller.
        val packageManager: PackageManager = try {
            method.invoke(context) as PackageManager
        } catch (ite: InvocationTargetException) {
            throw ite.cause!!
        }

        // Apps recognised by PackageSignatureCheckUtility keep their own product attributes, and
        // any other app gets the four below. The product id is the SHA-256 of the package name,
        // Base64-encoded on one line with NO_WRAP, so the same package always gets the same id.
        if (!PackageSignatureCheckUtility.isLanriLorApp(packageName, packageManager)) {
            LanriLorLogger.debug(
                    TAG,
                    "Overriding product information for 3rd party application"
            )
            // Product ID
            accessor.custom(
                    "set",
                    "attributes.product.id",
                    Value.createWithString(Base64.encodeToString(OpenSSLCryptUtil.sha256Hash(context.packageName), Base64.NO_WRAP))
            )

            // Product name
            accessor.custom(
                    "set",
                    "attributes.product.name",
                    Value.createWithString("Workspace ONE SDK")
            )
            // Product version
            accessor.custom(
                    "set",
                    "attributes.product.version",
                    Value.createWithString(PackageUtils.getConsoleVersion())
            )

            // Product patch version
            accessor.custom(
                    "set",
                    "attributes.product.version.build",
                    Value.createWithString("")
            )
        }
    }

    /**
     * DeprecationLevel.ERROR makes any call a compile error, and the body always returns false.
     */
    @Deprecated(
            message = "Use generateDeviceIdIfNotExists() if you really need to refresh the device UUID",
            replaceWith = ReplaceWith("generateDeviceIdIfNotExists(app, dataModel)"),
            level = DeprecationLevel.ERROR
    )
    fun refreshDeviceUuid(p2pContext: ChannelRegistry, context: Context): Boolean {
        return false
    }

    /**
     * Queries peers on the default common-id channel with the timeout and unit that
     * TimerConfigHolder holds for that channel. The return inside let leaves the whole function
     * with true as soon as queryPeers returns. An exception or a missing channel instead yields a
     * message, which is logged, reported as XSW_ERROR and followed by false.
     */
    private fun refreshDeviceUuidFromP2P(p2pContext: ChannelRegistry, context: Context): Boolean {
        LanriLorLogger.debug(TAG, "Refreshing device UUID from P2P")
        val channel = p2pContext.getChannel(CommonIdChannel.defaultChannelId())
        val logMessage = channel?.let {
            val timerConfig = TimerConfigHolder.getInstance(context)
            val timeout = timerConfig.getTimeoutMs(CommonIdChannel.defaultChannelId())
            val unit = timerConfig.getTimeUnit(CommonIdChannel.defaultChannelId())
            try {
                it.queryPeers(timeout, unit, 1, null)
                return true
            } catch (e: InterruptedException) {
                "P2P refresh interrupted: ${e.message}"
            } catch (e: Exception) {
                "P2P refresh failed: ${e.message}"
            }
        } ?: "Refresh failed, channel ${CommonIdChannel.defaultChannelId()} not found"

        LanriLorLogger.debug(TAG, logMessage)
        ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.XSW_ERROR, logMessage)
        return false
    }

    /**
     * Blanks the mode by writing an empty string rather than removing the key. It is skipped with
     * a warning before OpData is initialized, and any exception is logged.
     */
    fun clearManagementMode() {
        try {
            if (!opDataInitialized) {
                LanriLorLogger.warning(TAG, "Unable to clear the mode. OpData not yet initialized")
                return
            }
            val accessor = Settings.getByName("com.vmware.feature.operationaldata")
            LanriLorLogger.debug(TAG, "Clearing enrollment state on un-enrollment")
            accessor.setString(MANAGEMENT_MODE_KEY, "")
        } catch (e: Exception) {
            LanriLorLogger.errorWithThrowable(TAG, "Failed to set management mode in Settings module", e)
        }
    }

    /**
     * Reports SDK feature state as key/value pairs under SDK_PACKAGE, all inside one launched
     * block. Host flags come first when appContext is an SdkHost with flags set. Then come four
     * passcode and tunnel policy values, with "" for a missing string, followed by the DLP keys
     * and the feature-module ids.
     */
    fun enableLifecycleTracking(settings: Settings, sdkConfig: CustomConfiguration, appContext: Context) {
        LanriLorLogger.debug(TAG, "Set SDK feature to Operational Data lifecycle tracking")
        OperationalDataStartup.launchInScope {
            if (appContext is SdkHost && appContext.flags != null) {
                appContext.flags!!.allSettings.forEach { reportFeature ->
                    OperationalData.setFeatureData(SDK_PACKAGE, reportFeature.toPair())
                }
            }
            OperationalData.setFeatureData(
                    SDK_PACKAGE,
                    "EnableSingleSignOn" to
                            (sdkConfig.getGroup("PasscodePoliciesV2").getString("EnableSingleSignOn") ?: "")
            )
            OperationalData.setFeatureData(
                    SDK_PACKAGE,
                    "AuthenticationType" to
                            (sdkConfig.getGroup("PasscodePoliciesV2").getString("AuthenticationType") ?: "")
            )
            OperationalData.setFeatureData(
                    SDK_PACKAGE,
                    "EnableIntegratedAuthentication" to
                            (sdkConfig.getGroup("PasscodePoliciesV2").getString("EnableIntegratedAuthentication") ?: "")
            )
            OperationalData.setFeatureData(
                    SDK_PACKAGE,
                    "EnableAppTunnel" to
                            (sdkConfig.getGroup("AppTunnelingPoliciesV2").getString("EnableAppTunnel") ?: "")
            )

            val dlpFeatures = sdkConfig.getGroup("DataLossPreventionV2")
            // Kotlin's toBoolean is true only for "true" in any case, so "TRUE" reports while a
            // missing or other value skips DLP reporting. When reported, each DLP key is sent with
            // "false" as the default for its value.
            val shouldReportDlpFeatures =
                    dlpFeatures != null && dlpFeatures.getString("EnableDataLossPrevention").toBoolean()
            if (shouldReportDlpFeatures) {
                LanriLorLogger.debug(TAG, "Data loss prevention is enabled, report it to Opdata feature tracking")
                dlpFeatures.keySet().map {
                    it to dlpFeatures.getString(it, "false")
                }.forEach { reportFeature ->
                    OperationalData.setFeatureData(SDK_PACKAGE, reportFeature)
                }
            }

            // check if feature module is enabled, if yes, report it to Opdata feature tracking
            val featureModuleUtils = get<FeatureModuleUtils>()
            // When the feature flag is on, each feature id is sent with its enabled state, which
            // defaults to false.
            if (featureModuleUtils.isFeatureFlagEnabled()) {
                LanriLorLogger.info(TAG, "Feature module is enabled. Report feature to Opdata feature tracking")
                val registry = featureModuleUtils.registry
                registry?.featureIds?.let { featureIds ->
                    featureIds.forEach { featureId: String ->
                        OperationalData.setFeatureData(SDK_PACKAGE, featureId to featureModuleUtils.isEnabled(featureId, false))
                    }
                }
            }
        }
    }

    /**
     * Uses the current status as the feature key and the action code as its value. Both are turned
     * into strings by templates, so a null field becomes "null".
     */
    fun reportAppStatus(opAppStatusData: OpAppStatusData) {
        LanriLorLogger.debug(TAG, "AppStatus : ${opAppStatusData.currentAppStatus} AppStatusAction : ${opAppStatusData.statusActionCode}")
        OperationalData.setFeatureData(
                SDK_PACKAGE,
                "${opAppStatusData.currentAppStatus}" to "${opAppStatusData.statusActionCode}"
        )
    }
}
