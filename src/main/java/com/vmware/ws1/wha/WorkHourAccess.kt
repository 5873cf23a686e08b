/*
 * Applies a work-hour access policy to the host application by combining two feature gates, an
 * activity lifecycle delegate, a recurrent scheduler and a controller that refreshes and evaluates
 * the policy. enablePolicy registers the delegate, whose callback runs check() when UI opens and
 * stops the scheduler otherwise. check() runs on an IO coroutine: it refreshes the profile at most
 * once per interval, asks the controller to evaluate access, and re-arms the scheduler while the
 * UI is in the foreground. Token-provider hooks pause checks while a new access token is fetched
 * and resume them afterwards. disablePolicy undoes all of this and reports NOT_RESTRICTED to
 * listeners.
 */
package com.vmware.ws1.wha

import android.app.Activity
import android.app.Application

import app.network.TooManyRequestsResult

import app.util.Logger as LanriLorLogger
import app.util.DateUtils2

import com.lanrilor.sdk.context.SDKContext
import com.vmware.ws1.lorvemex.HubService
import com.vmware.ws1.lorvemex.LorveMexAdministrator
import com.vmware.ws1.wha.ActivityLifecycleDelegate.UIChangeCallback
import com.vmware.ws1.wha.authorize.VIDMAuthenticationService
import com.vmware.ws1.wha.storage.CachePolicy
import com.vmware.ws1.wha.storage.ConfigStorage
import com.vmware.ws1.wha.ui.BlockUI
import com.vmware.ws1.wha.ui.UIProvider
import com.vmware.ws1.wha.util.TimeParser
import com.vmware.ws1.wha.worker.ApplicationAccessStatus
import com.vmware.ws1.wha.worker.ApplicationAccessStatusKt
import com.vmware.ws1.wha.worker.WorkHourPolicyType
import com.vmware.ws1.wha.worker.WorkHoursAccessProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

import sdk.config.SdkHost
import sdk.config.SdkProfileHolder
import sdk.config.SdkSettingsFetcher

/**
 * WorkHourAccess(WHA) is used to apply work hour access policy to the application.
 */
class WorkHourAccess(private val application: Application) : KoinComponent {

    /**
     * Key read both from the SDKContext custom setting and from the CustomSettingsV2 JSON in the
     * profile holder.
     */
    private val enableFrontlineWorker = "enableFrontlineWorker"

    // 4 hours in milliseconds
    private val policyRefreshInterval = 14400000
    /**
     * Shortened by a retryAfter value after a too-many-requests response, and restored to the full
     * interval on the next successful claim or in disablePolicy.
     */
    private var currentPolicyRefreshInterval = policyRefreshInterval
    /**
     * Epoch millis of the last claimed refresh; 0 lets the next claim succeed at once.
     * refreshPolicy and disablePolicy reset it to 0.
     */
    private var lastPolicyRefreshTime: Long = 0

    /**
     * True between the onFetchAccessToken and onTokenFetched hooks; while true, check() does
     * nothing. stopScheduler and disablePolicy also clear it.
     */
    private var waitingForAccessToken = false

    /**
     * This method returns status of work hour access
     */
    var enabled: Boolean = false
        /**
         * Set to true only by enablePolicy after both gates pass, and back to false by
         * disablePolicy; check() is a no-op while false.
         */
        private set

    /**
     * This method returns WorkHourAccessConfiguration
     */
    var workHourAccessConfiguration = WorkHourAccessConfiguration()
        /**
         * Replaced only when setWorkHourConfiguration receives a non-null value.
         */
        private set

    /**
     * The same proxy is handed to the controller, so controller results and disablePolicy's
     * NOT_RESTRICTED status reach the same registered listeners.
     */
    private val applicationStatusProxy: ApplicationAccessStatusProxy = ApplicationAccessStatusProxy

    private val uiCallback = object : UIChangeCallback {
        override fun onUIChange(state: UIChangeCallback.State, activity: Activity) {
            LanriLorLogger.logInfo(TAG, "onUIChange() called with [$state] and [${activity::class.java.canonicalName}]")
            if (state == UIChangeCallback.State.OPEN) {

                val authenticationService: HubService.AuthenticationService = get()
                // While authentication is in progress the check is skipped, not deferred.
                if (!authenticationService.isAuthenticationInProgress()) {
                    check()
                } else {
                    LanriLorLogger.logWarning(TAG, "Wait for identification process to complete")
                }
            } else {
                stopScheduler()
            }
        }
    }

