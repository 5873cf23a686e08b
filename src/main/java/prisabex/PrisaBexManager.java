package prisabex;

import android.content.ComponentName;

import app.auth.wrap.Token;

import app.concurrent.ResultFuture;

import escrow.EscrowDataModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.annotation.MainThread;

import java.util.concurrent.TimeUnit;

import app.p2p.P2PChannel;

import app.passcode.PasscodeState;

/**
 * An interface for the Unified PIN Manager.
 */

public interface PrisaBexManager extends P2PChannel
{
	String PROVIDER_NAME = "prisabex";

	void setListener(@NonNull final Token token);

	/**
	 * Receives results from the Unified PIN Manager.
	 */
	interface ManagerCallback
	{
		/**
		 * Called when binding to the Unified PIN is complete.
		 *
		 * @param manager The interface for IPC to the PrisaBexManager
		 */
		@MainThread
		void onBindComplete(final PrisaBexManager manager, final Token caller, final Token source);

		@MainThread
		void onServiceConnected(final ComponentName component, final PrisaBexManager manager, final Token token);

		/**
		 * Reports whether setting the passcode succeeded, along with the passcode bytes.
		 */
		@MainThread
		void onSetPasscodeResult(final boolean success, final byte[] passcode);

		@MainThread
		void onVerifyResult(final boolean state, final byte[] passcode);

		@MainThread
		void onCheckComplete(final boolean enabled);
	}

	/** Adds a callback for manager notifications.
	 * @param callback The callback to add
	 */
	void registerCallback(@NonNull final ManagerCallback callback);

	/**
	 * Removes a registered callback.
	 *
	 * @param callback The callback to remove
	 */
	void unregisterCallback(@NonNull final ManagerCallback callback);

	void clearToken();

	boolean isSupported();

	@WorkerThread
	Token getKey(@NonNull final int size, @NonNull final TimeUnit timeUnit, @NonNull final int interval) throws InterruptedException;

	/**
	 * timeout is counted in unit. Like getKey, it may block and throws InterruptedException if
	 * interrupted.
	 */
	@WorkerThread
	Token getPasscode(@NonNull final int timeout, @NonNull final TimeUnit unit, @NonNull final int interval) throws InterruptedException;

	/**
	 * Answers through a ResultFuture instead of returning the flag directly.
	 */
	@WorkerThread
	ResultFuture<Boolean> isEnabled();

	@WorkerThread
	ResultFuture<Boolean> requestUnlock(@NonNull final boolean interactive, @NonNull final int resultCode, @NonNull final TimeUnit presentReason, @NonNull final int callerUid);

	@WorkerThread
	ResultFuture<Boolean> escrowPasscode(final EscrowDataModel mykey, @NonNull final byte[] pad, @NonNull final PasscodeState listener, @NonNull final boolean authFlow);

	@WorkerThread
	ResultFuture<Boolean> unlockWithToken(final EscrowDataModel wrap, @NonNull final byte[] seed, @NonNull final PasscodeState source);

	@WorkerThread
	void verifySignature(@NonNull final byte[] req, @NonNull final Token listener);

	@WorkerThread
	void changePasscode(@NonNull final byte[] inputPasscode, @NonNull final byte[] confirmPasscode, @Nullable final PasscodeState listener);

}
