/*
 * Keeps the app's privacy-consent state in a SharedPreferences and starts the consent screen,
 * AWPrivacyMainActivity, for a given AWPrivacyConfig. initialize must run first: it stores the
 * preferences, fills defaults, builds the privacySettings repository and the management link
 * source. Before that, privacySettings throws when read, and the preference helpers quietly read
 * defaults and drop writes. A caller usually asks needsConsent, which compares the config with the
 * accepted one and may keep a change set, and then launches or builds the screen's Intent. The
 * screen reports back through notifyResult to the handler saved by the last launch, because all
 * state lives in this single object.
 */
package app.privacy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.annotation.Keep
import app.privacy.changes.ChangeResult
import app.privacy.changes.PrivacyChangeDetector
import com.lanrilor.privacy.AWPrivacyConfig
import com.lanrilor.privacy.AWPrivacyContent
import com.lanrilor.privacy.AWPrivacyPermissionType
import com.lanrilor.privacy.changeNotification.ChangeSet
import com.lanrilor.privacy.datamodels.AWPrivacyAppDataType
import com.lanrilor.privacy.ui.AWPrivacyMainActivity
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import privacy.api.ManagementLinkSource
import privacy.api.ManagementLinks
import java.util.ArrayList

object PrivacyManager {

    /**
     * This object, for callers that hold the manager as a value.
     */
    @JvmField
    val instance: PrivacyManager = this

    /**
     * Assigned only in initialize; needsConsent and hasAcceptedConfig read it, so calling them
     * earlier throws.
     */
    lateinit var privacySettings: PrivacyConfigRepository
    /**
     * Stays null until initialize, and each helper below uses safe calls on it.
     */
    var preferences: SharedPreferences? = null
    var deviceManagementLink: ManagementLinks.ManagementLink? = null
    var managementLinkSource: ManagementLinkSource? = null
    /**
     * Assigned only when needsConsent sees a Changed result. While it is non-null,
     * resetConsentIfChanged leaves the consent flags alone on a hash mismatch, and
     * createPrivacyIntent passes it on as the "CHANGE_SET" extra.
     */
    private var changeSet: ChangeSet? = null



    /**
     * The config from the most recent launch, preview or intent call.
     */
    var config: AWPrivacyConfig? = null



    /**
     * Replaced by every launch call, so only the latest handler receives notifyResult; with none
     * set, results are dropped.
     */
    private var privacyResultHandler: PrivacyResultHandler? = null


    /**
     * preferences must be set before initDefaultPreferences, which reads the field, and
     * privacySettings must exist before hasAcceptedConfig parses through it; that call's Boolean
     * is ignored here.
     */
    fun initialize(pref: SharedPreferences) {
        this.preferences = pref

        initDefaultPreferences()
        privacySettings = PrivacyConfigRepository(SharedPreferencesProvider(pref))

        hasAcceptedConfig()
        managementLinkSource = ManagementLinkSource(privacySettings)
    }

    /**
     * Maps each data type to a title string, a description string, an icon and the matching config
     * constant. A type that no branch matches gets back the blank instance created on the first
     * line.
     */
    fun getAppDataContent(context: Context, awPrivacyAppDataType: AWPrivacyAppDataType): AWPrivacyContent? {
        var privacyContent = AWPrivacyContent()

        when (awPrivacyAppDataType) {
            AWPrivacyAppDataType.APP_DATA_DEVICE_HARDWARE -> {
                privacyContent = AWPrivacyContent.makeInstance(
                        context.getString(app.R.string.gdpr_device_hardware),
                        context.getString(app.R.string.gdpr_device_hardware_txt),
                        app.R.drawable.privacy_ic_device,
                        AWPrivacyConfig.APP_DATA_DEVICE_HARDWARE
                )
            }
            AWPrivacyAppDataType.APP_DATA_APP_INFORMATION -> {
                privacyContent = AWPrivacyContent.makeInstance(
                        context.getString(app.R.string.gdpr_app_information),
                        context.getString(app.R.string.gdpr_app_information_txt),
                        app.R.drawable.privacy_ic_apps,
                        AWPrivacyConfig.APP_DATA_APP_INFORMATION
                )
            }
            AWPrivacyAppDataType.APP_DATA_USER_INFORMATION -> {
                privacyContent = AWPrivacyContent.makeInstance(
                        context.getString(app.R.string.gdpr_user_information),
                        context.getString(app.R.string.gdpr_user_information_txt),
                        app.R.drawable.privacy_ic_user,
                        AWPrivacyConfig.APP_DATA_USER_INFORMATION
                )
            }
            AWPrivacyAppDataType.APP_DATA_DIAGNOSTICS -> {
                privacyContent = AWPrivacyContent.makeInstance(
                        context.getString(app.R.string.gdpr_diagnostics),
                        context.getString(app.R.string.gdpr_diagnostics_txt),
                        app.R.drawable.privacy_ic_diagnostics,
                        AWPrivacyConfig.APP_DATA_DIAGNOSTICS
                )
            }
            AWPrivacyAppDataType.APP_DATA_NOTIFICATIONS -> {
                privacyContent = AWPrivacyContent.makeInstance(
                        context.getString(app.R.string.gdpr_notifications),
                        context.getString(app.R.string.gdpr_notifications_txt),
                        app.R.drawable.privacy_ic_notification,
                        AWPrivacyConfig.APP_DATA_NOTIFICATIONS
                )
            }
        }

        return privacyContent
    }

