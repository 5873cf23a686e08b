/*
 * Tracks a single PIN-input notification whose id is kept in the default SharedPreferences under
 * PREF_NOTIFICATION_ID_KEY, with 0 meaning none. showInputNotification first cancels any tracked
 * notification, then draws a random id; when the manager is supported it posts an ongoing
 * notification that opens the app's launch intent, otherwise it only stores the id. reset cancels
 * the stored id and writes 0 back. The SDK state listener, registered in the constructor, calls
 * reset whenever the state leaves IDLE. The public state methods are synchronized on the instance,
 * so showing and cancelling do not interleave.
 */
package app.keysetup;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;
import com.lanrilor.sdk.NotificationHelper;

import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.util.DeviceUtil;

import app.support.AppResources;

import app.sdk.auth.LoginSettingsHelper;

import prisabex.PinAttemptState;
import prisabex.PrisaBexComponent;
import prisabex.PrisaBexManager;
import app.util.Logger;

import app.util.NotificationUtil;

import androidx.preference.PreferenceManager;

import java.util.Random;

import sdk.prefs.SdkContextHolder;

public class PrisaBexInputNotificationManager implements PinAttemptState, SDKContext.State.StateChangeListener {
    public final Context context;
    public final static int NOTIFICATION_REQUEST_CODE = 1;
    public static final String PREF_NOTIFICATION_ID_KEY = "unified_pin_notification";
    public static final String LOG_TAG = "PrisaBexInputNotificationManager";

    public PrisaBexInputNotificationManager(Context context) {
        this.context = context;
        // Registering here requires SdkContextHolder to hold a context when the object is built.
        SdkContextHolder.getContext().getStateManager().registerListener(this);
    }

    @Override
    public synchronized void reset() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Integer notificationId = getNotificationId();
        // Null stands for a stored 0; negative ids are also left untouched.
        if (notificationId != null && notificationId > 0) {
            Logger.debug("PBEChannelToken", "PBE: cancelNotifyInput " + notificationId);
            notificationManager.cancel(notificationId);
            // Clearing after cancelling makes a second reset a no-op.
            clearStoredId();
        }
    }

    /**
     * Cancels the pending notification once the state is no longer idle.
     */
    @Override
    public void onStateChanged(SDKContext.State state) {
        if (state != SDKContext.State.IDLE) {
            reset();
        }
    }

    @Override
    public synchronized Integer getNotificationId() {
        // A missing key reads as 0 and so as null.
        int value = getPrefs().getInt(PREF_NOTIFICATION_ID_KEY, 0);
        if (value == 0) {
            return null;
        }
        return value;
    }

    @Override
    public synchronized int showInputNotification() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int notification;
        // Cancelling first keeps at most one tracked id at a time.
        reset();
        PrisaBexManager prisaBexManager = getTokenChannel();
        if (prisaBexManager.isSupported()) {
            // Ids are drawn inclusively, 150000 to 200000 here and 5000 to 150000 below, so 150000
            // can come from either branch.
            notification = randomInRange(150_000, 200_000);
            notificationManager.notify(notification, buildNotification());
            storeNotificationId(notification);
        } else {
            notification = randomInRange(5000, 150_000);
            storeNotificationId(notification);
        }
        return notification;
    }

    public static int randomInRange(int min, int max) {
        // Equal bounds are rejected as well, since the range must hold at least two values.
        if (min >= max)
            throw new IllegalArgumentException("max must be greater than min");
        Random rnd = new Random();
        // For 150000 and 200000 this is nextInt(50001) + 150000, giving 150000 through 200000
        // inclusive.
        return rnd.nextInt((max - min) + 1) + min;
    }

    public final Notification buildNotification() {
        String notificationMessage = String.format(context.getString(AppResources.StringRes.awsdk_notification_message), LoginSettingsHelper.getAppName(context));
        // Request code 1 with FLAG_UPDATE_CURRENT, as adjusted by DeviceUtil.withFlag, makes each
        // build update the same pending intent instead of adding one.
        PendingIntent intent = PendingIntent.getActivities(context, NOTIFICATION_REQUEST_CODE, new Intent[]{getPinIntent()}, DeviceUtil.withFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationCompat.Builder resBuilder = new NotificationCompat.Builder(
                context,
                "sdk_framework_sso"
        );
        NotificationUtil.applyAccentColor(resBuilder, context);

        // Ongoing keeps the user from swiping it away; it disappears through reset.
        resBuilder.setContentTitle(context.getString(AppResources.StringRes.awsdk_notification_title))
                .setContentText(notificationMessage)
                .setOngoing(true)
                .setContentIntent(intent);
        // Notification channels exist from API 26; the id created here must match the one given to
        // the builder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationHelper notificationHelper = new NotificationHelper(context);

            final String name = context.getString(AppResources.StringRes.awsdk_sso_notification_channel_name);
            final String description = context.getString(AppResources.StringRes.awsdk_sso_notification_channel_des);
            notificationHelper.createChannel("sdk_framework_sso", name, description, NotificationManager.IMPORTANCE_DEFAULT);
        }
        return resBuilder.build();
    }

    public final Intent getPinIntent() {
        PrisaBexComponent component = (PrisaBexComponent) context.getApplicationContext();
        return component.getLaunchIntent();
    }

    public SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final PrisaBexManager getTokenChannel() {
        PrisaBexComponent component = (PrisaBexComponent) context.getApplicationContext();
        return component.getPrisaBexManager();
    }

    @SuppressLint("CommitPrefEdits")
    public final void clearStoredId() {
        SharedPreferences pref = getPrefs();
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREF_NOTIFICATION_ID_KEY, 0);
        // commit writes synchronously, so the id is persisted before showInputNotification returns
        // it.
        editor.commit();
    }

    @SuppressLint("CommitPrefEdits")
    public final void storeNotificationId(int id) {
        SharedPreferences pref = getPrefs();
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREF_NOTIFICATION_ID_KEY, id);
        editor.commit();
    }
}
