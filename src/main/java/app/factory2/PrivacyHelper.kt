/*
 * Builds the consent configuration for the privacy screen from policies, string resources and
 * permission icons, then launches that screen through PrivacyManager and records the user's
 * choices in preferences. startPrivacy builds the config off the main thread, shows the screen on
 * the main thread, then saves the result. validateConfigAndGetPrivacyDialogDisplaySetting combines
 * the dialog policy, stored flags, the stored accepted config and a freshly built config to decide
 * whether the dialog must be shown. PrivacyManager is initialized with the same preferences at
 * construction, so every method here assumes that has already happened.
 */
package app.factory2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.text.TextUtils
import app.di3.EncryptedSharedPreferences2
import app.privacy.CollectionAdapterFactory
import app.privacy.PrivacyManager
import app.privacy.PrivacyResultHandler
import app.privacy.PrivacyStatus
import com.lanrilor.integration.sdk.DisplayPrivacyDialog
import com.lanrilor.privacy.AWPrivacyConfig
import com.lanrilor.privacy.AWPrivacyContent
import com.lanrilor.privacy.AWPrivacyPermissionType
import com.lanrilor.privacy.AWPrivacyUserOptInStatus
import com.lormevio.solrodor.model.Policy
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import config.R
import logging.Logger2
import androidx.annotation.Keep
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import policy.PolicyRepository
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class PrivacyHelper @Inject constructor(private val context: Context, private val insecurePreferences: EncryptedSharedPreferences2, private val policyRepository: PolicyRepository) {

    /**
     * The ArrayList adapter factory is paired with the KotlinJsonAdapterFactory, so that ArrayList
     * fields in a stored config can be parsed.
     */
    private val moshi = Moshi.Builder()
            .add(CollectionAdapterFactory(ArrayList::class.java) { arrayListOf<Any>() })
            .add(KotlinJsonAdapterFactory())
            .build()

    /**
     * This type describes an AWPrivacyConfig whose type argument is ArrayList, and it is used only
     * to parse the stored accepted config in isPrivacyDialogSkippable.
     */
    private val configType: ParameterizedType =
            Types.newParameterizedType(AWPrivacyConfig::class.java, ArrayList::class.java)

    private val configAdapter = moshi.adapter<AWPrivacyConfig>(configType)

    companion object {
        // Apps with a plain-text label have labelRes 0, so nonLocalizedLabel is used; otherwise
        // the label resource is resolved in the current locale.
        private fun getLocalizedApplicationName(context: Context): String {
            val applicationInfo: ApplicationInfo = context.applicationInfo
            return if (applicationInfo.labelRes == 0)
                applicationInfo.nonLocalizedLabel.toString()
            else
                context.getString(applicationInfo.labelRes)
        }
    }

    /**
     * This runs before any member can be called, so PrivacyManager state such as clearPreferences
     * and needsConsent is ready for every later call.
     */
    init {
        PrivacyManager.initialize(insecurePreferences)
    }

    interface Callback {
        fun onFinished()
    }

    /**
     * Building the config suspends on policy fetches, so it runs in the launched coroutine, and
     * only launching the activity switches to Main. The returned Job lets callers wait for or
     * cancel the launch, but not the user's answer; that arrives through callback.
     */
    fun startPrivacy(callback: Callback? = null): Job = GlobalScope.launch {
        val privacyConfig = getPrivacyConfig()
        withContext(Dispatchers.Main) {
            PrivacyManager.launchPrivacyActivity(context, privacyConfig, object : PrivacyResultHandler() {
                override fun onResult(privacyStatus: PrivacyStatus) {
                    saveAnalyticsOptInResult(privacyStatus)
                    callback?.onFinished()
                }
            })
        }
    }

    /**
     * Each item is inserted at index 0, so calls appear in reverse order: adding A and then B
     * gives [B, A, ...existing].
     */
    private fun addContent(title: String, summary: String, iconId: Int, contentType: Int, privacyContentList: ArrayList<AWPrivacyContent>) {
        val content = AWPrivacyContent().apply {
            this.title = title
            this.summary = summary
            this.id = iconId
            this.contentType = contentType

        }
        privacyContentList.add(0, content)
    }

    /**
     * The default app-information and device-hardware entries are replaced with this app's own
     * texts and icons. Because addContent prepends, the final list starts with hardware, then app
     * information, then the remaining defaults.
     */
    private fun addDataCollectionItems(config: AWPrivacyConfig) {
        val defaultDeviceDataCollectionItem = AWPrivacyConfig.dataCollectionDefaultItems(context)
        val defaultApplicationDeviceDataCollectionList = ArrayList(defaultDeviceDataCollectionItem)
        // The loop walks the original list and removes from the copy, so the list being iterated
        // is never changed during iteration.
        for (`object` in defaultDeviceDataCollectionItem) {
            val dataCollectionItem = `object` as AWPrivacyContent
            if (dataCollectionItem.contentType == AWPrivacyConfig.APP_DATA_APP_INFORMATION || dataCollectionItem.contentType == AWPrivacyConfig.APP_DATA_DEVICE_HARDWARE) {
                defaultApplicationDeviceDataCollectionList.remove(dataCollectionItem)
            }
        }
        addContent(context.getString(R.string.gdpr_boxer_app_information), context.getString(R.string.gdpr_boxer_app_information_txt),
                R.drawable.privacy_ic_apps, AWPrivacyConfig.APP_DATA_APP_INFORMATION, defaultApplicationDeviceDataCollectionList)
        addContent(context.getString(R.string.gdpr_boxer_device_hardware), context.getString(R.string.gdpr_boxer_device_hardware_txt),
                R.drawable.privacy_ic_device, AWPrivacyConfig.APP_DATA_DEVICE_HARDWARE, defaultApplicationDeviceDataCollectionList)

        config.dataCollectionItems = defaultApplicationDeviceDataCollectionList
        config.applicationName = getLocalizedApplicationName(context)
    }

    /**
     * The items are prepended onto an empty list, so on API 33 and above the order is phone,
     * camera, storage, notification. On lower API levels the notification item is left out.
     */
    private fun addAppPermissionItems(config: AWPrivacyConfig) {
        val appPermissionItems = ArrayList<AWPrivacyContent>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            addContent(context.getString(R.string.gdpr_notification_perm_header), context.getString(R.string.gdpr_notification_perm_txt),
                    PrivacyManager.getPermissionIcon(AWPrivacyPermissionType.PERMISSION_NOTIFICATION), AWPrivacyConfig.APP_PERMISSIONS, appPermissionItems)
        }
        addContent(context.getString(R.string.gdpr_storage_perm_header), context.getString(R.string.gdpr_storage_perm_txt),
                PrivacyManager.getPermissionIcon(AWPrivacyPermissionType.PERMISSION_STORAGE), AWPrivacyConfig.APP_PERMISSIONS, appPermissionItems)
        addContent(context.getString(R.string.gdpr_camera_perm_header), context.getString(R.string.gdpr_camera_perm_text),
                PrivacyManager.getPermissionIcon(AWPrivacyPermissionType.PERMISSION_CAMERA), AWPrivacyConfig.APP_PERMISSIONS, appPermissionItems)
        addContent(context.getString(R.string.gdpr_phone_perm_header), context.getString(R.string.gdpr_phone_perm_txt),
                PrivacyManager.getPermissionIcon(AWPrivacyPermissionType.PERMISSION_PHONE), AWPrivacyConfig.APP_PERMISSIONS, appPermissionItems)
        config.appPermissionItems = appPermissionItems
    }

    @Keep
    internal suspend fun getCurrentPrivacyConfig(): AWPrivacyConfig {
        val config = AWPrivacyConfig()
        // Whether the data-sharing section is shown follows the Analytics policy's isEnabled,
        // which is fetched in a blocking way below.
        config.dataSharingShow = isUserAllowedToChangeAnalyticsSettings()
        val linkPoliceRetrieval = policyRepository.fetch(Policy.PrivacyPolicyLink::class.java)
        // A null or empty link falls back to the default employer-policy text with an empty link.
        // Any other value is shown with the with-link text.
        if (TextUtils.isEmpty(linkPoliceRetrieval.value)) {
            config.enterprisePolicyDescription = context.getString(R.string.gdpr_employer_privacy_policy_default)
            config.enterprisePolicyLink = ""
        } else {
            config.enterprisePolicyDescription = context.getString(R.string.gdpr_employer_privacy_policy_with_link)
            config.enterprisePolicyLink = linkPoliceRetrieval.value
        }

        addDataCollectionItems(config)
        addAppPermissionItems(config)
        return config
    }

    @Keep
    suspend fun getPrivacyConfig(): AWPrivacyConfig {
        // Clearing the flag before the screen is built means a pending not-allowed-to-allowed
        // analytics change no longer forces the dialog in
        // validateConfigAndGetPrivacyDialogDisplaySetting.
        setAnalyticsUpdateFlag(false)
        return getCurrentPrivacyConfig()
    }

    @Keep
    internal suspend fun hasConfigChanged(): Boolean {
        // The config is rebuilt each time and compared by PrivacyManager.needsConsent, so changes
        // to policies or to the permission list can report a change.
        return PrivacyManager.needsConsent(getCurrentPrivacyConfig())
    }

    @Keep
    fun isUserAllowedToChangeAnalyticsSettings(): Boolean {
        // runBlocking blocks the calling thread until the policy fetch returns, and that includes
        // calls made from getCurrentPrivacyConfig inside a coroutine.
        runBlocking {
            return@runBlocking policyRepository.fetch(Policy.Analytics::class.java)
        }.let {
            return it.isEnabled
        }
    }

    fun saveAnalyticsOptInResult(result: PrivacyStatus) {
        // Analytics is stored as allowed only when the status is the ENABLE_ANALYTICS instance.
        // Any result also marks the dialog as presented.
        insecurePreferences.edit()
                .putBoolean("KeyAnalyticsAllowedByUser", result.privacyUserOptInStatus === AWPrivacyUserOptInStatus.ENABLE_ANALYTICS)
                .putBoolean("hasUserBeenPresentedPrivacyDialog", true)
                .apply()
    }

    @Keep
    fun setAnalyticsAllowedByUser(analyticsSetting: Boolean) {
        insecurePreferences.edit()
                .putBoolean("KeyAnalyticsAllowedByUser", analyticsSetting)
                .apply()
    }

    fun getDisplayPrivacyDialog(): Int {
        // When nothing is stored, this returns the ordinal of DISPLAY_FOR_ALL_USERS.
        return insecurePreferences.getInt("KeyPrivacyDialog", DisplayPrivacyDialog.DISPLAY_FOR_ALL_USERS.ordinal)
    }

    @Keep
    fun setDisplayPrivacyDialog(displayOption: Int) {
        insecurePreferences.edit()
                .putInt("KeyPrivacyDialog", displayOption)
                .apply()
    }

    fun setShowPrivacyDialogOnConfigChange(shouldShowOnConfigChange: Boolean) {
        insecurePreferences.edit()
                .putBoolean("ShouldShowPrivacyDialogForConfigChange", shouldShowOnConfigChange)
                .apply()
    }

    fun shouldShowPrivacyDialogForConfigChange(): Boolean {
        return insecurePreferences.getBoolean("ShouldShowPrivacyDialogForConfigChange", false)
    }

    /**
     * Returns currentSkippable unchanged when no stored accepted config exists or the stored
     * string is empty. It returns false, after clearing PrivacyManager preferences, when the
     * stored config lacks a description or cannot be parsed.
     */
    @Keep
    fun isPrivacyDialogSkippable(currentSkippable: Boolean): Boolean {
        var skippablePrivacyFlow = currentSkippable
        val configJsonString = insecurePreferences.getString("PRIVACY_CONFIG_ACCEPTED_CONFIGURATION", null)
        if (configJsonString != null && configJsonString.isNotEmpty()) {
            try {
                val configJson = configAdapter.fromJson(configJsonString)
                val policyDescription = configJson?.enterprisePolicyDescription
                // A stored config without a policy description is outdated: reset it and show the dialog again
                if (policyDescription == null) {
                    PrivacyManager.clearPreferences()
                    skippablePrivacyFlow = false
                }
            } catch (e: JsonEncodingException) {
                Logger2.instance.withTag("PrivacyHelper").warn(e, "Resetting corrupted config")
                PrivacyManager.clearPreferences()
                skippablePrivacyFlow = false
            } catch (e: JsonDataException) {
                Logger2.instance.withTag("PrivacyHelper").warn(e, "Resetting corrupted config")
                PrivacyManager.clearPreferences()
                skippablePrivacyFlow = false
            }
        }
        return skippablePrivacyFlow
    }

    @Keep
    fun isAnalyticsUpdatedFromNotAllowed(): Boolean {
        // This flag is set elsewhere through setAnalyticsUpdateFlag and cleared by
        // getPrivacyConfig.
        return insecurePreferences.getBoolean("keyIsAnalyticsUpdatedFromNotAllowedToAllowed", false)
    }

    fun isAnalyticsAllowedByUser(): Boolean {
        return insecurePreferences.getBoolean("KeyAnalyticsAllowedByUser", false)
    }

    @Keep
    fun setAnalyticsUpdateFlag(flag: Boolean) {
        insecurePreferences.edit()
                .putBoolean("keyIsAnalyticsUpdatedFromNotAllowedToAllowed", flag)
                .apply()
    }

    fun hasPresentedPrivacyDialog(): Boolean {
        return insecurePreferences.getBoolean("hasUserBeenPresentedPrivacyDialog", false)
    }

    suspend fun validateConfigAndGetPrivacyDialogDisplaySetting(): Int {
        val policy = policyRepository.fetch(Policy.PrivacyDialog::class.java)
        // The policy value is compared with enum ordinals, so it must use the same ordering as
        // DisplayPrivacyDialog.
        if (policy.value == DisplayPrivacyDialog.DO_NOT_DISPLAY.ordinal) {
            return DisplayPrivacyDialog.DO_NOT_DISPLAY.ordinal

        } else {
            // Example: the dialog was presented earlier, the stored config parses with a
            // description, and nothing has changed, so skippable stays true. If the update flag is
            // false, this returns DO_NOT_DISPLAY; if it is true, the stored display setting is
            // returned instead.
            var skippablePrivacyFlow = hasPresentedPrivacyDialog()
            skippablePrivacyFlow = isPrivacyDialogSkippable(skippablePrivacyFlow)
            val hasConfigChanged = hasConfigChanged()
            // A changed config cancels skipping even after the dialog was already presented.
            if (skippablePrivacyFlow && hasConfigChanged) {
                skippablePrivacyFlow = false
            }

            if (!skippablePrivacyFlow || isAnalyticsUpdatedFromNotAllowed()) {
                return getDisplayPrivacyDialog()
            } else {
                return DisplayPrivacyDialog.DO_NOT_DISPLAY.ordinal
            }
        }
    }
}
