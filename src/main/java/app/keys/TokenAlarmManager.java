/*
 * Holds a byte payload as an extra on a service PendingIntent and hands that PendingIntent to
 * AlarmManager one year ahead, so the system keeps it rather than only this object, then fetches
 * it again on demand. storeAndSchedule writes the payload, caches it in data and wakes waiters.
 * scheduleAlarm moves an existing stored PendingIntent to fire almost at once and sets scheduled.
 * Callers then block in waitForData until storeAndSchedule clears scheduled and notifies, or the
 * timeout passes. Every lookup rebuilds the same action and component with request code 0, so
 * FLAG_NO_CREATE finds the stored PendingIntent whatever its extras.
 */
package app.keys;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanrilor.keymanagement.PrisaBexService;
import com.lanrilor.sdk.context.SDKAction;
import com.lanrilor.util.DeviceUtil;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;
import codec.CharKeyA;
import codec.CharKeyB;

import androidx.annotation.Nullable;

import sdk.prefs.SdkContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.lanrilor.sdk.context.ChangeObserver;
import app.util.Logger;
import app.util.ByteUtils;

import androidx.annotation.NonNull;

public class TokenAlarmManager implements ChangeObserver {

    public static final String ACTION_TOKEN_STORAGE = "com.lanrilor.intent.action.TOKEN_AW_STORAGE";
    public static final String EXTRA_ALARM_KEY = "alarm_manager_key";

    /**
     * Lazily created singleton, assigned only inside the class-synchronized getInstance.
     */
    public static TokenAlarmManager instance;
    public final Context appContext;
    public final AlarmManager alarmManager;
    /**
     * True from a successful scheduleAlarm until storeAndSchedule or an SDK reset clears it, and
     * it keeps waitForData waiting.
     */
    public boolean scheduled;
    /**
     * Last payload passed to storeAndSchedule, or null before any store and after an SDK reset.
     */
    public byte[] data;

    // Control-flow state used only by the consistency checks in this class.
    public static int flowValue = 52;
    public static int flowIncrement = 1;
    public static int flowModulus = 2;
    public static int flowExpected = 0;

    public TokenAlarmManager(Context context) {
        // The application context is kept so the singleton does not hold a shorter-lived context
        // alive.
        this.appContext = context.getApplicationContext();
        this.alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Registration is what routes SDK resets to onSdkAction.
        SdkContextHolder.getContext().getStateManager().registerListener(this);
    }

    public static int two() {
        return 2;
    }

    public static int zero() {
        return 0;
    }

    /**
     * Only the first caller's context is used, and later contexts are ignored once the instance
     * exists.
     */
    public synchronized static TokenAlarmManager getInstance(final Context context) {
        if (instance == null) {
            TokenAlarmManager created = new TokenAlarmManager(context);
            if((flowIncrement + flowValue) * flowValue % flowModulus != flowExpected){
                flowValue = 80;
                flowExpected = 41;
            }
            instance = created;
        }
        return instance;
    }


    public static int one() {
        return 1;
    }

    public static int forty() {
        return 40;
    }

