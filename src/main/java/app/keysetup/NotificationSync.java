package app.keysetup;

import android.content.Context;
import android.content.Intent;

import prisabex.PinAttemptState;
import prisabex.PrisaBexComponent;
import app.util.Logger;

import app.util.BroadcastUtils;

import app.p2p.ChannelRegistry;

/**
 * Cancels PIN input notifications in this app and, through a broadcast, in other apps.
 */
public final class NotificationSync {

    /**
     * Cancels the locally queued notification and, when the device is encrypted,
     * broadcasts a request to other applications to cancel theirs.
     * @param context context
     */
    public static void clearNotifications(Context context) {
        // The local cancel always runs, even when the broadcast conditions below fail.
        cancelQueuedNotification(context);
        // The context must also implement ChannelRegistry, or this cast throws ClassCastException.
        if (context != null && context instanceof PrisaBexComponent && ((ChannelRegistry) context).isAvailable()) {
            PrisaBexComponent applicationContext = (PrisaBexComponent) context.getApplicationContext();
            boolean isDeviceEncrypted = applicationContext.getDeviceInfo().isEncrypted();
            if (isDeviceEncrypted) {
                Logger.debug("PBENotificationSync", "triggering channel cancel for user input notification on all apps");
                BroadcastUtils.broadcastToPackages(
                        context,
                        new Intent("com.lanrilor.prisabex.intent.action.CLEAR_NOTIFICATION")
                                .putExtra("service", ((PrisaBexComponent) context.getApplicationContext()).getPrisaBexManager().getServiceComponent(context))
                );
            }
        }
    }

    public static void cancelQueuedNotification(Context context) {
        if (context != null && context instanceof PrisaBexComponent) {
            PinAttemptState component = ((PrisaBexComponent) context).getStatusHolder();
            // A null status holder leaves nothing to cancel.
            if (component != null) {
                component.reset(); // cancel any queued notifications
                Logger.debug("PBENotificationSync", "cancelling user input if notification is queued");
            }
        }
    }
}
