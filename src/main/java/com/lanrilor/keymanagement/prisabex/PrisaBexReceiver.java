package com.lanrilor.keymanagement.prisabex;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.keys.KeyUtils;
import app.p2p.ChannelRegistry;
import app.util.Logger;
import app.util.BroadcastUtils;
import com.lanrilor.sdk.context.SDKContext;
import sdk.prefs.SdkContextHolder;
import prisabex.PinAttemptState;
import prisabex.PrisaBexComponent;

/**
 * Receiver for the broadcasts that keep the PBE notifications synchronized.
 */
public class PrisaBexReceiver extends BroadcastReceiver {
	public static final String TAG = "PrisaBexReceiver";

	public static final String ACTION_SYNC_NOTIFICATION = "com.lanrilor.prisabex.intent.action.SYNC_NOTIFICATION";
	public static final String ACTION_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";
	public static final String ACTION_CLEAR_NOTIFICATION = "com.lanrilor.prisabex.intent.action.CLEAR_NOTIFICATION";

	// Intent extras
	public static final String EXTRA_SERVICE = "service";
	public static final String EXTRA_NOTIFICATION_ID = "notification_id";

	/**
	 * This is reassigned to the application context on every onReceive. The instance methods below
	 * read it, so they are only valid after that assignment.
	 */
	public Context context = null;

	public final void cancelLocalNotification(Context context, Intent intent) {
		ComponentName serviceComponent = intent.getParcelableExtra(EXTRA_SERVICE);
		// This acts only on broadcasts sent by a different service component, and only while the
		// channel registry is available.
		if (!((PrisaBexComponent) context.getApplicationContext()).getPrisaBexManager().getServiceComponent(context).equals(serviceComponent) && canShowNotification()) {
			Logger.debug("PBENotificationSync", "cancelling local notification");
			// A missing extra reads as 0, which updateNotification ignores.
			int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
			updateNotification(notificationId);
		}
	}

	public final void cancelUserInputNotification(Context context, Intent intent) {
		ComponentName serviceComponent = intent.getParcelableExtra(EXTRA_SERVICE);

		// Since we sent this message to ourselves, ignore to prevent a duplicate redraw
		if (!((PrisaBexComponent) context.getApplicationContext()).getPrisaBexManager().getServiceComponent(context).equals(serviceComponent) && canShowNotification()) {
			Logger.debug("PBENotificationSync", "canceling user input notification received from channel");
			// Restart attempt count
			getNotificationHelper().reset();
		}
	}

	public final void onRebootBroadcast() {
		int notificationId = getNotificationHelper().showInputNotification();
		Logger.debug("PBENotificationSync", "reboot broadcast received... broadcasting notification " + notificationId);
		// Force storage rebuild
		KeyUtils.getTokenStorage(context.getApplicationContext(), Looper.getMainLooper());
		if (canShowNotification()) {
			sendSyncNotification(context, notificationId);
		}
	}

	public final boolean canShowNotification() {
		// This is false when the application is not a ChannelRegistry, which turns off all
		// notification sync.
		return (context instanceof ChannelRegistry && ((ChannelRegistry) context).isAvailable());
	}

	public final void updateNotification(int notificationId) {
		// Only positive ids carry an attempt count. sendSyncNotification leaves the extra out when
		// attempts is 0 or less.
		if (notificationId > 0) {
			// Was it not from me?
			PinAttemptState pinAttemptState = getNotificationHelper();
			Integer localNotificationId = pinAttemptState.getNotificationId();
			// If this sender has a greater retry count, reset ours
			if (localNotificationId != null && notificationId >= localNotificationId) {
				pinAttemptState.reset();
			}
			else if (localNotificationId != null) {
				sendSyncNotification(context, localNotificationId);
			}
		}
	}

	public final PinAttemptState getNotificationHelper() {
		return ((PrisaBexComponent) context).getStatusHolder();
	}

	/**
	 * Sends a broadcast to sync password entry for a user attempt
	 *
	 * @param context see {@link Context}
	 * @param attempts The attempts in case we need to show a duplicate notification
	 */
	public static void sendSyncNotification(Context context, int attempts) {
		// Our own service component travels with the broadcast so receivers can recognise and skip
		// their own messages.
		ComponentName myService = ((PrisaBexComponent) context.getApplicationContext()).getPrisaBexManager().getServiceComponent(context);
		Intent syncIntent = new Intent(ACTION_SYNC_NOTIFICATION).putExtra(EXTRA_SERVICE, myService);
		if (attempts > 0) {
			syncIntent.putExtra(EXTRA_NOTIFICATION_ID, attempts);
		}
		BroadcastUtils.broadcastToPackages(context.getApplicationContext(), syncIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context.getApplicationContext();
		Logger.debug("PBEChannelToken", intent.getAction() + " " + context.getPackageName());
		// The casts in the handlers need PrisaBexComponent, so without it the broadcast is
		// dropped before any of them run.
		if (!(this.context instanceof PrisaBexComponent)) {
			Logger.warn("PBEChannelToken", "PBE: context " + this.context.getClass() + " must implement PrisaBexContext");
			return;
		}

		String action = intent.getAction();

		if (ACTION_SYNC_NOTIFICATION.equals(action)) {
			cancelLocalNotification(context, intent);
		}
		else if (ACTION_BOOT_COMPLETED.equals(action)) {
			// Reboot handling runs only while the SDK context is IDLE. Any exception is logged so
			// the receiver itself does not fail.
			if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE) {
				try {
					onRebootBroadcast();
				}
				catch (Exception ex) {
					Logger.errorWithThrowable(TAG, "reboot broadcast Exception", ex);
				}
			}
		}
		else if (ACTION_CLEAR_NOTIFICATION.equals(action)) {
			cancelUserInputNotification(context, intent);
		}
	}
}
