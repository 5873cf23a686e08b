package com.lanrilor.storage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.RestrictTo;

import com.lanrilor.util.DeviceUtil;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import app.util.Logger;

import app.util.ReportAdapterUtil;

import androidx.core.os.UserManagerCompat;

import androidx.annotation.NonNull;
import codec.CharKeyA;
import codec.CharKeyB;

/**
 * The <code>SessionDataStorageWorkerReceiver</code> class is a {@link BroadcastReceiver} meant to be triggered by an {@link AlarmManager} constantly
 * as long as there is data to be shared among all SDK apps.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SessionDataStorageWorkerReceiver extends BroadcastReceiver {

    /**
     * The log tag
     */
    public static final String logTag = "SessionDataStorageWorkerReceiver";

    /**
     * The broadcast intent action
     */
    public static final String alarmAction = "com.lanrilor.storage.intent.action.ALARM_SESSION_DATA";

    /**
     * A key to access the data.
     */
    public static final String dataKey = "data";

    /**
     * The context session data is associated with
     */
    public Context context = null;

    /**
     * Creates an alarm intent for the session data intent action.
     * @param context an application context.
     * @return an alarm intent.
     */
    public static Intent buildAlarmIntent(Context context, Bundle data) {
        Intent intent = new Intent(alarmAction).setComponent(getComponentName(context));
        intent.putExtra(dataKey, data);
        return intent;
    }

    /**
     * Returns the existing pending intent associated with the session data intent action.
     * @param context an application context.
     * @return the pending intent, or null when none exists.
     */
    public static PendingIntent getExistingPendingIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, buildAlarmIntent(context, SessionDataService.getStoredData()), DeviceUtil.withFlag(PendingIntent.FLAG_NO_CREATE));
    }

    public static PendingIntent getBroadcastSafely(Context context, int requestCode, Intent intent, int flags){
        PendingIntent pendingIntent = null;
        try {
            pendingIntent = PendingIntent.getBroadcast( context, requestCode, intent, flags );
        } catch (SecurityException exc){
            String errorMsg = "Unable to get broadcast intent Device state is "+ (UserManagerCompat.isUserUnlocked(context) ? "unlocked" : "locked")+" error message:"+exc.getMessage();
            Logger.errorWithThrowable(logTag, errorMsg, exc);
            errorMsg = " UID "+android.os.Process.myUid()+" "+errorMsg;
            ReportAdapterUtil.reportWarnings(context, PreferenceErrorListener.PreferenceErrorCode.AW_HUB_SERVICE_ERROR,errorMsg);
        }
        return pendingIntent;
    }

    public static ComponentName getComponentName(@NonNull final Context context) {
        return new ComponentName(context.getApplicationContext(), SessionDataStorageWorkerReceiver.class);
    }

    /**
     * The <code>SessionDataStorageWorkerReceiver</code> class default constructor.
     */
    public SessionDataStorageWorkerReceiver() {
    }

    /**
     * True if a pending intent exists for later data retrieval.
     * @param context a context uses to get the pending intent.
     * @return true if an pending intent exists.
     */
    public static boolean hasPendingAlarm(Context context) {
        return getBroadcastSafely( context,0, buildAlarmIntent(context, null), DeviceUtil.withFlag(PendingIntent.FLAG_NO_CREATE)) != null;
    }

    /**
     * Sets an alarm for retrieving more data.
     * @param context a context
     * @param pendingIntent a pending intent to trigger this receiver later.
     */
    public static void scheduleAlarm(@NonNull final Context context, @NonNull final PendingIntent pendingIntent) {
        try {
            SessionDataService.clearData();

            AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            // the alarm's time base is resolved reflectively
            Method timeSource = Class.forName(StringDecryptor.decryptWithThreeKeys("",
                    (char) (CharKeyD.seed() ^ 0x16e3bade),
                    (char) (CharKeyA.seed() ^ 0x3b45287c),
                    (char) (CharKeyB.seed() ^ 0xfa18565e)))
                    .getMethod(StringDecryptor.decryptWithTwoKeys("",
                    (char) (CharKeyD.seed() ^ 0x16e3ba34),
                    (char) (CharKeyA.seed() ^ 0x3b45282e)));
            Object baseTime;
            try {
                baseTime = timeSource.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, ((Long) baseTime).longValue() + 1L, pendingIntent);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes the alarm and intent if all data have been stored; otherwise sets up the alarm an intent to get the data.
     * @param context a context
     * @param data a data bundle to check if it has content before removing the alarm.
     */
    public static void updateAlarm(Context context, Bundle data) {
        try {
            AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = getBroadcastSafely(context,0, buildAlarmIntent(context, data), DeviceUtil.withFlag(PendingIntent.FLAG_UPDATE_CURRENT));
            if(pendingIntent == null){
                return;
            }
            if(data.size() > 0) {
                // the alarm's time base is resolved reflectively
                Method timeSource = Class.forName(StringDecryptor.decryptWithTwoKeys("",
                        (char) (CharKeyA.seed() ^ 0x3b45287f),
                        (char) (XorConstantsC.seed() ^ 0xbd6167f8)))
                        .getMethod(StringDecryptor.decryptWithTwoKeys("",
                        (char) (CharKeyB.seed() ^ 0xfa185645),
                        (char) (XorConstantsC.seed() ^ 0xbd6167ff)));
                Object baseTime;
                try {
                    baseTime = timeSource.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                alarmManager.set(AlarmManager.ELAPSED_REALTIME, ((Long) baseTime).longValue() + 50000L, pendingIntent);
            } else {
                alarmManager.cancel(pendingIntent);
                pendingIntent.cancel();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Calls {@link com.lanrilor.storage.SessionDataService#storeData(Bundle)} with current data inside the data holder to pass the data.
     * This method also remove the alarm if all data have been passed.
     * @param intent the calling intent.
     */
    public final void handleSessionData(Intent intent) {
        Logger.debug(logTag, "onAlarmSessionData");
        Bundle data = (Bundle) intent.getParcelableExtra(dataKey);
        SessionDataService.storeData(data);
        updateAlarm(this.context.getApplicationContext(), data);
    }

    /*
     * This is run on the UI thread so don't block.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent == null) {
            return;
        }

        this.context = context;
        if (alarmAction.equals(intent.getAction())) {
            handleSessionData(intent);
        }
    }

    /**
     * Rethrows the given throwable unchanged, checked or not.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
