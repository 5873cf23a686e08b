package com.lanrilor.keymanagement.prisabex.escrow;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import app.crypto4.KeyGuardCache;
import app.util.Logger;
import app.util.ByteUtils;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;

import androidx.annotation.NonNull;
import org.koin.java.KoinJavaComponent;

import sdk.config.SdkFlags;
import sdk.config.SdkHost;

import escrow.EscrowDataModel;

import prisabex.DeviceSession;
import prisabex.PrisaBexComponent;

import java.net.HttpURLConnection;
import java.util.Arrays;

/**
 * Handles all the necessary operations involving escrowing of the user's password
 */
public class DefaultEscrowKeyManager implements EscrowKeyManager {

	public static final String JSON_BASE64_KEY = "Base64EncodedKey";
	public static final String JSON_DEVICE_KEY_USAGE = "DeviceKeyUsage";
	public static final String JSON_ALGORITHM = "Algorithm";
	public static final String JSON_KEY_SIZE = "KeySize";
	public static final String JSON_UID = "Uid";
	public static final String JSON_DEVICE_TYPE = "DeviceType";
	public static final String JSON_ENROLLMENT_USER_ID = "EnrollmentUserId";
	public static final String PREF_PASSCODE_ESCROWED = "passcode_escrowed";
	public final Context context;
	/**
	 * The key is held only in memory. storeKey sets it, and a successful escrow zero-fills it in
	 * place.
	 */
	public byte[] escrowKey = null;
	public final SharedPreferences preferences;

	/**
	 * Specifies the result of the escrow key operation
	 */
	public enum Result {
		NO_ESCROW, SUCCESS, INCORRECT_HMAC, FAILURE
	}

	public DefaultEscrowKeyManager(Context context) {
		this.context = context.getApplicationContext();
		preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
	}


	/**
	 * Posts an escrow key message to the server.
	 *
	 * @param context    see {@link Context}
	 * @param dataModel  A custom {@link DeviceSession} containing information required for string format.
	 * @return {@link DefaultEscrowKeyManager.Result} See options
	 */
	@SuppressLint("ApplySharedPref")
	@Override
	public Result escrowKey(final Context context, final DeviceSession dataModel) {
		// Make sure we have a escrow able key
		byte[] escrowKey = getKey();
		// An empty key returns NO_ESCROW before a null dataModel is checked, so a missing key
		// takes precedence over a missing session.
		if (ByteUtils.isEmpty(escrowKey)) {
			return Result.NO_ESCROW;
		}
		if (null == dataModel) {
			return Result.FAILURE;
		}
		Result result;
		Logger.debug("PBEChannelToken", "SITH sendEscrowKey doing escrow");
		// The session factory reads the escrowKey field, so it is the field's bytes that get
		// posted.
		PostEscrowKeyMessage message = KoinJavaComponent.get(PostEscrowKeyMessage.class, null, () -> createEscrowSessionWithKey(context, dataModel));
		message.send();
		int statusCode = message.getResponseStatusCode();
		switch (statusCode) {
			case HttpURLConnection.HTTP_OK:
				result = Result.SUCCESS;
				// commit() writes synchronously, so the flag is saved before SUCCESS is returned.
				// That is why the ApplySharedPref lint check is suppressed.
				preferences.edit().putBoolean(PREF_PASSCODE_ESCROWED, true).commit();
				// Overwrite the escrow key
				Arrays.fill(escrowKey, (byte) 0);
				break;
			// Only 403 maps to INCORRECT_HMAC. Every other status, including other 2xx codes, is
			// FAILURE.
			case HttpURLConnection.HTTP_FORBIDDEN:
				result = Result.INCORRECT_HMAC;
				break;
			default:
				result = Result.FAILURE;
				break;
		}
		Logger.debug("PBEChannelToken", "SITH sendEscrowKey return server response " + statusCode);
		return result;
	}

	@Override
	public boolean hasEscrowedKey() {
		return preferences.getBoolean(PREF_PASSCODE_ESCROWED, false);
	}

