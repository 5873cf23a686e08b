package com.vmware.ws1sdkoauthapilib.microsoft

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import auth.SDKTokenResult

/**
 * Interface for implementing an MSAL client.
 */
interface SDKMSALClient {
	fun isSupported(): Boolean

	/**
	 * Checks if the device is registered
	 *
	 * @param context that should be logged in
	 * @return a boolean based on whether the device is registered for conditional access
	 */
	@Throws(SDKMSALException::class)
	suspend fun checkDeviceRegistered(context: Context): Boolean?

	/**
	 * Acquires a token silently(call will fail if unable to authenticate silently), with any scopes the
	 * partner needs
	 *
	 * @param context that should be logged in
	 * @param scopes the scopes that access token should be generated for
	 * @return the token result, or null if unsuccessful
	 */
	@Throws(SDKMSALException::class)
	suspend fun acquireTokenSilently(context: Context, scopes: List<String>): SDKTokenResult?

	/**
	 * Acquires a token interactively by prompting the user for credentials
	 *
	 * @param activity the activity from which we call acquire token interactive
	 * @param scopes the scopes that access token should be generated for
	 * @return the token result, or null if unsuccessful
	 */
	@Throws(SDKMSALException::class)
	suspend fun acquireTokenInteractively(activity: Activity, scopes: List<String>): SDKTokenResult?

	/**
	 * Acquires a token by getting it with retries
	 *
	 * @param context the application context
	 * @param scopes the scopes that access token should be generated for
	 * @param retryCount retry count to generate token
	 * @param retryDelay delay between two attempts
	 * @return the token result, or null if unsuccessful
	 */
	@Throws(SDKMSALException::class)
	suspend fun acquireTokenWithScopes(context: Context,
	                                   scopes: List<String>,
	                                   retryCount: Int,
	                                   retryDelay: Int): SDKTokenResult?

	enum class PartnerDeviceState(val value: Int) {
		// Each value equals its position in the enum, which getState depends on.
		UNKNOWN(0),
		CONDITIONAL_ACCESS_NOT_CONFIGURED(1),
		REGISTRATION_REQUIRED(2),
		REGISTRATION_FAILED(3),
		USER_INTERACTION_REQUIRED(4),
		DEVICE_WAITING_TO_BE_COMPLIANT(5),
		DEVICE_COMPLIANT(6),
		DEVICE_NOT_COMPLIANT(7);
		// @Keep stops code shrinking from removing or renaming the companion, so getState stays
		// reachable by name.
		@Keep
		companion object {
			/**
			 * Looks the state up by position, not by [value], which holds only while each value
			 * matches its position, so new entries must continue the sequence. An Int outside 0..7
			 * throws ArrayIndexOutOfBoundsException.
			 */
			fun getState(state: Int): PartnerDeviceState = values().get(state)
		}
	}
}
