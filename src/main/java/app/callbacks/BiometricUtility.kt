/*
 * Decides whether biometric or device-credential login can be offered and shows the AndroidX
 * BiometricPrompt to match, reading its switches from the SDK's secure preferences.
 * isDevicePinAuthEnabled, isBiometricsEnabled and isBiometricsEnrolled refresh the shared
 * devicePinAuthEnabled field, and the latter two also rebuild biometricAuthenticators.
 * showBiometricPrompt reads both fields, so one of those checks should run first or the defaults
 * (false and 0) apply. When device-PIN login is on, promptWithDeviceCredentialKey prepares a
 * keystore key and starts the prompt itself. Separate helpers recreate, check and expire the
 * biometric key and send users to system settings to enroll.
 */
package app.callbacks

import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.crypto.AesGcmCipher
import app.crypto.AndroidKeystoreManager
import app.koin.AppMarker
import app.support.R
import app.util.Logger as LanriLorLogger
import app.util.ReportAdapterUtil
import com.lanrilor.crypto.SDKAndroidKeystoreException
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.AnchorAppEnrollmentState
import com.lanrilor.sdk.SDKManager
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.storage.PreferenceErrorListener
import javax.crypto.Cipher
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

@AppMarker
class BiometricUtility : KoinComponent {

    /**
     * Set on each showBiometricPrompt call that gets past the consent check; cancelBiometricPrompt
     * guards with isInitialized because it may run before any prompt was built.
     */
    lateinit var biometricPrompt: BiometricPrompt
    /**
     * Bit set of BiometricManager.Authenticators built by isBiometricsEnabled or
     * isBiometricsEnrolled; showBiometricPrompt passes it to setAllowedAuthenticators on Android R
     * and later.
     */
    var biometricAuthenticators: Int = 0
        @VisibleForTesting set
    /**
     * Cached copy of the "useDevicePinForAuthentication" preference; it is only as fresh as the
     * last call to one of the three check methods.
     */
    private var devicePinAuthEnabled: Boolean = false
    /**
     * True only when applyConsoleBiometricSetting received ENABLED_FROM_CONSOLE; it adds strong
     * and weak biometrics to the authenticator set and changes the prompt title.
     */
    var biometricEnabledFromConsole: Boolean = false

    private val biometricManager: BiometricManager =
        get(parameters = { parametersOf(get<Context>()) })
    private val keyguardManager: KeyguardManager =
        get(parameters = { parametersOf(get<Context>()) })

    private val logTag = "BiometricUtility"

    @JvmOverloads
    fun showBiometricPrompt(
        fragment: Fragment,
        callback: BiometricPrompt.AuthenticationCallback,
        isConfirmationRequired: Boolean = false
    ) {
        // Consent is read fresh from preferences on every call, unlike devicePinAuthEnabled, which
        // comes from the last check call.
        val sdkContext = get<SDKContext>()
        val isDevicePinUserConsent = sdkContext.securePreferences.getBoolean(
            "device_pin_based_authentication_confirmation", false)
        // With device-PIN login on, the prompt needs either the console setting or the user's
        // recorded consent; with neither, no prompt is shown and the callback is never invoked.
        if (devicePinAuthEnabled && !biometricEnabledFromConsole && !isDevicePinUserConsent) {
            LanriLorLogger.info(logTag, "User consent is not available for device pin based auth!")
            return
        }
        biometricPrompt = BiometricPrompt(fragment, ContextCompat.getMainExecutor(fragment.requireActivity()), callback)
        val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
        val title: String
        // Device credentials are allowed only when PIN login is on and the user consented; here no
        // negative button is set, since the system supplies the credential fallback.
        if (devicePinAuthEnabled && isDevicePinUserConsent) {
            title = fragment.getString(if (biometricEnabledFromConsole) {
                R.string.awsdk_biometric_and_device_pin_authentication_title
            } else {
                R.string.awsdk_device_pin_auth_intimation_title
            })
            // setAllowedAuthenticators exists from Android R; older versions only have the boolean
            // device-credential switch, so biometricAuthenticators is ignored there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                promptInfoBuilder.setAllowedAuthenticators(biometricAuthenticators)
            } else {
                promptInfoBuilder.setDeviceCredentialAllowed(true)
            }
        } else {
            // Biometric-only path: BiometricPrompt.PromptInfo requires a negative button when
            // device credentials are not allowed, so build() would fail without the cancel text.
            title = fragment.getString(R.string.biometric_description)
            val cancelButtonText = fragment.getString(R.string.awsdk_cancel)
            promptInfoBuilder.setNegativeButtonText(cancelButtonText)
        }
        promptInfoBuilder.setTitle(title)
        promptInfoBuilder.setConfirmationRequired(isConfirmationRequired)

