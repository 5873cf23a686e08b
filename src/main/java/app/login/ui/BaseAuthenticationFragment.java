/*
 * Shared base for login screens: it routes the keyboard's next action to the subclass's
 * disableInput and submitCredentials, maps SDK status codes to messages, restores input after
 * failures, and decides whether biometrics are offered. Its biometric callback, on a result of
 * type 1 with both device-PIN preferences set, calls storeSessionData. That method reads the
 * legacy session bytes through readLegacySessionData and re-encrypts them, first via
 * encryptSessionWithCrypto with the prompt's cipher and otherwise with AesGcmCipher. Both paths
 * write a Gson-serialised EncryptedSessionKey under device_credential_auth_session_key. Persistent
 * state lives in the SDK context's shared preferences and the Android keystore.
 */
package app.login.ui;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.biometric.BiometricPrompt;

import app.auth.wrap.TokenUtils;

import com.lanrilor.crypto.SDKAndroidKeystoreException;
import com.lanrilor.login.ui.activity.SDKDevicePinSettingIntimationActivity;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import com.lanrilor.simplifiedenrollment.views.AWInputField;
import com.lanrilor.util.DeviceUtil;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import org.koin.java.KoinJavaComponent;

import sdk.prefs.SdkContextHolder;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.GCMParameterSpec;

import app.callbacks.BiometricUtility;
import app.crypto.AesGcmCipher;
import app.crypto.AndroidKeystoreManager;
import app.database.EncryptedSessionKey;
import app.sdk.auth.DialogHelper;
import app.util.Logger;
import app.util.ShareLogUtil;
import app.support.AppResources;
import app.workprofile.WorkProfileUtil;

import com.google.gson.Gson;

import prisabex.PrisaBexComponent;

/**
 * Subclasses supply disableInput, enableInput and submitCredentials; onNextAction and onFailed
 * call them around each submission.
 */
@SuppressWarnings({"FieldCanBeLocal"})
public abstract class BaseAuthenticationFragment extends BrandedFragment implements AWInputField.NextActionListener, SDKContextListeners.Callback
{
	public static final String LOG_TAG = "SDKBaseAuthenticationFragment";

	public BiometricUtility authSettings;

	public BaseAuthenticationFragment()
	{
		// authSettings is resolved from Koin at construction, so a BiometricUtility definition
		// must be registered before any subclass is instantiated.
		authSettings = KoinJavaComponent.get(BiometricUtility.class);
	}

	@Override
	public void onNextAction(TextView textView)
	{
		// The action is ignored when no activity is attached or the fragment is not added. Input
		// is disabled before submission, and onFailed re-enables it.
		if (!isFragmentReady())
		{
			return;
		}
		disableInput();
		submitCredentials();
	}

	/**
	 * Opens the device lock setup, or the device PIN intimation screen when the device is already secure
	 *
	 * @param isDeviceSecure true, if the device already has a secure lock
	 * @return true, if an activity was started
	 */
	@VisibleForTesting
	public boolean openPasswordSetup(boolean isDeviceSecure)
	{
		if (isDeviceSecure)
		{
			// Confirmation is required until the preference is set to true, including when it was
			// never written. In that case the intimation screen is started with request code 779
			// and the method returns true; otherwise it returns false without starting anything.
			final boolean isConfirmationRequired = !SdkContextHolder.getContext().getSharedPreferences().getBoolean("device_pin_based_authentication_confirmation", false);
			if (isConfirmationRequired)
			{
				Intent confirmationIntent = new Intent(getContext(), SDKDevicePinSettingIntimationActivity.class);
				startActivityForResult(confirmationIntent, 779);
				return true;
			}
			return false;
		}
		Intent setDeviceLockScreenPassword;
		// Without a secure lock, the parent-profile password action is used when WorkProfileUtil
		// reports valid admin apps, otherwise the ordinary new-password action; this branch always
		// returns true.
		if (WorkProfileUtil.INSTANCE.hasValidAdminApps())
		{
			setDeviceLockScreenPassword = new Intent(DevicePolicyManager.ACTION_SET_NEW_PARENT_PROFILE_PASSWORD);
		}
		else
		{
			setDeviceLockScreenPassword = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
		}
		setDeviceLockScreenPassword.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(setDeviceLockScreenPassword);
		return true;
	}

