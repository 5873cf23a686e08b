/*
 * Repeating timer on an Android Handler. Each WHAT_TICK message that is handled reposts the next
 * one after the effective interval and then calls the weakly held callback. Once that callback has
 * been garbage-collected, the next tick stops the loop. startDelayed, startImmediately and restart
 * each cancel any pending tick first, so at most one tick is queued at a time.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.support.Preconditions;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import app.util.Logger;

/**
 * Wraps an Android Handler to run a repeating tick on a looper (the main looper by default).
 * The interval falls back to DEFAULT_INTERVAL_MS when none is set.
 */
public class HandlerScheduler implements Handler.Callback {

    public interface TickCallback {
        void onTick();
    }

    public final Handler handler;
    /**
     * Held weakly so the scheduler does not keep the callback alive.
     */
    public final WeakReference<TickCallback> callback;
    public long frequency;

    public static final String TAG = "HandlerScheduler";

    /**
     * 15 * 60 * 1000 = 900000 ms, which is fifteen minutes.
     */
    public static final int DEFAULT_INTERVAL_MS = 15 * 60 * 1000;

    public static final int WHAT_TICK = 0;

    public HandlerScheduler(@NonNull TickCallback callback) {
        this(callback, Looper.getMainLooper());
    }

    public HandlerScheduler(@NonNull TickCallback callback, @NonNull Looper looper) {
        this.callback = new WeakReference<>(Preconditions.checkNotNull(callback));
        this.handler = new Handler(looper, this);
    }

    public final void cancelScheduled() {
        if (isScheduled()) {
            handler.removeMessages(WHAT_TICK);
        }
    }

    public synchronized void stop() {
        cancelScheduled();
    }

    public final long getEffectiveFrequency() {
        // A zero or negative frequency, including the initial unset 0, yields 900000.
        return this.frequency <= 0 ? DEFAULT_INTERVAL_MS : this.frequency;
    }

    public synchronized boolean isScheduled() {
        return handler.hasMessages(WHAT_TICK);
    }

    public final void dispatchTick() {
        final TickCallback callback = this.callback.get();

        if (callback != null) {
            callback.onTick();
        } else
            stop();
    }

    public synchronized void restart(boolean suppressInitialized) {
        Logger.debug(TAG, "restart() called with: defer = [" + suppressInitialized + "]");
        cancelScheduled();
        // The next tick is queued before the optional immediate dispatch, so a callback that calls
        // stop() inside onTick cancels it.
        handler.sendEmptyMessageDelayed(WHAT_TICK, getEffectiveFrequency());

        if (!suppressInitialized) {
            dispatchTick();
        }
    }

    public synchronized void startDelayed(long frequencyInMilliseconds) {
        this.frequency = frequencyInMilliseconds;
        cancelScheduled();
        // A non-positive frequency only cancels and queues nothing, so the scheduler stays stopped
        // until another start or restart.
        if (frequencyInMilliseconds > 0) {
            handler.sendEmptyMessageDelayed(WHAT_TICK, frequencyInMilliseconds);
        }
    }

    public synchronized void startImmediately(long frequencyInMilliseconds) {
        this.frequency = frequencyInMilliseconds;
        cancelScheduled();
        // The first tick runs on the looper right away. handleMessage then reposts, and a
        // non-positive frequency falls back to 900000 ms.
        handler.sendEmptyMessage(WHAT_TICK);
    }

    @Override
    public synchronized boolean handleMessage(Message message) {
        // Reposting before dispatch means the next tick is already queued while onTick runs, and
        // stop() inside onTick removes it.
        handler.sendEmptyMessageDelayed(WHAT_TICK, getEffectiveFrequency());
        dispatchTick();

        return true;
    }
}