    @Deprecated("This method is deprecated and will be removed in future versions.",
            replaceWith = ReplaceWith("AWPrivacyConfig.dataCollectionDefaultItems(:)"))
    fun getDataCollectionItems(context: Context): ArrayList<AWPrivacyContent> = AWPrivacyConfig.dataCollectionDefaultItems(context)


    /**
     * Compares the config's hash before the activity starts, so the screen sees updated flags. The
     * config is changed in place: a null applicationName becomes the app's label.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
     */
    fun launchPrivacyActivity(context: Context, awPrivacyConfig: AWPrivacyConfig, callback: PrivacyResultHandler) {
        this.config = awPrivacyConfig
        privacyResultHandler = callback
        resetConsentIfChanged(awPrivacyConfig)
        val intent = Intent()
        intent.setClass(context, AWPrivacyMainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        awPrivacyConfig.applicationName = awPrivacyConfig.applicationName
                ?: context.applicationInfo.loadLabel(context.packageManager).toString()
        intent.putExtra(PrivacyConstants.PRIVACY_CONFIG_DATA, awPrivacyConfig)
        intent.putExtra(PrivacyConstants.PREVIEW_PRIVACY_POLICY_KEY, false)
        context.startActivity(intent)
    }

    /**
     * Same setup as launchPrivacyActivity, but the caller starts the Intent. It also carries the
     * current changeSet, which may be null, and the hash check runs only after the extras are
     * filled.
     */
    fun createPrivacyIntent(context: Context, awPrivacyConfig: AWPrivacyConfig, callback: PrivacyResultHandler): Intent {
        this.config = awPrivacyConfig
        privacyResultHandler = callback
        val intent = Intent()
        intent.setClass(context, AWPrivacyMainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        awPrivacyConfig.applicationName = awPrivacyConfig.applicationName
                ?: context.applicationInfo.loadLabel(context.packageManager).toString()
        intent.putExtra(PrivacyConstants.PRIVACY_CONFIG_DATA, awPrivacyConfig)
        intent.putExtra(PrivacyConstants.PREVIEW_PRIVACY_POLICY_KEY, false)
        intent.putExtra("CHANGE_SET", changeSet)
        resetConsentIfChanged(awPrivacyConfig)
        return intent
    }


    /**
     * Opens the screen with the preview flag set and does not call resetConsentIfChanged, so no
     * stored consent flag changes.
     */
    fun previewPrivacyPolicy(context: Context, awPrivacyConfig: AWPrivacyConfig, callback: PrivacyResultHandler) {
        this.config = awPrivacyConfig
        privacyResultHandler = callback
        val intent = Intent()
        intent.setClass(context, AWPrivacyMainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        awPrivacyConfig.applicationName = awPrivacyConfig.applicationName
                ?: context.applicationInfo.loadLabel(context.packageManager).toString()
        intent.putExtra(PrivacyConstants.PRIVACY_CONFIG_DATA, awPrivacyConfig)
        intent.putExtra(PrivacyConstants.PREVIEW_PRIVACY_POLICY_KEY, true)
        context.startActivity(intent)
    }

    // Intentionally empty.
    @Keep
    @JvmStatic
    fun placeholder() {
    }


    /**
     * Writes a default only for a key that is absent, so values already saved survive repeated
     * calls. Consent-required starts true, the three other flags start false, and the hash starts
     * as "default". Nothing happens while preferences is null.
     */
    fun initDefaultPreferences() {
        preferences?.edit()?.run {
            // "!= true" treats a null preferences the same as a missing key.
            if (preferences?.contains(PrivacyConstants.PRIVACY_ACCEPTED) != true) {
                putBoolean(PrivacyConstants.PRIVACY_ACCEPTED, false)
            }
            if (preferences?.contains(PrivacyConstants.DATA_SHARING_OPT_IN_STATUS) != true) {
                putBoolean(PrivacyConstants.DATA_SHARING_OPT_IN_STATUS, false)
            }
            if (preferences?.contains(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED) != true) {
                putBoolean(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED, false)
            }
            if (preferences?.contains(PrivacyConstants.USER_CONSENT_REQUIRED) != true) {
                putBoolean(PrivacyConstants.USER_CONSENT_REQUIRED, true)
            }
            if (preferences?.contains(PrivacyConstants.CONFIG_DATA_HASH) != true) {
                putString(PrivacyConstants.CONFIG_DATA_HASH, "default")
            }
            apply()
        }
    }



    // Clears the stored preferences when the accepted configuration is invalid; returns true if it did.
    fun hasAcceptedConfig(): Boolean {
        val acceptedConfig = preferences?.getString(PrivacyConstants.ACCEPTED_CONFIG_KEY, null)

        // A missing or empty stored config returns false and leaves every preference untouched.
        if (acceptedConfig == null || acceptedConfig.isEmpty()) {
            return false
        }

        try {
            // Only the two Moshi parse failures are caught here; any other exception reaches the
            // caller.
            val privacyConfigAccepted = privacySettings.parseConfig(acceptedConfig)

            // A parsed config with an enterprise policy description keeps the preferences. A null
            // parse result, or one without that field, falls through to clearing.
            if (privacyConfigAccepted?.enterprisePolicyDescription != null) {
                return false
            }
            clearPreferences()
        } catch (e: JsonEncodingException) {
            clearPreferences()
        } catch (e: JsonDataException) {
            clearPreferences()
        }

        return true
    }


    /**
     * With preferences null this returns false whatever defvalue is, so before initialize even
     * isConsentRequired, whose default is true, reports false.
     */
    fun getBooleanPref(prefKey: String, defvalue: Boolean): Boolean {
        return preferences?.getBoolean(prefKey, defvalue) ?: false
    }

    /**
     * The stored hash is what resetConsentIfChanged compares with config.versionHash().
     */
    fun saveConfigHash(hash: String) {
        preferences?.edit()?.putString(PrivacyConstants.CONFIG_DATA_HASH, hash)?.apply()
    }



    /**
     * Because the saved hash defaults to the new one, a store with no hash counts as unchanged.
     * After initialize, though, the hash is "default", so the first real hash differs. The consent
     * flags are then reset unless the config ignores changes or a changeSet is pending.
     */
    @SuppressLint("CommitPrefEdits")
    fun resetConsentIfChanged(config: AWPrivacyConfig) {
        val newHash = config.versionHash()
        val savedHash = preferences?.getString(PrivacyConstants.CONFIG_DATA_HASH, newHash)
        if (savedHash != newHash) {
            if (!config.ignoreConfigurationChanges && changeSet == null) {
                preferences?.edit()?.run {
                    putBoolean(PrivacyConstants.USER_CONSENT_REQUIRED, true)
                    putBoolean(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED, false)
                    putBoolean(PrivacyConstants.PRIVACY_ACCEPTED, false)
                    apply()
                }
            }
        } else {
            // The hashes match here: if data sharing should be shown but its dialog was never
            // presented, consent is required again.
            if (config.dataSharingShow && config.dataSharingShow) {
                if (!getBooleanPref(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED, false)) {
                    putBooleanPref(PrivacyConstants.USER_CONSENT_REQUIRED, true)
                }
            }
        }
    }

    fun putBooleanPref(prefKey: String, value: Boolean) {
        preferences?.edit()?.putBoolean(prefKey, value)?.apply()
    }

    /**
     * This "when" is an expression, so it must cover every permission type; adding a type without
     * an icon stops the build.
     */
    fun getPermissionIcon(awPrivacyPermissionType: AWPrivacyPermissionType): Int {
        return when (awPrivacyPermissionType) {
            AWPrivacyPermissionType.PERMISSION_CALENDAR -> app.R.drawable.privacy_ic_calendar
            AWPrivacyPermissionType.PERMISSION_CONTACTS -> app.R.drawable.privacy_ic_contacts
            AWPrivacyPermissionType.PERMISSION_CAMERA -> app.R.drawable.privacy_ic_camera
            AWPrivacyPermissionType.PERMISSION_LOCATION_SERVICES -> app.R.drawable.privacy_ic_location
            AWPrivacyPermissionType.PERMISSION_PHONE -> app.R.drawable.privacy_ic_phone
            AWPrivacyPermissionType.PERMISSION_PHOTO_GALLERY -> app.R.drawable.privacy_ic_photo
            AWPrivacyPermissionType.PERMISSION_NOTIFICATION -> app.R.drawable.privacy_ic_notification
            AWPrivacyPermissionType.PERMISSION_NETWORK -> app.R.drawable.privacy_ic_network
            AWPrivacyPermissionType.PERMISSION_STORAGE -> app.R.drawable.privacy_ic_storage
            AWPrivacyPermissionType.PERMISSION_FINGERPRINT -> app.R.drawable.privacy_ic_fingerprint


        }
    }

    fun isConsentRequired() = getBooleanPref(PrivacyConstants.USER_CONSENT_REQUIRED, true)

    /**
     * Forwards to the handler saved by the last launch.
     */
    fun notifyResult(result: PrivacyStatus, activityContext: Activity) {
        privacyResultHandler?.dispatchResult(result, activityContext)
    }

    /**
     * The device management link is set up on every call, even when the stored flag already
     * answers the question.
     */
    fun needsConsent(awPrivacyConfig: AWPrivacyConfig): Boolean {
        setupDeviceManagementLink(awPrivacyConfig)
        if (isConsentRequired()) {
            return true
        } else {
            // Reached only when the stored flag says consent is not required. The detector then
            // compares this config with the accepted one through privacySettings.
            when (val compare = PrivacyChangeDetector(privacySettings, awPrivacyConfig).computeConfigChange()) {
                is ChangeResult.NoChange -> {
                    // With no change, consent is needed only for a data-sharing prompt that hasn't
                    // been shown yet.
                    return awPrivacyConfig.dataSharingShow && !getBooleanPref(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED, false)
                }
                is ChangeResult.Changed -> {
                    changeSet = compare.changeSet
                }
                is ChangeResult.MismatchedResult -> {
                    // Both Changed and MismatchedResult fall through to the return below, so
                    // consent is needed unless the config ignores changes.
                    resetConsentFlags()
                }
                else -> throw IllegalArgumentException(Exception("Illegal argument type passed $compare"))
            }
            return !awPrivacyConfig.ignoreConfigurationChanges
        }
    }

    /**
     * While managementLinkSource is still null, before initialize, the link is kept in the field
     * but not added to any source.
     */
    fun setupDeviceManagementLink(activateConfig: AWPrivacyConfig) {
        val deviceLink = activateConfig.deviceManagementLink
        if (deviceLink != null) {
            deviceManagementLink = ManagementLinks.ManagementLink(deviceLink)
            deviceManagementLink?.also {
                managementLinkSource?.addManagementLink(it)
            }
        }
    }

    /**
     * Leaves the data-sharing flags and the stored hash unchanged.
     */
    fun resetConsentFlags() {
        putBooleanPref(PrivacyConstants.PRIVACY_ACCEPTED, false)
        putBooleanPref(PrivacyConstants.USER_CONSENT_REQUIRED, true)
    }

    fun getStringPref(prefKey: String, defValue: String?): String? {
        return preferences?.getString(prefKey, defValue)
    }

    fun putStringPref(prefKey: String, value: String?) {
        preferences?.edit()?.putString(prefKey, value)?.apply()
    }

    /**
     * apply() updates the in-memory copy at once, so the defaults written next see these keys as
     * missing. The result: consent required true, the three other flags false, hash "default". The
     * accepted-config key is not removed.
     */
    fun clearPreferences() {
        preferences?.edit()?.run {
            remove(PrivacyConstants.CONFIG_DATA_HASH)
            remove(PrivacyConstants.USER_CONSENT_REQUIRED)
            remove(PrivacyConstants.PRIVACY_ACCEPTED)
            remove(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED)
            remove(PrivacyConstants.DATA_SHARING_OPT_IN_STATUS)
            apply()
        }

        initDefaultPreferences()
    }

    /**
     * Returns false until opted in, and always before initialize.
     */
    fun isDataSharingOptedIn(): Boolean {
        return getBooleanPref(PrivacyConstants.DATA_SHARING_OPT_IN_STATUS, false)
    }

}