	public abstract void disableInput();

	public abstract void enableInput();

	@RequiresApi(23)
	public final byte[] readLegacySessionData()
	{
		// Every failure path, from a missing preference to a decryption error, returns an empty
		// array rather than null, which storeSessionData treats as nothing to store.
		String encryptedDataTag = SdkContextHolder.getContext().getSharedPreferences().getString("EncryptedRS1", null);

		if (TextUtils.isEmpty(encryptedDataTag))
		{
			Logger.debug(LOG_TAG, "Legacy session data is empty!");
			return new byte[] {};
		}

		byte[] encryptedData = Base64.decode(encryptedDataTag, Base64.DEFAULT);

		if (encryptedData == null || encryptedData.length == 0)
		{
			Logger.debug(LOG_TAG, "Legacy session plain decrypted data is empty!");
			return new byte[] {};
		}

		try
		{
			AndroidKeystoreManager keystoreManager = AndroidKeystoreManager.getInstance(getContext().getApplicationContext());
			// Decryption uses the keystore key pbe_hw_key through AesGcmCipher; if that key is
			// absent, the method gives up with an empty result.
			if (!keystoreManager.containsKey("pbe_hw_key"))
			{
				Logger.error(LOG_TAG, "Legacy session protection key not available!");
				return new byte[] {};
			}

			byte[] decryptedData = AesGcmCipher.decrypt(encryptedData, keystoreManager.getKey("pbe_hw_key"));

			if (decryptedData == null || decryptedData.length == 0)
			{
				Logger.error(LOG_TAG, "Legacy session data decryption Failed");
				return new byte[] {};
			}
			return decryptedData;
		}
		catch (SDKAndroidKeystoreException | NegativeArraySizeException e)
		{
			Logger.error(LOG_TAG, "Exception during legacy session info extraction!" + e);
		}
		return new byte[] {};
	}

	public abstract void submitCredentials();

	// Maps each listed status code to its string resource; any other code gets the unknown-error
	// string.
	public String errorMessageFor(SDKStatusCode code)
	{
		int resId;
		switch (code)
		{
			case SDK_CONTEXT_NO_NETWORK:
				resId = AppResources.string.awsdk_no_internet_connection_message;
				break;
			case SDK_SERVER_COMMUNICATION_FAILED:
				resId = AppResources.string.awsdk_message_invalid_network_communication;
				break;
			case SDK_AUTH_ENDPOINT_INVALID_CREDS:
				resId = AppResources.string.awsdk_invalid_creds;
				break;
			case SDK_AUTH_ENDPOINT_ACCOUNT_LOCKED:
				resId = AppResources.string.awsdk_account_locked;
				break;
			case SDK_AUTH_ENDPOINT_INACTIVE_ACCOUNT:
				resId = AppResources.string.awsdk_inactive_account;
				break;
			case SDK_AUTH_ENDPOINT_DEVICE_NOT_MDM_ENROLLED:
				resId = AppResources.string.awsdk_not_mdm_enrolled;
				break;
			case SDK_AUTH_ENDPOINT_INVALID_TOKEN:
				resId = AppResources.string.awsdk_invalid_token;
				break;
			case SDK_AUTH_ENDPOINT_DEVICE_NOT_FOUND:
				resId = AppResources.string.awsdk_device_not_found;
				break;
			case SDK_AUTH_ENDPOINT_CONFIGURATION_ERROR:
				resId = AppResources.string.awsdk_configuration_error;
				break;
			case SDK_CERT_PINNING_FAILED:
				resId = AppResources.string.awsdk_cert_pinning_failed;
				break;
			case SDK_UDID_UPGRADE_ERROR:
				resId = AppResources.string.awsdk_udid_upgrade_error;
				break;
			default:
				resId = AppResources.string.awsdk_unknown_error;
				break;
		}
		return getString(resId);
	}