    private val uiProvider: UIProvider
    /**
     * Property initializers run in declaration order: uiCallback must exist before the delegate is
     * built, and the init block must assign uiProvider before the controller below is created with
     * it.
     */
    private val uiDelegate: ActivityLifecycleDelegate =
        KoinJavaComponent.get(ActivityLifecycleDelegate::class.java, null) { parametersOf(uiCallback) }

    init {
        uiProvider = get(parameters = {parametersOf(uiDelegate) })
    }

    private val workerProvider: WorkHoursAccessProvider = get()
    private val configStorage: ConfigStorage = get()
    private var controller: AndroidWorkHoursAccessController =
        AndroidWorkHoursAccessController(
            application.applicationContext,
            workerProvider,
            uiProvider,
            applicationStatusProxy,
            configStorage
        )

    /**
     * Each tick calls check(ACTIVE), and check restarts the scheduler only while in the
     * foreground, so the loop stops once the UI leaves the foreground or the gates in check fail.
     */
    private val scheduler = RecurrentScheduler({
        check(CachePolicy.ACTIVE)
    })

    /**
     * SupervisorJob keeps a failing check coroutine from cancelling the scope, so later launches
     * still run; IO suits the network fetch.
     */
    private val checkScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val isAppSettingsEnabled: Boolean
        /**
         * Checks if the feature is enabled through app settings
         */
        get() {
            // False when the application does not implement SdkHost or has no flags.
            return (application as? SdkHost)?.flags?.getBoolean("workHourAccessEnabled") ?: false
        }

    private val isFeatureEnabled: Boolean
        /**
         * Checks if the feature is enabled through app or profile settings
         */
        get() {
            val enabledByProfileSetting =
                get<SDKContext>()?.sdkConfiguration?.getCustomSetting(
                    enableFrontlineWorker, false
                ) ?: false
            // Either source alone is enough to enable the feature.
            return enabledByProfileSetting || isFeatureEnabledByApp
        }

    /**
     * Checks if the feature is enabled through the custom settings of the SDK profile
     */
    private val isFeatureEnabledByApp: Boolean
        get() {
            // Without an initialized holder the profile is not read and the result is false.
            if (SdkProfileHolder.INSTANCE.isInitialized()) {
                try {
                    val profileData = SdkProfileHolder.INSTANCE.provider.getProfileBundle("CustomSettingsV2")
                    if (profileData != null) {
                        // A missing CustomSettings entry parses as an empty object, so optBoolean
                        // yields false.
                        val customSettings = JSONObject(profileData.getString("CustomSettings", "{}"))

                        return customSettings.optBoolean(enableFrontlineWorker)
                    }
                } catch (je: JSONException) {
                    // Malformed JSON is logged and falls through to false.
                    LanriLorLogger.debugWithThrowable(TAG,"Error parsing custom profile pull", je)
                }
            }
            return false
        }

    private fun registerActivityLifecycleDelegate() {
        application.registerActivityLifecycleCallbacks(uiDelegate)
    }

    private fun restartScheduler() {
        LanriLorLogger.logWarning(TAG,"restartScheduler() called")
        scheduler.restartSchedule()
    }

    private fun stopScheduler() {
        LanriLorLogger.logWarning(TAG,"stopScheduler() called")
        waitingForAccessToken = false
        scheduler.cancelSchedule()
    }

    private fun unregisterActivityLifecycleDelegate() {
        application.unregisterActivityLifecycleCallbacks(uiDelegate)
        uiDelegate.disable()
    }

    @Synchronized
    private fun claimPolicyRefresh(): Boolean {
        // Example: interval 14,400,000 and last refresh at T; at T+10,000,000 the left side is
        // below T, so false; at T+14,400,001 it is above, so true. Synchronized so two concurrent
        // coroutines cannot both claim the same window.
        if (TimeParser.getCurrentEpochTime() - currentPolicyRefreshInterval <= lastPolicyRefreshTime) return false
        lastPolicyRefreshTime = TimeParser.getCurrentEpochTime()
        // Restoring the full interval means a shortened retry interval applies to only one wait.
        currentPolicyRefreshInterval = policyRefreshInterval
        return true
    }

