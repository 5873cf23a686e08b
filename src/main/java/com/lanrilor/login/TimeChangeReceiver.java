/*
 * Reacts to the system time-changed broadcast by comparing a fresh boot-time offset with one
 * stored in secure preferences, and locks the user session when they differ by more than ten
 * seconds. getBootTimeDelta computes the offset as wall-clock time minus the result of a static
 * method resolved by reflection. A delta within fifteen seconds of the stored one is saved under
 * BootTime; a larger jump locks the session on DefaultTaskQueue while goAsync keeps the broadcast
 * alive until lockUserSession calls finish.
 */
package com.lanrilor.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanrilor.sdk.context.SDKContext;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;

import androidx.annotation.VisibleForTesting;

import sdk.prefs.SdkContextHolder;

import app.concurrent.DefaultTaskQueue;

import app.session.SessionManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import app.util.Logger;
import codec.CharKeyA;
import codec.CharKeyB;


public class TimeChangeReceiver extends BroadcastReceiver {

    public static final String TAG = "TimeChangeReceiver";
    /**
     * Differences above 10000 ms lock the session and those below 15000 ms update BootTime, so a
     * jump between the two does both.
     */
    public final long lockThresholdMillis = 10000;
    public final long bootTimeToleranceMillis = 15000;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A null intent gives no matching action and is ignored.
        String action = intent != null ? intent.getAction() : "";
        if (Intent.ACTION_TIME_CHANGED.equals(action)) {
            Logger.warn(TAG, "Time has been changed manually by user, lock the authentication.");
            long bootTimeDelta = getBootTimeDelta();
            SDKContext sdkContext = SdkContextHolder.getContext();
            // The receiver can run before the SDK context is set up, so it is initialized with the
            // application context first.
            if(sdkContext.getContext() == null) {
                sdkContext.initializeContext(context.getApplicationContext());
            }
            SharedPreferences secureSharedPreferences = sdkContext.getSecurePreferences();
            // 0 is the default when nothing is stored, and a stored 0 turns off the lock check
            // below.
            final long previousBootTimeDelta = secureSharedPreferences.getLong("delta_between_realtime_elapsedtime", 0);
            final long timeDelta = bootTimeDelta - previousBootTimeDelta;
            Logger.info(TAG, "Updating timestamp for boot time. Boot time delta: " + Math.abs(timeDelta));
            // Example: stored 1,000,000 and fresh 1,004,000 give 4000, so BootTime is updated and
            // nothing is locked; fresh 1,030,000 gives 30000, no update and a lock.
            if(Math.abs(timeDelta) < bootTimeToleranceMillis ) {
                secureSharedPreferences.edit().putLong("BootTime", bootTimeDelta).apply();
            }

            if (previousBootTimeDelta != 0 && Math.abs(bootTimeDelta - previousBootTimeDelta) > lockThresholdMillis) {
                Logger.infoNoTag("Time change detected. Locking user session");

                // goAsync lets onReceive return while the queued lock runs; finish must follow,
                // and lockUserSession calls it even when locking fails.
                final PendingResult pendingResult = goAsync();

                DefaultTaskQueue.submit(() -> lockUserSession(context, pendingResult));
            }
        }
    }

    public static void lockUserSession(Context context, PendingResult pendingResult) {
        try {
            // Any exception is caught and logged so pendingResult.finish always runs.
            SessionManager.getOrCreate(context.getApplicationContext()).lockSession();
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "Lock Session failed.", e);
        }
        pendingResult.finish();
    }

    @VisibleForTesting
    public long getBootTimeDelta() {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // Resolves a static no-argument method by reflection and subtracts its result
            Method method = Class.forName(StringDecryptor.decrypt("",
                    (char) (CharKeyA.value() ^ 0x3b45289a),
                    (char) (XorConstantsC.value() ^ 0xbd6167e6),
                    (char) (XorConstantsC.value() ^ 0xbd6167fb)))
                    .getMethod(StringDecryptor.decrypt("",
                    (char) (CharKeyB.value() ^ 0xfa18564b),
                    (char) (CharKeyB.value() ^ 0xfa185693),
                    (char) (CharKeyD.value() ^ 0x16e3ba96)));
            Object[] args = new Object[0];
            Object result;
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The result must be a Long; null or another type throws here and is rethrown.
            return currentTimeMillis - (Long) result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave without a throws clause, and the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