	/**
	 * Encrypts the session info with the cipher of the provided crypto object and stores it in the shared preferences.
	 *
	 * @param cryptoObject crypto object from the biometric prompt
	 * @param details session data to encrypt
	 * @return true if the session data was encrypted and stored successfully
	 */
	@VisibleForTesting
	@RequiresApi(23)
	public boolean encryptSessionWithCrypto(BiometricPrompt.CryptoObject cryptoObject, byte[] details)
	{
		// An empty payload is rejected together with a null crypto object, under the same log
		// message. Every false return lets storeSessionData fall back to key-based encryption.
		if (cryptoObject == null || details == null || details.length == 0)
		{
			Logger.debug(LOG_TAG, "Crypto object is null, returning!");
			return false;
		}

		// Use the legacy session info from the Keystore
		byte[] detailsToEncrypt = details;

		Cipher cipher = cryptoObject.getCipher();
		if (cipher == null)
		{
			Logger.debug(LOG_TAG, "Crypto object cipher is null, returning!");
			return false;
		}

		try
		{
			AndroidKeystoreManager keystoreManager = AndroidKeystoreManager.getInstance(getContext().getApplicationContext());
			if (!keystoreManager.containsKey("DeviceCredentialProtectionKey"))
			{
				return false;
			}

			// The GCM tag length is taken as the cipher's IV length in bits, so a 12-byte IV gives
			// 96. The cipher is re-initialised with DeviceCredentialProtectionKey and its own
			// current IV.
			int ivSize = cipher.getIV().length * 8;
			GCMParameterSpec spec = new GCMParameterSpec(ivSize, cipher.getIV());
			cipher.init(Cipher.ENCRYPT_MODE, keystoreManager.getKey("DeviceCredentialProtectionKey"), spec);

			Logger.debug(LOG_TAG, "User authenticated encryption cipher is initialized successfully!");

			detailsToEncrypt = cipher.doFinal(detailsToEncrypt);

			Logger.info(LOG_TAG, "Encrypted the session key successfully!");
		}
		catch (SDKAndroidKeystoreException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException | InvalidAlgorithmParameterException e)
		{
			Logger.error(LOG_TAG, "Exception during user authenticated cipher operation!" + e);
			return false;
		}

		String protectedDetails = Base64.encodeToString(detailsToEncrypt, Base64.DEFAULT);
		Logger.info(LOG_TAG, "User authenticated cipher based Session data encryption success!");

		// The IV is stored beside the ciphertext because GCM decryption needs the same IV. apply()
		// writes to disk asynchronously, so true is returned before the write completes.
		SdkContextHolder.getContext().getSharedPreferences()
				.edit()
				.putString("device_credential_auth_session_key", new Gson().toJson(new EncryptedSessionKey(protectedDetails, cipher.getIV())))
				.apply();

		return true;
	}

	public boolean tryDevicePinSetup(Context context)
	{
		// Acts only when the device-PIN preference is on; it then delegates to openPasswordSetup,
		// whose return value says whether an activity was started.
		boolean isDevicePinEnabled = SdkContextHolder.getContext().getSharedPreferences().getBoolean("useDevicePinForAuthentication", false);
		if (isDevicePinEnabled)
		{
			boolean isDeviceSecure = DeviceUtil.isDeviceSecure(context);
			return openPasswordSetup(isDeviceSecure);
		}
		return false;
	}

	public BiometricPrompt.AuthenticationCallback biometricCallback = new BiometricPrompt.AuthenticationCallback()
	{
		@Override
		public void onAuthenticationError(int errorCode, @NonNull CharSequence errString)
		{
			// A missing biometric enrolment triggers the enrolment prompt instead of reporting
			// failure, so onBiometricResult is not called for that error.
			if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS)
			{
				authSettings.showEnrollmentPromptIfNeeded(getContext());
			}
			else
			{
				onBiometricResult(false, errorCode);
			}
		}

