package com.lanrilor.keymanagement.prisabex.escrow;

import android.content.Context;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;

import prisabex.DeviceSession;

/**
 * Stores, retrieves and removes an escrowed key.
 */

public interface EscrowKeyManager {

	/**
	 * Initiates the process of transmitting the escrowed key
	 *
	 * @param context to access the server authentication credentials
	 *
	 * @return a Result containing the result of the operation
	 */
	@WorkerThread
	DefaultEscrowKeyManager.Result escrowKey(final Context context, final DeviceSession dataModel);

	/**
	 * Gets the shared preference for escrow key
	 * @return return true if key is escrowed
	 */
	boolean hasEscrowedKey();

	/**
	 * The password needs to be stored for the duration of the login entry process
	 * so it can be escrowed should the server request it.
	 *
	 * @param key the user's PIN
	 */
	void storeKey(@NonNull byte[] key);

	/**
	 * Fetches the escrowed key from the server
	 *
	 * @param context   application context
	 * @param dataModel {@link DeviceSession} containing all data necessary for endpoint
	 * @return the fetched escrowed key
	 */
	@WorkerThread
	String fetchEscrowedKey(final Context context, final DeviceSession dataModel);

	/**
	 * Checks to see if escrow of key is allowed by app configuration flag
	 *
	 * @return true if escrow is allowed
	 */
	@WorkerThread
	boolean isEscrowAllowed();


	/**
	 * Clears out and sets the necessary shared preference to false.
	 */
	void reset();
}