    @Synchronized
    fun check(cachePolicy: CachePolicy = CachePolicy.ACTIVE) {
        LanriLorLogger.logWarning(
            TAG,
            "check Task is called $isAppSettingsEnabled $isFeatureEnabled $enabled $waitingForAccessToken $lastPolicyRefreshTime")
        // If any gate fails nothing runs, and the scheduler is not re-armed.
        if (isAppSettingsEnabled && isFeatureEnabled && enabled && !waitingForAccessToken) {
            // The lock of this synchronized method covers only the gate and the launch; the
            // coroutine body runs later without it.
            checkScope.launch {
                if (claimPolicyRefresh()) {

                    val response = SdkSettingsFetcher.fetchModularSdkProfiles(application)

                    if (response is TooManyRequestsResult) {
                        // retryAfter is taken as seconds: 120 gives 120,000 ms, while 20,000 gives
                        // 20,000,000, capped to 14,400,000. lastPolicyRefreshTime was already set
                        // by the claim, so the next claim opens after the new interval.
                        response.retryAfter?.run {
                            val newInterval = this.toInt() * 1000
                            //the retry delay never exceeds the regular policyRefreshInterval
                            currentPolicyRefreshInterval = minOf(newInterval, policyRefreshInterval)

                            LanriLorLogger.logWarning(
                                TAG,
                                "Interval reset to ${this.toInt()}/$currentPolicyRefreshInterval"
                            )
                        }

                    }

                    // The profile refresh runs even after a too-many-requests response.
                    controller.refreshWorkHourAccessProfile()

                    LanriLorLogger.logWarning(
                        TAG,
                        "Next fetch will be executed after $currentPolicyRefreshInterval" +
                                ", at ${DateUtils2.formatMillis(
                                    lastPolicyRefreshTime + currentPolicyRefreshInterval,
                                    "EEE, dd MMM yyyy HH:mm:ss z"
                                )}")
                }

                // Access is evaluated on every passing check, whether or not a refresh was
                // claimed, using the caller's cache policy.
                controller.checkWorkHoursAccess(cachePolicy)

                // Each check re-arms the scheduler while the UI is in the foreground, and the
                // scheduler calls check(ACTIVE) again. This keeps checks recurring while the UI is open.
                if (uiDelegate.isInForeground()) {
                    restartScheduler()
                }

            }
        }
    }

    internal fun clearCustomBlockUI() {
        LanriLorLogger.logInfo(TAG,"clearCustomBlockUI() called")
        val privateProvider = uiProvider
        // Only a MutableUIProvider can hold a custom block UI; other providers are left unchanged.
        if (privateProvider is MutableUIProvider) {
            privateProvider.clearBlockUI()
        }
    }

    @Synchronized
    fun disablePolicy() {
        LanriLorLogger.logWarning(TAG, "disable TA-P")
        // After unregistering, lifecycle events no longer reach uiCallback; stopping the scheduler
        // then cancels pending ticks.
        unregisterActivityLifecycleDelegate()
        stopScheduler()
        // Skipped when no block UI is set; listeners are still notified on the next line.
        uiProvider.blockUI?.applyStatus(ApplicationAccessStatusKt.getNOT_RESTRICTED_STATUS())
        applicationStatusProxy.completed(ApplicationAccessStatus(ApplicationAccessStatus.Status.NOT_RESTRICTED, WorkHourPolicyType.UNKNOWN))

        enabled = false

        lastPolicyRefreshTime = 0
        currentPolicyRefreshInterval = policyRefreshInterval
        waitingForAccessToken = false

        // Clears the helper's token state, including what initializeLorveMexAdmin set.
        LorveMexTokenProviderHelper.reset()
    }

    @Synchronized
    fun enablePolicy(configuration: WorkHourAccessConfiguration? = null): Int {
        LanriLorLogger.logWarning(TAG, "enable TA-P ${uiDelegate.isInForeground()}")
        if (!isAppSettingsEnabled) {
            LanriLorLogger.logWarning(TAG, "Is app settings enabled $isAppSettingsEnabled")
            return -2
        } else if (!isFeatureEnabled) {
            LanriLorLogger.logWarning(TAG, "Is enabled $isFeatureEnabled")
            return -1
        } else {
            if (!enabled) {
                registerActivityLifecycleDelegate()
                // A null configuration keeps the existing one.
                setWorkHourConfiguration(configuration)
                enabled = true

                // In the background the scheduler is not started here; the next OPEN event runs
                // check, which restarts it.
                if (uiDelegate.isInForeground()) {
                    restartScheduler()
                }
            }
            return 0
        }
    }

    fun refreshPolicy() {
        LanriLorLogger.logInfo(TAG, "refreshPolicy() called")
        if (isAppSettingsEnabled) {
            if (isFeatureEnabled) {
                LanriLorLogger.logInfo(TAG,"refreshing work hour access profile")
                // Zeroing forces the next check's claim to succeed. This refresh runs on the
                // caller's thread, without the lock and without the enabled gate.
                lastPolicyRefreshTime = 0
                controller.refreshWorkHourAccessProfile()
            }
        }
    }

    /**
     * This method register ApplicationAccessStatusListener.
     */
    fun registerApplicationAccessStatusListener(listener: ApplicationAccessStatusListener) {
        applicationStatusProxy.registerListener(listener)
    }

    internal fun setCustomBlockUI(uiBlock: BlockUI) {
        LanriLorLogger.logInfo(TAG,"setCustomBlockUI() called")
        val privateProvider = uiProvider
        if (privateProvider is MutableUIProvider) {
            privateProvider.withBlockUI(uiBlock)
        }
    }

    /**
     * This method helps to update work hour access configuration
     */
    @Synchronized
    fun setWorkHourConfiguration(workHourAccessConfiguration: WorkHourAccessConfiguration?) {
        if (workHourAccessConfiguration != null) {
            this.workHourAccessConfiguration = workHourAccessConfiguration

            // Clearing first keeps an earlier custom block UI from persisting when the new
            // configuration has none.
            clearCustomBlockUI()

            workHourAccessConfiguration.customBlockUI?.also {
                this.setCustomBlockUI(it)
            }

            // Falls back to the injected authentication service, but only if it is a
            // VIDMAuthenticationService; otherwise null is stored and initializeLorveMexAdmin does
            // nothing.
            if (workHourAccessConfiguration.hubServiceAccessTokenProvider == null) {
                (get<HubService.AuthenticationService>() as? VIDMAuthenticationService)
                    .also {
                        workHourAccessConfiguration.hubServiceAccessTokenProvider = it
                        // Starts a fetch when no token is held yet; the completion only logs.
                        if (it?.accessToken == null) {
                            it?.fetchAccessToken(null) {
                                LanriLorLogger.logWarning(TAG,"Fetched in the beginning")
                            }
                        }
                    }
            }

            initializeLorveMexAdmin(workHourAccessConfiguration.hubServiceAccessTokenProvider)
        }
    }

    private fun initializeLorveMexAdmin(tokenProvider: LorveMexTokenProvider?) {
        if (tokenProvider != null) {
            // Installs the provider and the two hooks that pause and resume checks around token
            // fetches.
            LorveMexTokenProviderHelper.isTokenValid = true
            LorveMexTokenProviderHelper.setHubServiceTokenProvider(tokenProvider)

            // Makes check() a no-op until onTokenFetched runs.
            LorveMexTokenProviderHelper.onFetchAccessToken = {
                    LanriLorLogger.logWarning(TAG, "Disable scheduler while waiting for a new access token")
                    waitingForAccessToken = true
                }

            // Resumes and checks immediately instead of waiting for a scheduler tick.
            LorveMexTokenProviderHelper.onTokenFetched = {
                    LanriLorLogger.logWarning(TAG, "Re-enable scheduler now that a new token becomes available")
                    waitingForAccessToken = false
                    check()
                }

            val greenBoxServerUrl: String? = tokenProvider.gbServerUrl
            // When a server URL is present it is stored in secure preferences and the
            // administrator reloads its configuration; otherwise both steps are skipped.
            if (greenBoxServerUrl != null) {
                get<SDKContext>()
                    .securePreferences
                    .edit()
                    .putString("greenBoxServerUrl", greenBoxServerUrl)
                    .apply()
                get<LorveMexAdministrator>().refreshConfig()
            }
        }
    }

    /**
     * This method de-register ApplicationAccessStatusListener
     */
    fun unregisterApplicationAccessStatusListener(listener: ApplicationAccessStatusListener) {
        applicationStatusProxy.unregisterListener(listener)
    }

    companion object {
        private const val TAG = "WorkHourAccess"

        /**
         * Get instance of WHA controller
         */
        fun getController(): WorkHourAccess {
            // Resolved through Koin rather than constructed here.
            return KoinJavaComponent.get(WorkHourAccess::class.java)
        }
    }

}