		@Override
		public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result)
		{
			super.onAuthenticationSucceeded(result);
			// For result type 1 with both device-PIN preferences true, the legacy session is
			// stored for later sign-in. The result of storeSessionData is ignored, and success is
			// reported either way.
			if (result.getAuthenticationType() == 1)
			{
				boolean isDevicePinAuthenticationEnabled = SdkContextHolder.getContext().getSharedPreferences().getBoolean("useDevicePinForAuthentication", false);
				boolean isUserConfirmationRequired = SdkContextHolder.getContext().getSharedPreferences().getBoolean("device_pin_based_authentication_confirmation", false);
				if (isDevicePinAuthenticationEnabled && isUserConfirmationRequired)
				{
					Logger.debug(LOG_TAG, "onAuthenticationSucceeded entry!");
					storeSessionData(result.getCryptoObject());
				}
			}
			onBiometricResult(true, 0);
			Logger.debug(LOG_TAG, "onAuthenticationSucceeded processing finished!");
		}
	};

	// True only while attached to an activity and added; onNextAction and onFailed check it before
	// touching views.
	public boolean isFragmentReady()
	{
		return getActivity() != null && isAdded();
	}

	@Override
	public void onSuccess(int errCode, Object serverSettings)
	{
	}

	// Empty here; biometricCallback calls it with the outcome and the error code, or 0 on success.
	public void onBiometricResult(boolean isSuccess, int errCode)
	{
	}

	@Override
	public void onFailed(LanriLorSDKException exception)
	{
		// Log sharing is enabled before the readiness check, so it happens even when the fragment
		// is detached.
		ShareLogUtil.INSTANCE.setLoggingEnabled(true);
		if (!isFragmentReady())
		{
			return;
		}
		requireActivity().invalidateOptionsMenu();

		actionView.showProgress(false);

		// Only an unknown-format initialisation failure on a visible fragment opens the sign-in
		// error dialog. Input is re-enabled for every failure that passes the readiness check.
		if (isVisible() && exception != null && exception.getStatusCode() == SDKStatusCode.SDK_INITIALIZE_FAILED_UNKNOWN_FORMAT)
		{
			DialogHelper.showSignInError(ClearReasonCode.APP_INITIALIZATION_FAILED, getActivity());
		}
		enableInput();
	}

	public boolean shouldPromptBiometrics(int credentialType)
	{
		// The application context must implement PrisaBexComponent, or this cast throws.
		boolean isTokenAvailable = ((PrisaBexComponent)getContext().getApplicationContext()).getPolicy().isAvailable();
		Logger.debug(LOG_TAG, "shouldBiometricsBePrompted isTokenAvailable=" + isTokenAvailable);

		// getActivity() must be non-null here; its intent tells whether another app started the
		// flow.
		boolean initByOtherApp = TokenUtils.isInitFromOtherApp(getActivity().getIntent());
		Logger.debug(LOG_TAG, "shouldBiometricsBePrompted isTokenCreationNeeded=" + initByOtherApp);

		boolean isBiometricsEnabledFromConsole = authSettings.applyConsoleBiometricSetting(credentialType);
		Logger.debug(LOG_TAG, "shouldBiometricsBePrompted isBiometricSettingsEnabledFromConsole=" + isBiometricsEnabledFromConsole);

		boolean isBiometricSettingsEnabledOnDevice = authSettings.isBiometricsEnabled();
		Logger.debug(LOG_TAG, "shouldBiometricsBePrompted isBiometricAvailableOnDevice=" + isBiometricSettingsEnabledOnDevice);

		boolean isDevicePinAuthenticationEnabled = authSettings.isDevicePinAuthEnabled();
		Logger.debug(LOG_TAG, "shouldBiometricsBePrompted isDevicePinBasedAuthenticationEnabled=" + isDevicePinAuthenticationEnabled);

		// All four conditions must hold: token available, not started by another app, biometrics
		// or device PIN allowed, and biometrics enabled on the device. For example, a console
		// setting that is off still prompts when device-PIN authentication is on and the other
		// conditions hold.
		return isTokenAvailable
				&& !initByOtherApp
				&& (isBiometricsEnabledFromConsole || isDevicePinAuthenticationEnabled)
				&& isBiometricSettingsEnabledOnDevice;
	}

	/**
	 * Show or hide the biometricButton depending on whether we allow the user to enroll biometrics
	 */
	public void updateBiometricButton(AppCompatButton biometricButton)
	{
		// The button shows only when device-PIN authentication is enabled, the biometrics check
		// passes for flag 32768, and the policy token is available. The context cast has the same
		// requirement as in shouldPromptBiometrics.
		if (authSettings.isDevicePinAuthEnabled()
				&& authSettings.isBiometricsEnabled(32768)
				&& ((PrisaBexComponent)getContext().getApplicationContext()).getPolicy().isAvailable())
		{
			biometricButton.setVisibility(View.VISIBLE);
		}
		else
		{
			biometricButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the user's encrypted session info for future use to authenticate the user with the biometricPrompt.
	 * Session Info are read from Legacy key encrypted session info and is decrypted.
	 * The decrypted session data is then re-encrypted with the cipher of the crypto object,
	 * or else with the device credential protection key, and stored in the preferences.
	 *
	 * @param cryptoObject crypto object from the biometric prompt
	 * @return true if the session data was encrypted and stored successfully
	 */
	@VisibleForTesting
	@RequiresApi(23)
	public boolean storeSessionData(final BiometricPrompt.CryptoObject cryptoObject)
	{
		// Use the legacy session info from the Keystore
		byte[] detailsToEncrypt = readLegacySessionData();

		// Nothing is stored without legacy session data; readLegacySessionData signals that with
		// an empty array.
		if (detailsToEncrypt == null || detailsToEncrypt.length == 0)
		{
			return false;
		}

		// The prompt's cipher is preferred; the keystore-key path below runs only when that
		// attempt returns false.
		if (encryptSessionWithCrypto(cryptoObject, detailsToEncrypt))
		{
			return true;
		}

		try
		{
			// This fallback gets the keystore manager with the fragment context rather than the
			// application context used elsewhere.
			AndroidKeystoreManager keystoreManager = AndroidKeystoreManager.getInstance(getContext());
			if (!keystoreManager.containsKey("DeviceCredentialProtectionKey"))
			{
				Logger.error(LOG_TAG, "Device protection key is not exists!");
				return false;
			}

			byte[] detailsToPersist = AesGcmCipher.encrypt(detailsToEncrypt, keystoreManager.getKey("DeviceCredentialProtectionKey"));

			if (detailsToPersist == null || detailsToPersist.length == 0)
			{
				Logger.error(LOG_TAG, "Device protection key based encryption failed!");
				return false;
			}
			String protectedDetails = Base64.encodeToString(detailsToPersist, Base64.DEFAULT);

			if (TextUtils.isEmpty(protectedDetails))
			{
				Logger.error(LOG_TAG, "Protected session encryption failed!");
				return false;
			}
			Logger.debug(LOG_TAG, "Key based session data encryption success!");
			// No IV is stored on this path, unlike in encryptSessionWithCrypto. The JSON otherwise
			// goes under the same preference key, replacing any earlier value.
			SdkContextHolder.getContext().getSharedPreferences()
					.edit()
					.putString("device_credential_auth_session_key", new Gson().toJson(new EncryptedSessionKey(protectedDetails, null)))
					.apply();
			return true;
		}
		catch (SDKAndroidKeystoreException | NegativeArraySizeException e)
		{
			Logger.error(LOG_TAG, "Exception during session data operation!" + e);
		}
		return false;
	}
}