        // The helper returns true when it has already called authenticate, so the call below must
        // be skipped to avoid starting the prompt twice.
        val promptWithDeviceCredentialKey = promptWithDeviceCredentialKey(biometricPrompt, promptInfoBuilder)
        if (!promptWithDeviceCredentialKey) {
            biometricPrompt.authenticate(promptInfoBuilder.build())
        }
    }

    /**
     * Looks up SDKContext on every access, so the value follows whatever instance the container
     * holds at that moment.
     */
    @get:VisibleForTesting
    val securePreferences: SharedPreferences
        get() {
            val sdkContext = get<SDKContext>()
            return sdkContext.securePreferences
        }

    @get:VisibleForTesting
    val keystoreManager: AndroidKeystoreManager
        get() = get()

    @VisibleForTesting
    @RequiresApi(Build.VERSION_CODES.M)
    fun promptWithDeviceCredentialKey(
        biometricPromptData: BiometricPrompt,
        biometricPromptInfo: BiometricPrompt.PromptInfo.Builder
    ): Boolean {
        // Returns false when device-PIN login is off, which tells showBiometricPrompt to
        // authenticate itself; every other path ends in authenticate and returns true.
        if (devicePinAuthEnabled) {
            val keystoreManager = keystoreManager
            try {
                // This first lookup only probes the keystore; if it throws, the entry is deleted
                // so the next block can create a fresh key.
                val deviceCredentialKeyAvailable = keystoreManager.containsKey("DeviceCredentialProtectionKey")
                LanriLorLogger.info(logTag, "deviceCredentialKeyAvailable=$deviceCredentialKeyAvailable")
            } catch (e: SDKAndroidKeystoreException) {
                LanriLorLogger.info(logTag, "Deleting device credential key!")
                try {
                    keystoreManager.deleteKey("DeviceCredentialProtectionKey")
                } catch (e: SDKAndroidKeystoreException) {
                    LanriLorLogger.error(
                        logTag,
                        "Exception during device credential key deletion!"
                    )
                }
                LanriLorLogger.debug(logTag, "Deleted device credential key!")
            }
            try {
                // Reached after the probe whether or not deletion succeeded; the key is created
                // only when it is missing.
                if (!keystoreManager.containsKey("DeviceCredentialProtectionKey")) {
                    LanriLorLogger.debug(
                        logTag,
                        "Device credential key not exists, creating new key!"
                    )
                    val sdkDataModel = get<SDKDataModel>()
                    // passcodeTimeout is multiplied by 60 and truncated to Int, so a timeout of
                    // 2.5 passes 150 to generateKeyWithExpiry.
                    val inactiveTimeInMinutes = (sdkDataModel.passcodeTimeout * 60).toInt()
                    keystoreManager.generateKeyWithExpiry(
                        "DeviceCredentialProtectionKey",
                        inactiveTimeInMinutes,
                        true
                    )
                    LanriLorLogger.debug(logTag, "New device credential key is created!")
                }
                // The key is tied to the prompt through a CryptoObject only on Android R and later
                // and only when the console setting is off; otherwise a plain prompt is shown.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && !biometricEnabledFromConsole) {
                    LanriLorLogger.debug(logTag, "Login dialog with Cipher")
                    val deviceCredentialKey = keystoreManager.getKey("DeviceCredentialProtectionKey")
                    val initializationVector = ByteArray(12)
                    val cipher = AesGcmCipher.getCipher(3, deviceCredentialKey, initializationVector)
                    val cryptoObject = BiometricPrompt.CryptoObject(cipher)
                    biometricPromptData.authenticate(biometricPromptInfo.build(), cryptoObject)
                    LanriLorLogger.debug(
                        logTag,
                        "Login dialog with Cipher prompted successfully!"
                    )
                } else {
                    LanriLorLogger.debug(logTag, "Login dialog without Cipher")
                    biometricPromptData.authenticate(biometricPromptInfo.build())
                }
                return true
            } catch (e1: SDKAndroidKeystoreException) {
                LanriLorLogger.info(logTag, "Login dialog without Cipher")
                biometricPromptData.authenticate(biometricPromptInfo.build())
                return true
            }
        }
        return false
    }

    private fun isDeviceSecure(): Boolean {
        return keyguardManager.isDeviceSecure()
    }

    /**
     * Wraps canAuthenticate: when device credentials are requested and the result is UNSUPPORTED,
     * the device's secure lock screen decides. Example: WEAK or DEVICE_CREDENTIAL, UNSUPPORTED and
     * a secure device gives SUCCESS; a device without a lock gives NONE_ENROLLED.
     */
    private fun getBiometricMode(authenticators: Int): Int {
        val biometricMode = biometricManager.canAuthenticate(authenticators)
        return if ((biometricMode == BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED) &&
            (authenticators and BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0) {
            // with device credential allowed, an unsupported result depends on the device being secured
            if (isDeviceSecure()) {
                BiometricManager.BIOMETRIC_SUCCESS
            } else {
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
            }
        } else {
            biometricMode
        }
    }


    /**
     * Shows the enrollment dialog on every call; the name does not reflect any check. The
     * enrollment state is read before posting, and a LanriLorSDKException turns it into null.
     */
    fun showEnrollmentPromptIfNeeded(context: Context) {
        val anchorAppEnrollmentState: AnchorAppEnrollmentState? = try {
            SDKManager.init(context).anchorAppEnrollmentStatus
        } catch (e: LanriLorSDKException) {
            null
        }
        // Posting to the main looper lets callers on any thread build and show the dialog.
        Handler(Looper.getMainLooper()).post {
            AlertDialog.Builder(context, R.style.SimplifiedEnrollmentDialogTheme)
                .setTitle(R.string.biometric_enrollment_alert_title)
                .setMessage(R.string.biometric_enrollment_alert_message)
                .setPositiveButton(R.string.setup_biometrics) { _, _ ->
                    val biometricSettingsIntent = Intent().apply {
                        // Android R and later open biometric enrollment directly; older devices in
                        // a profile-owner state get the new-password screen, and all others,
                        // including a null state, get security settings.
                        action = when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Settings.ACTION_BIOMETRIC_ENROLL
                            anchorAppEnrollmentState == AnchorAppEnrollmentState.PROFILE_OWNER_COPE ||
                                anchorAppEnrollmentState == AnchorAppEnrollmentState.PROFILE_OWNER ->
                                DevicePolicyManager.ACTION_SET_NEW_PASSWORD
                            else -> Settings.ACTION_SECURITY_SETTINGS
                        }
                        // Needed because the given context may not be an Activity, and starting an
                        // activity from such a context requires a new task.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(biometricSettingsIntent)
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog?.dismiss()
                }
                .show()
        }
    }

    companion object {
        /**
         * applyConsoleBiometricSetting compares against this value; any other setting value turns
         * the console flag off.
         */
        const val ENABLED_FROM_CONSOLE = 2
        /**
         * Preference flag written by resetBiometricKey and read by isBiometricKeyCreationFailed.
         */
        const val BIOMETRIC_KEY_CREATION_EXCEPTION_KEY = "biometricKeyCreationException"
        const val BIOMETRIC_KEY_ALIAS = "BiometricKey"
        const val BIOMETRIC_EXPIRY_TIME_KEY = "biometricExpiryTime"
    }

    /**
     * Refreshes devicePinAuthEnabled from preferences. An authentication_type of 0 forces it to
     * false; a missing value reads as -1 and leaves the preference in effect.
     */
    fun isDevicePinAuthEnabled(): Boolean {
        val sdkContext = get<SDKContext>()
        devicePinAuthEnabled = sdkContext.securePreferences.getBoolean(
            "useDevicePinForAuthentication", false)
        LanriLorLogger.info(logTag, "isBiometricBasedSettingsEnabledFromConsole mDevicePinBasedAuthenticationEnabled=$devicePinAuthEnabled")
        val authType = sdkContext.securePreferences.getInt("authentication_type", -1)
        LanriLorLogger.info(logTag, "isBiometricBasedSettingsEnabledFromConsole authType3=$authType")
        if (authType == 0) {
            devicePinAuthEnabled = false
        }
        return devicePinAuthEnabled
    }

    @JvmOverloads
    fun isBiometricsEnabled(authenticators: Int = 0): Boolean {
        val sdkContext = get<SDKContext>()

        devicePinAuthEnabled = sdkContext.securePreferences.getBoolean("useDevicePinForAuthentication", false)
        val isDevicePinConfirmation = sdkContext.securePreferences.getBoolean(
            "device_pin_based_authentication_confirmation", false
        )
        LanriLorLogger.info(
            logTag,
            "isBiometricsEnabled mDevicePinBasedAuthenticationEnabled=$devicePinAuthEnabled"
        )

        biometricAuthenticators = authenticators
        // when enabled from console, strong and weak biometrics are both allowed
        if (biometricEnabledFromConsole) {
            biometricAuthenticators = (authenticators or
                    BiometricManager.Authenticators.BIOMETRIC_STRONG or
                    BiometricManager.Authenticators.BIOMETRIC_WEAK)
        }
        if (devicePinAuthEnabled && isDevicePinConfirmation) {
            biometricAuthenticators = biometricAuthenticators or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        }
        LanriLorLogger.info(
            logTag,
            "isBiometricsEnabled mBiometricAuthenticators=$biometricAuthenticators"
        )

        val biometricMode = getBiometricMode(biometricAuthenticators)
        LanriLorLogger.info(logTag, "isBiometricsEnabled biometricMode=$biometricMode")

        // capable hardware without enrolled biometrics still counts as enabled
        return if ((biometricMode == BiometricManager.BIOMETRIC_SUCCESS) || (biometricMode == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)) true
        else false
    }

    /**
     * Kept for older callers; the context argument is ignored.
     */
    @JvmOverloads
    @Deprecated(message = "Use the new isBiometricsEnabled() method", replaceWith = ReplaceWith("isBiometricsEnabled()"))
    fun isBiometricsEnabled(context: Context, authenticators: Int = 0): Boolean {
        return isBiometricsEnabled(authenticators)
    }

    @JvmOverloads
    fun isBiometricsEnrolled(authenticators: Int = 0): Boolean {
        val sdkContext = get<SDKContext>()

        devicePinAuthEnabled = sdkContext.securePreferences.getBoolean("useDevicePinForAuthentication", false)
        LanriLorLogger.info(logTag, "isBiometricsEnrolled SSP mDevicePinBasedAuthenticationEnabled=$devicePinAuthEnabled")
        val isDevicePinConfirmation = sdkContext.securePreferences.getBoolean(
            "device_pin_based_authentication_confirmation", false
        )

        biometricAuthenticators = authenticators
        // when enabled from console, strong and weak biometrics are both allowed
        if (biometricEnabledFromConsole) {
            biometricAuthenticators = (authenticators or
                    BiometricManager.Authenticators.BIOMETRIC_STRONG or
                    BiometricManager.Authenticators.BIOMETRIC_WEAK)
        }

        if (devicePinAuthEnabled && isDevicePinConfirmation) {
            biometricAuthenticators = biometricAuthenticators or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        }
        LanriLorLogger.info(
            logTag,
            "isBiometricsEnrolled mBiometricAuthenticators=$biometricAuthenticators"
        )

        val biometricMode = getBiometricMode(biometricAuthenticators)
        LanriLorLogger.info(logTag, "isBiometricsEnrolled biometricMode=$biometricMode")

        return biometricMode == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Kept for older callers; the context argument is ignored.
     */
    @JvmOverloads
    @Deprecated(message = "Use the new isBiometricsEnrolled() method", replaceWith = ReplaceWith("isBiometricsEnrolled()"))
    fun isBiometricsEnrolled(context: Context, authenticators: Int = 0): Boolean {
        return isBiometricsEnrolled(authenticators)
    }

    fun isBiometricKeyCreationFailed(): Boolean {
        val sdkContext = get<SDKContext>()
        return sdkContext.securePreferences.getBoolean(BIOMETRIC_KEY_CREATION_EXCEPTION_KEY, false)
    }

    /**
     * Returns true when the key exists and an AES/GCM cipher can be initialised with it, and false
     * when it is absent. Any exception other than KeyPermanentlyInvalidatedException, which
     * signals changed biometric enrollment, also returns true.
     */
    fun isBiometricKeyValid(): Boolean {
        return try {
            val keyStoreManager = get<AndroidKeystoreManager>()
            if (keyStoreManager.containsKey(BIOMETRIC_KEY_ALIAS)) {
                val key = keyStoreManager.getKey(BIOMETRIC_KEY_ALIAS)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, key)
                return true
            }
            false
        } catch (e: Exception) {
            e !is KeyPermanentlyInvalidatedException
        }
    }

    /**
     * Runs only when isBiometricsEnrolled(BIOMETRIC_WEAK) holds, and that call also overwrites
     * devicePinAuthEnabled and biometricAuthenticators as a side effect.
     */
    fun resetBiometricKey() {
        if (isBiometricsEnrolled(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            LanriLorLogger.debug(logTag, "resetting biometric Key")
            val keyStoreManager = get<AndroidKeystoreManager>()
            try {
                // An existing key is deleted before createKey so the alias always ends up holding
                // a newly created key.
                if (keyStoreManager.containsKey(BIOMETRIC_KEY_ALIAS)) {
                    keyStoreManager.deleteKey(BIOMETRIC_KEY_ALIAS)
                }
                keyStoreManager.createKey(BIOMETRIC_KEY_ALIAS)
                LanriLorLogger.debug(logTag, "creating new bio Key")
                // Clears the failure flag so isBiometricKeyCreationFailed reports false after a
                // successful recreation.
                get<SDKContext>().securePreferences.edit().putBoolean(
                    BIOMETRIC_KEY_CREATION_EXCEPTION_KEY,
                    false
                ).apply()
            } catch (e: Exception) {
                LanriLorLogger.error(logTag, "Error creating biometric Key ${e.message}")
                val sdkContext = get<SDKContext>()
                // Records the failure for isBiometricKeyCreationFailed and reports a warning; the
                // exception is not rethrown.
                sdkContext.securePreferences.edit().putBoolean(BIOMETRIC_KEY_CREATION_EXCEPTION_KEY, true).apply()
                ReportAdapterUtil.reportWarnings(get<Context>(), PreferenceErrorListener.PreferenceErrorCode.BIOMETRIC_KEY_CREATION_FAILURE, "Error creating key with biometrics enrolled")
            }
        }
    }

    fun cancelBiometricPrompt() {
        if (this::biometricPrompt.isInitialized) biometricPrompt.cancelAuthentication()
    }

    /**
     * Also returns the new flag so callers can branch on it directly.
     */
    fun applyConsoleBiometricSetting(deviceBiometricSettings: Int): Boolean {
        biometricEnabledFromConsole = deviceBiometricSettings == ENABLED_FROM_CONSOLE
        LanriLorLogger.info(logTag, "isBiometricBasedSettingsEnabledFromConsole mBiometricEnabledFromConsole=$biometricEnabledFromConsole")
        return biometricEnabledFromConsole
    }

    /**
     * An expiry of 0 or below disables expiry. Otherwise a missing last-credential time counts as
     * expired. Example: expiry 60000 ms with the last login 100000 ms ago gives true; 30000 ms ago
     * gives false.
     */
    fun isBiometricExpired(): Boolean {
        val sdkContext = get<SDKContext>()
        val sharedPreferences = sdkContext.securePreferences
        val biometricExpiryTime = sharedPreferences.getLong(BIOMETRIC_EXPIRY_TIME_KEY, 0)
        val lastPasscodeLoginTime =
            sharedPreferences.getLong("lastCredEntryTimeCurrentApp", 0)

        LanriLorLogger.debug(logTag, "Biometric expiry time is $biometricExpiryTime")
        LanriLorLogger.debug(logTag, "lastPasscodeLoginTime $lastPasscodeLoginTime")
        if (biometricExpiryTime > 0 && (lastPasscodeLoginTime == 0L || (System.currentTimeMillis() - lastPasscodeLoginTime) > biometricExpiryTime)) {
            LanriLorLogger.debug(logTag, "Biometric time expired or lastCred time not present")
            return true
        }
        return false
    }

}
