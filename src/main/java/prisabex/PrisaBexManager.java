package prisabex;

import android.content.ComponentName;

import app.auth.wrap.Token;

import app.concurrent.ResultFuture;

import escrow.EscrowDataModel;

import h.NonNull;
import h.Nullable;
import h.j1_2;
import h.k0_2;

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
		@k0_2
		void onBindComplete(final PrisaBexManager manager, final Token caller, final Token source);

		@k0_2
		void onServiceConnected(final ComponentName component, final PrisaBexManager manager, final Token token);

		/**
		 * Reports whether setting the passcode succeeded, along with the passcode bytes.
		 */
		@k0_2
		void onSetPasscodeResult(final boolean success, final byte[] passcode);

		@k0_2
		void onVerifyResult(final boolean state, final byte[] passcode);

		@k0_2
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

	@j1_2
	Token getKey(@NonNull final int size, @NonNull final TimeUnit timeUnit, @NonNull final int interval) throws InterruptedException;

	/**
	 * timeout is counted in unit. Like getKey, it may block and throws InterruptedException if
	 * interrupted.
	 */
	@j1_2
	Token getPasscode(@NonNull final int timeout, @NonNull final TimeUnit unit, @NonNull final int interval) throws InterruptedException;

	/**
	 * Answers through a ResultFuture instead of returning the flag directly.
	 */
	@j1_2
	ResultFuture<Boolean> isEnabled();

	@j1_2
	ResultFuture<Boolean> requestUnlock(@NonNull final boolean interactive, @NonNull final int resultCode, @NonNull final TimeUnit presentReason, @NonNull final int callerUid);

	@j1_2
	ResultFuture<Boolean> escrowPasscode(final EscrowDataModel mykey, @NonNull final byte[] pad, @NonNull final PasscodeState listener, @NonNull final boolean authFlow);

	@j1_2
	ResultFuture<Boolean> unlockWithToken(final EscrowDataModel wrap, @NonNull final byte[] seed, @NonNull final PasscodeState source);

	@j1_2
	void verifySignature(@NonNull final byte[] req, @NonNull final Token listener);

	@j1_2
	void changePasscode(@NonNull final byte[] inputPasscode, @NonNull final byte[] confirmPasscode, @Nullable final PasscodeState listener);

}
