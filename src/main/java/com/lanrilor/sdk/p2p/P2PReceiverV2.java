/*
 * On a locale change, on Android O or later, recreates the two SDK notification channels so that
 * their names and descriptions are read again from resources. Each channel is rewritten only if
 * the notification manager already has it, so this never adds a channel that did not exist before.
 * The SSO channel takes its name from SsoResources and its description from AppResources, while
 * both strings for the admin channel come from AppResources.
 */
package com.lanrilor.sdk.p2p;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanrilor.sdk.NotificationHelper;

import app.support.AppResources;

import sso.SsoResources;

/**
 * Refreshes the notification channels on locale change.
 *
 * <p>Notification channel has property like name which needs to updated after
 * locale change.</p>
 */
public class P2PReceiverV2 extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // Notification channels exist only from API level O, so earlier versions stop here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        final NotificationHelper notificationHelper = new NotificationHelper(context);
        final NotificationChannel channel = notificationHelper.getNotificationManager().getNotificationChannel("sdk_framework_sso");
        // The lookup only checks whether the channel exists. The strings come from context, which
        // now resolves them in the new locale.
        if (channel != null) {
            notificationHelper.createChannel(
                    "sdk_framework_sso", context.getString(SsoResources.Strings.awsdk_sso_notification_channel_name),
                    context.getString(AppResources.StringRes.awsdk_sso_notification_channel_des), NotificationManager.IMPORTANCE_DEFAULT
            );
        }
        final NotificationChannel admin = notificationHelper.getNotificationManager().getNotificationChannel("sdk_framework_admin");
        if (admin != null) {
            notificationHelper.createChannel(
                    "sdk_framework_admin", context.getString(AppResources.StringRes.awsdk_admin_notification_channel_name),
                    context.getString(AppResources.StringRes.awsdk_admin_notification_channel_des), NotificationManager.IMPORTANCE_DEFAULT
            );
        }
    }
}