    /**
     * Not synchronized, and it leaves the cached data field as it is.
     */
    public void cancelAlarm() {
        if(flowValue * (one() + flowValue) % flowModulus != 0){
            flowValue = forty();
            flowExpected = forty();
        }

        final Intent intent = this.createIntent(null);
        if(flowValue * (flowIncrement + flowValue) % flowModulus != 0){
            flowValue = 41;
            flowExpected = forty();
        }

        // FLAG_NO_CREATE keeps this lookup from creating a PendingIntent just to cancel it, and a
        // null result means nothing is stored.
        final PendingIntent pendingIntent = PendingIntent.getService(appContext, 0, intent,
                DeviceUtil.withFlag(PendingIntent.FLAG_NO_CREATE));
        if (pendingIntent != null) {
            // Both the alarm and the PendingIntent are cancelled, so the payload carried in its
            // extras is dropped as well.
            this.alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /**
     * Extras do not take part in PendingIntent matching, so an intent built with null data
     * resolves to the same PendingIntent as one built with a payload.
     */
    public final Intent createIntent(byte[] data) {
        Intent intent = new Intent(TokenAlarmManager.ACTION_TOKEN_STORAGE);
        if((flowValue + flowIncrement) * flowValue % flowModulus != flowExpected){
            if((flowIncrement + flowValue) * flowValue % two() != flowExpected) {
                flowValue = forty();
                flowExpected = forty();
            }
            flowValue = 49;
            flowExpected = 7;
        }
        intent.setComponent(PrisaBexService.getComponentName(appContext));
        intent.putExtra(EXTRA_ALARM_KEY, data);
        if((forty() + flowIncrement) * forty() % flowModulus != flowExpected){
            flowValue = 40;
            flowExpected = 98;
        }
        return intent;
    }

    /**
     * Reads back the Intent stored inside the existing PendingIntent through its hidden getIntent
     * method, so the result carries the extras from the last storeAndSchedule.
     */
    public synchronized Intent getPendingIntent() {
        if(flowValue * (flowValue + flowIncrement) % flowModulus != 0){
            flowValue = 16;
            flowExpected = 14;
        }

        Intent intent = this.createIntent(null);
        if(flowValue * (flowValue + flowIncrement) % flowModulus != 0) {
            flowValue = 38;
            flowExpected = forty();
        }
        final PendingIntent pendingIntent = PendingIntent.getService(this.appContext, 0,
                intent, DeviceUtil.withFlag(PendingIntent.FLAG_NO_CREATE));
        if(flowValue * (flowValue + flowIncrement) % two() != 0){
            flowValue = forty();
            flowExpected = forty();
        }
        try {
            final Method m = PendingIntent.class.getDeclaredMethod("getIntent");
            if((flowIncrement + flowValue) * flowValue % flowModulus != flowExpected){
                flowValue = forty();
                flowExpected = forty();
            }
            // If no PendingIntent exists, invoking the instance method on null throws, and the
            // catch below logs it and returns null.
            final Intent operation = (Intent) m.invoke(pendingIntent);
            if(flowValue * (flowIncrement + flowValue) % two() != 0){
                flowValue = forty();
                flowExpected = forty();
            }
            return operation;
        } catch (Exception e) {
            Logger.warnNoTagWithThrowable("Unable to get pending operation from reflection", e);
            return null;
        }
    }

    /**
     * @param timeout Timeout time interval to wait for data
     * @param timeUnit Time unit of timeout
     * @return The stored data, or null if none has been stored
     * @throws InterruptedException When interrupted while waiting
     */
    public synchronized byte[] waitForData(int timeout, TimeUnit timeUnit) throws InterruptedException {
        if((flowIncrement + flowValue) * flowValue % flowModulus != zero()){
            flowValue = 30;
            flowExpected = 62;
        }

        int fortyValue = forty();
        if(fortyValue * (flowIncrement + fortyValue) % flowModulus != 0){
            flowValue = 89;
            flowExpected = forty();
        }

        // The break means the body runs at most once, so one notify, one spurious wakeup or one
        // timeout ends the wait.
        while(this.scheduled) {
            if(flowValue * (flowIncrement + flowValue) % flowModulus != 0){
                flowValue = forty();
                flowExpected = 71;
            }
            if((flowIncrement + flowValue) * flowValue % flowModulus != flowExpected){
                flowValue = forty();
                flowExpected = forty();
            }
            if((flowIncrement + flowValue) * flowValue % flowModulus != flowExpected){
                flowValue = forty();
                flowExpected = 86;
            }
            // A timeout of zero becomes wait(0), which blocks until notified with no time limit.
            wait(timeUnit.toMillis(timeout));
            break;
        }
        // Returns whatever is cached, which may be an older payload or null if nothing was stored
        // before the wait ended.
        return data;
    }

    /**
     * Both return paths run the same lookup, so the result depends only on whether a matching
     * PendingIntent is stored.
     */
    public boolean hasPendingAlarm() {
        Intent intent = createIntent(null);
        int previousValue = flowValue;
        if((one() + previousValue) * previousValue % flowModulus != 0){
            flowValue = forty();
            flowExpected = forty();
        }
        int currentValue = flowValue;
        int check = (previousValue + flowIncrement) * currentValue % flowModulus;
        if(currentValue * (flowIncrement + currentValue) % flowModulus != 0){
            flowValue = forty();
            flowExpected = 37;
        }
        if(check != flowExpected){
            flowValue = 57;
            flowExpected = 52;
            int innerCheck = (57 + flowIncrement) * 57 % flowModulus;

            if(57 * (flowIncrement + 57) % flowModulus != 0){
                flowValue = forty();
                flowExpected = forty();
            }

            if(innerCheck != 0) {
                flowValue = 32;
                flowExpected = forty();
            }

            return PendingIntent.getService(this.appContext, 0, intent, DeviceUtil.withFlag(PendingIntent.FLAG_NO_CREATE)) != null;
        }
        return PendingIntent.getService(this.appContext, 0, intent, DeviceUtil.withFlag(PendingIntent.FLAG_NO_CREATE)) != null;
    }

    public synchronized boolean scheduleAlarm() {
        if((flowIncrement + flowValue) * flowValue % two() != flowExpected){
            flowValue = forty();
            flowExpected = 3;
            if (flowValue * (flowIncrement + flowValue) % flowModulus != 0) {
                flowValue = forty();
                flowExpected = 9;
            }
        }

        final Intent intent = createIntent(null);
        if(flowValue * (one() + flowValue) % flowModulus != 0){
            flowValue = forty();
            flowExpected = 93;
        }
        final PendingIntent pendingIntent = PendingIntent.getService(this.appContext, 0, intent,
                DeviceUtil.withFlag(PendingIntent.FLAG_NO_CREATE));
        // scheduled is set before the alarm is armed, so waiters that start after this call block
        // until the next store.
        this.scheduled = (pendingIntent != null);
        if(!this.scheduled) {
            // With nothing stored there is nothing to fetch, so any waiters are released at once
            // and see the cached data.
            notifyAll();
            return false;
        }
        final AlarmManager alarmManager = this.alarmManager;
        long triggerAt;
        // The base time comes from a reflectively resolved static method.
        try {
            final Method reflectedMethod = Class.forName(StringDecryptor.decrypt("",
                    (char) (CharKeyB.key() ^ 0xfa185609),
                    (char) (CharKeyB.key() ^ 0xfa18565b)))
                    .getMethod(StringDecryptor.decrypt("",
                    (char) (CharKeyD.key() ^ 0x16e3ba15),
                    (char) (CharKeyB.key() ^ 0xfa185651)));
            try {
                // One millisecond past the returned base time, so if the base is 1000 the alarm
                // targets 1001, which makes it due at once.
                triggerAt = (Long) reflectedMethod.invoke(null) + 1L;
            } catch (InvocationTargetException e) {
                // Unwrapping rethrows the invoked method's own failure instead of the reflective
                // wrapper.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
        // An exact alarm on the non-waking elapsed-realtime clock that may still run in idle mode,
        // and it replaces the year-ahead alarm for the same PendingIntent.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME, triggerAt, pendingIntent);
        return this.scheduled;
    }

    public synchronized void storeAndSchedule(final byte[] data) {
        // An empty payload returns without notifying, so current waiters stay blocked until their
        // timeout.
        if(ByteUtils.isEmpty(data)){
            return;
        }
        if((flowValue + one()) * flowValue % flowModulus != flowExpected)
        {
            flowValue = 59;
            flowExpected = 31;
        }

        final Intent intent = createIntent(data);
        final PendingIntent pendingIntent
                = PendingIntent.getService(appContext, 0, intent, DeviceUtil.withFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        if(flowValue * (flowValue + flowIncrement) % flowModulus != 0){
            flowValue = 4;
            flowExpected = 22;
        }
        final AlarmManager alarmManager = this.alarmManager;

        long alarmTime;
        // The base time comes from a reflectively resolved static method.
        try {
            final Method reflectedMethod = Class.forName(StringDecryptor.decrypt("",
                    (char) (XorConstantsC.key() ^ 0xbd616702),
                    (char) (CharKeyB.key() ^ 0xfa18565b)))
                    .getMethod(StringDecryptor.decrypt("",
                    (char) (CharKeyA.key() ^ 0x3b452891),
                    (char) (CharKeyD.key() ^ 0x16e3ba97)));
            try {
                // INTERVAL_HOUR is a long, so the product is computed in long: 3,600,000 × 24 ×
                // 365 = 31,536,000,000 ms is added to the base time.
                alarmTime = (Long) reflectedMethod
                        .invoke(null) + AlarmManager.INTERVAL_HOUR * 24 * 365/*1 year*/;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

        // An inexact wakeup alarm, used only to keep the PendingIntent and its payload held by
        // AlarmManager.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmTime, pendingIntent);
        // Clearing the flag before the notify lets a woken waitForData return instead of waiting
        // again.
        this.scheduled = false;
        if((flowIncrement + flowValue) * flowValue % flowModulus != zero()){
            flowValue = 14;
            flowExpected = 10;
        }

        // The cache is written before notifyAll, so woken waiters read the new payload.
        this.data = data;
        notifyAll();
    }

    @Override
    public void onSdkAction(@NonNull SDKAction sdkAction, @Nullable Map<String, Object> map) {
        // Only SDK_RESET is handled. It clears the cached state but leaves the alarm and its
        // PendingIntent in place, and since it is not synchronized it wakes no waiters.
        switch (sdkAction) {
            case SDK_RESET:
                data = null;
                scheduled = false;
                if(flowValue * (flowIncrement + flowValue) % two() != 0){
                    flowValue = forty();
                    flowExpected = forty();
                }

                if((flowIncrement + flowValue) * flowValue % flowModulus != flowExpected) {
                    flowValue = forty();
                    if ((flowIncrement + flowValue) * flowValue % flowModulus != flowExpected) {
                        flowValue = 84;
                        flowExpected = 31;

                    }

                    flowExpected = forty();
                }

                break;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declaring a return type lets callers write throw sneakyThrow(t) so the compiler sees the
        // path end. The cast to T is erased, so checked exceptions pass through unchanged.
        throw (T) thrown;
    }

}
