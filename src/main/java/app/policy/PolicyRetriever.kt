/*
 * Turns this app's managed app configuration and the SDK settings groups into a set of Policy
 * objects and hands them to PolicyControlRepository. onCreate registers two settings listeners. A
 * change either reloads from the stores already held, or, while the "fetchedAlready" preference is
 * empty, first requests a fresh settings fetch and reloads afterwards. Each load is posted through
 * postToBackground onto one single-thread dispatcher. The load converts the app-config bundle to
 * "key=value" lines, falls back to custom settings JSON when that yields too little, and
 * applyPolicies prepends analytics and DLP policies. The mutable policies field is the state these
 * steps share.
 */
package app.policy

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.intentjson.bundleToJson
import app.prefs.PreferenceStore
import com.lanrilor.core.task.TaskResult
import com.lanrilor.sdk.context.awsdkcontext.lifecycle.DestroyPolicy
import com.lanrilor.sdk.context.awsdkcontext.lifecycle.LifecycleEventListener
import com.lormevio.solrodor.model.IApplicationLifecycleListener
import com.lormevio.solrodor.model.Policy
import customsettings.JsonSettingsParser
import customsettings.LinesSettingsParser
import logging.Logger2
import androidx.annotation.Keep
import repository.PolicyControlRepository
import sdk.config.CustomConfiguration
import sdk.config.SettingsChangeListener
import sdk.config.SettingsStore
import sdk.config.SdkConfiguration
import sdk.prefs.SdkContextHolder
import sdk.prefs.TaskCallback
import app.util.Logger as SdkLogger
import java.util.Locale
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
open class PolicyRetriever @Inject constructor(
    private val policyControlRepository: PolicyControlRepository,
    private val context: Context,
    private val prefs: PreferenceStore,
    private val policyChangeTracker: PolicyChangeTracker
) : IApplicationLifecycleListener {

    /**
     * A single-thread executor means every block posted by postToBackground runs on the same
     * thread, so writes to policies do not overlap; a block suspended in delay still lets other
     * blocks run in between.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Holds only policies from app configuration and custom settings; analytics and DLP policies
     * are recomputed on every applyPolicies call and never stored here.
     */
    private var policies: Set<Policy> = emptySet()

    private val appConfigChangeListener = SettingsChangeListener {
        // Reacts when the change set holds at least one entry.
        if (it != null && it.size > 0) {
            Logger2.logger.getLogger(TAG).info("App Configuration changed.")
            updatePoliciesFromSettings()
        }
    }

    private val settingsChangeListener = SettingsChangeListener {
        it?.let {
            Logger2.logger.getLogger(TAG).debug("Configuration changed: $it")
            // Only these four keys trigger a reload. Until applyPolicies has stored
            // "fetchedAlready", a matching change forces a settings fetch before loading.
            if (it.contains("CustomSettingsV2.CustomSettings")
                || it.contains("AnalyticsSettingsV2.EnableAnalytics")
                || it.contains("DataLossPreventionV2.EnableCopyPaste")
                || it.contains("DataLossPreventionV2.EnableCamera")
            ) {
                val fetchedAlready = prefs.getString("fetchedAlready")
                if (TextUtils.isEmpty(fetchedAlready)) {
                    forcePolicyRetrieval()
                } else {
                    updatePoliciesFromSettings()
                }
            }
        }
    }

    companion object {
        private val TAG = PolicyRetriever::class.java.simpleName
    }

    override fun onCreate(app: Application) {
        // Both stores feed the same loading path, but only SDK setting changes can trigger a
        // forced fetch.
        getSdkConfiguration().addListener(settingsChangeListener)
        getAppConfiguration().addListener(appConfigChangeListener)
    }

    @Keep
    fun updatePoliciesFromSettings() {
        postToBackground {
            loadAppConfig()
        }
    }

    private fun forcePolicyRetrieval() {
        postToBackground {
            fetchAppConfig()
        }
    }

    @Keep
    fun getAppConfiguration(): SettingsStore = SdkContextHolder.getContext().secureStore

    @Keep
    fun getAppConfigBundle(): Bundle? {
        // App configuration is grouped by package name; null when this app's package has no group.
        return getAppConfiguration().allGroups[context.packageName]
    }

    @Keep
    open fun postToBackground(block: suspend () -> Unit) {
        // The caller does not wait; the block runs later on the dispatcher and its result is not
        // reported back.
        GlobalScope.launch(dispatcher) { block() }
    }

    @Keep
    fun getSdkConfiguration(): CustomConfiguration = SdkContextHolder.getContext().sdkConfiguration

    private suspend fun fetchAppConfig() {
        val context = SdkContextHolder.getContext()
        // Wait until the SDK configuration has been loaded.
        while (context.sdkConfiguration.allGroups.isEmpty()) delay(200)
        // The loop has no limit, so this coroutine keeps waiting as long as the SDK configuration
        // stays empty.
        fetchSettings()
    }

    private fun fetchSettings() {
        // Success and failure both end in updatePoliciesFromSettings, so a failed fetch still
        // applies whatever settings are already stored.
        SdkContextHolder.getContext().storeSecureValue(object : TaskCallback {
            override fun onSuccess(baseConfig: SdkConfiguration) {
                Logger2.logger.getLogger(TAG).info("App settings fetch has been successful.")
                updatePoliciesFromSettings()
            }

            override fun onFailure(result: TaskResult?) {
                Logger2.logger.getLogger(TAG).warn("Unable to fetch app settings : ${result?.status}")
                updatePoliciesFromSettings()
            }
        }, FETCH_TYPE, "2")
    }

    private fun loadAppConfig() {
        val appConfigBundle = getAppConfigBundle()
        // Resetting policies drops values left from an earlier bundle; the result then comes from
        // custom settings only.
        if (appConfigBundle == null || appConfigBundle.isEmpty) {
            policies = emptySet()
            applyCustomPolicies()
        }
        else applyAppConfigBundle(appConfigBundle)
    }

    @Keep
    fun applyAppConfigBundle(appConfigPolicies: Bundle) {
        val jsonObj = appConfigPolicies.bundleToJson()

        val appConfiglst: MutableList<String> = ArrayList()
        val keys = jsonObj.keys()
        // Each JSON entry becomes one "key=value" line, except AuthenticationType, whose value
        // becomes the key with "true". For example, {"AuthenticationType":"X","Foo":"1"} gives
        // ["X=true","Foo=1"].
        while (keys.hasNext())
        {
            val key = keys.next()
            if (key == "AuthenticationType")
                appConfiglst.add(jsonObj[key].toString() + "=" +"true")
            else
                appConfiglst.add("$key=" + jsonObj[key])
        }

        Logger2.logger.getLogger(TAG).debug("AppConfig Policies :%s", appConfiglst)
        policies = parsePolicies(appConfiglst)
        // Custom settings are merged only when parsing yields nothing or only a
        // GetEasDeviceIdentifier; in every other case the app configuration is used and custom
        // settings are ignored.
        if ((policies.size == 1 && policies.first() is Policy.GetEasDeviceIdentifier) || policies.isEmpty()) applyCustomPolicies()
        else applyPolicies()
    }

    @Keep
    fun applyCustomPolicies() {
        // Adds to the current set instead of replacing it, so the lone GetEasDeviceIdentifier from
        // applyAppConfigBundle is kept.
        policies = policies + customSettingsPolicies(getSdkConfiguration())
        applyPolicies()
    }

    @Keep
    fun applyPolicies() {
        val dlpPolicies = dataLossPreventionPolicies(getSdkConfiguration())
        val analyticsPolicies = analyticsPolicies(getSdkConfiguration())
        // Set plus keeps insertion order, so analytics and DLP entries come first. Because
        // PolicyStorage.getPolicy returns the first instance of a class, they take precedence over
        // same-class entries in policies.
        val combinedPolicies = analyticsPolicies + dlpPolicies + policies
        // The tracker sees only the app-config and custom policies, not the combined set.
        policyChangeTracker.trackChange(policies)
        policyControlRepository.updatePolicies(combinedPolicies)
        // An empty result leaves the marker unset, so later matching setting changes keep forcing
        // a fetch.
        if (policies.isNotEmpty()) {
            prefs.putString("fetchedAlready", "1")
        }
    }

    fun customSettingsPolicies(configuration: SdkConfiguration): Set<Policy> {
        val bundle = configuration.getGroup("CustomSettingsV2")

        val customSetting = bundle?.getString("CustomSettings")
        Logger2.logger.getLogger(TAG).debug("Custom settings received: $customSetting")

        // A missing group or a blank string gives an empty set.
        if (customSetting.isNullOrBlank()) {
            Logger2.logger.getLogger(TAG).warn("Received empty custom setting. Returning empty set of policies.")
            return emptySet()
        }

        Logger2.logger.getLogger(TAG).debug("Parsing custom setting from received string.")
        return JsonSettingsParser(customSetting).policies
    }

    private fun analyticsPolicies(configuration: SdkConfiguration): Set<Policy> {
        val bundle = configuration.getGroup("AnalyticsSettingsV2")

        // Without the key no Analytics policy is emitted, and lookups then fall through to the
        // default repository.
        return if (bundle.containsKey("EnableAnalytics")) {
            val flag = readBooleanFlag(bundle, "EnableAnalytics")
            setOf(Policy.Analytics(flag))
        } else {
            emptySet()
        }
    }

    @Keep
    fun dataLossPreventionPolicies(configuration: SdkConfiguration): Set<Policy> {
        val dlpPolicies: MutableSet<Policy> = mutableSetOf()
        val bundle = configuration.getGroup("DataLossPreventionV2")

        // Sub-policies are read only when DLP is enabled; disabled DLP yields just
        // DataLossPrevention(false).
        if (bundle.containsKey("EnableDataLossPrevention")) {
            val enableDlp = readBooleanFlag(bundle, "EnableDataLossPrevention")
            dlpPolicies.add(Policy.DataLossPrevention(enableDlp))

            if (enableDlp) {
                if (bundle.containsKey("EnableCopyPaste")) {
                    dlpPolicies.add(
                        Policy.CopyPaste(
                            readBooleanFlag(bundle, "EnableCopyPaste")
                        )
                    )
                }
                if (bundle.containsKey("EnableCamera")) {
                    dlpPolicies.add(
                        Policy.Camera(
                            readBooleanFlag(bundle, "EnableCamera")
                        )
                    )
                }
                if (bundle.containsKey("LimitDocumentstoOpenOnlyinApprovedApps")) {
                    dlpPolicies.add(
                        Policy.LimitOpenWith(
                            readBooleanFlag(bundle,"LimitDocumentstoOpenOnlyinApprovedApps")
                        )
                    )
                }
                if (bundle.containsKey("AllowedApplications")) {
                    val apps = bundle.getString("AllowedApplications")
                    // Splits on commas without trimming: "a, b" gives "a" and " b".
                    dlpPolicies.add(Policy.AllowedApplications(apps!!.split(",")))
                }
            }
        }
        return dlpPolicies
    }

    private fun readBooleanFlag(bundle: Bundle, key: String): Boolean {
        return bundle.getString(key).toBooleanFlag()
    }

    /**
     * Anything but a case-insensitive "false" counts as true, including null, "" and "0": "FALSE"
     * gives false, null gives true.
     */
    fun String?.toBooleanFlag(): Boolean = this?.lowercase(Locale.US) != "false"

    @Keep
    fun parsePolicies(appConfigkvp: List<String>): Set<Policy> {
        // The key-value lines are joined with newlines into one text for LinesSettingsParser.
        return LinesSettingsParser(appConfigkvp.joinToString("\n")).policies
    }

    @SuppressLint("RestrictedApi")
    fun disposeSdk() {
        SdkContextHolder.getContext().releaseResources()
    }

    @SuppressLint("RestrictedApi")
    fun registerDestroyListener(onDestroy: DestroyPolicy.Event) {
        SdkContextHolder.getContext().setDestroyPolicy(
            DestroyPolicy.fromEvents(onDestroy),
            DestroyListener()
        )
    }

    class DestroyListener : LifecycleEventListener {
        override fun onLifecycleEvent(event: DestroyPolicy.Event) {
            SdkLogger.log(TAG, "onDestroySDK")
        }
    }
}