	/**
	 * Hangs on to a copy of the entered password so it can be escrowed to the server later.
	 *
	 * @param bytes the entered password
	 */
	@SuppressLint("ApplySharedPref")
	@Override
	public void storeKey(@NonNull byte[] bytes) {
		// The flag is cleared before the new key is held, so a newly entered PIN never reads as
		// escrowed until it has been posted.
		preferences.edit().putBoolean(PREF_PASSCODE_ESCROWED, false).commit();
		escrowKey = KeyGuardCache.storeKey(bytes, 100);
	}

	public static ParametersHolder createEscrowSession(Context context, DeviceSession dataModel) {
		return ParametersHolderKt.parametersOf(context, dataModel);
	}

	private ParametersHolder createEscrowSessionWithKey(Context context, DeviceSession dataModel) {
		return ParametersHolderKt.parametersOf(context, dataModel, escrowKey);
	}

	/**
	 * Performs a fetch escrowed key request to the server.
	 *
	 * @param context    see {@link Context}
	 * @param dataModel A custom {@link DeviceSession} containing information required for string format.
	 * @return A string that containing the escrowed key
	 */
	@Override
	public String fetchEscrowedKey(final Context context, final DeviceSession dataModel) {
		String storedKey = null;
		try {
			// Any exception during the request is logged, and the method then returns null.
			FetchEscrowedKeyMessage message = KoinJavaComponent.get(FetchEscrowedKeyMessage.class, null, () -> createEscrowSession(context, dataModel));
			message.send();
			storedKey = message.getEscrowedKey();
		}
		catch (Exception e) {
			Logger.error("PBEChannelToken", "Unable to fetch the escrowed key");
		}
		Logger.debug("PBEChannelToken", "fetchEscrowKey fetch escrow got key " + !TextUtils.isEmpty(storedKey));
		return storedKey;
	}

	@Override
	public boolean isEscrowAllowed() {
		boolean escrowAllowed = true;
		// Escrow is allowed by default. Only a Boolean "isEscrowDisabled" flag set to true turns
		// it off; values of other types are ignored.
		if (context instanceof SdkHost) {
			SdkFlags flags = ((SdkHost) context).getFlags();
			if (flags != null) {
				Object escrowNotAllowed = flags.getValue("isEscrowDisabled");
				if (escrowNotAllowed != null && escrowNotAllowed instanceof Boolean) {
					escrowAllowed = !(Boolean) escrowNotAllowed;
				}
			}

		}
		// Disallowing escrow calls escrowPendingKey, which does nothing unless a key is already
		// marked as escrowed.
		if (!escrowAllowed) {
			escrowPendingKey();
		}
		return escrowAllowed;
	}

	public final void escrowPendingKey() {
		if (hasEscrowedKey()) {
			if (escrowKey == null || ByteUtils.isEmpty(escrowKey)) {
				// 256 / 8 gives a 32-byte array when no key is held.
				escrowKey = new byte[256 / Byte.SIZE];
			}
			// The held key, or the fresh array, is zero-filled before it is posted.
			Arrays.fill(escrowKey, (byte) 0);
			//pending escrow of key
			AwSdkDataModelImpl dataModel = new AwSdkDataModelImpl(context);
			if (Result.SUCCESS == escrowKey(context, new EscrowDataModel(
					dataModel.getServerUrl(),
					dataModel.getKey(),
					dataModel.getConsoleVersion(),
					"",
					dataModel.getUserId()))) {
				// Only a successful post clears the escrowed flag and empties the session value.
				reset();
				((PrisaBexComponent) context).getDeviceInfo().getStorage().setRs1Key("");
			}
		}
	}

	/**
	 * Get the escrow key
	 *
	 * @return A byte array of the escrowed key
	 */
	public final byte[] getKey() {
		return this.escrowKey;
	}

	@Override
	@SuppressLint("ApplySharedPref")
	public void reset() {
		preferences.edit().putBoolean(PREF_PASSCODE_ESCROWED, false).commit();
	}
}
