/*
 * FragmentActivity counterpart of the inactivity base activity. It calls onTimeout after a set
 * idle period and then after every further idle period. User interaction cancels the pending
 * timeoutTask and posts it again, and onDestroy removes it. Because only the one shared task
 * instance is ever posted, no more than one timeout is scheduled at a time.
 */
package com.lanrilor.app;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.TimeUnit;

public abstract class InactivityFragmentActivity extends FragmentActivity {
    public final Handler handler = new Handler();
    public long timeout;
    /**
     * Null until setTimeout runs, so a subclass using the no-argument constructor must call
     * setTimeout before any interaction triggers resetTimer.
     */
    public TimeUnit timeUnit;
    public final FragmentInactivityTimeoutTask timeoutTask = new FragmentInactivityTimeoutTask();

    public final void resetTimer() {
        this.handler.removeCallbacks(this.timeoutTask);
        // toMillis converts the stored pair, so timeout 30 with TimeUnit.SECONDS gives a 30000 ms
        // delay.
        this.handler.postDelayed(this.timeoutTask, this.timeUnit.toMillis(this.timeout));
    }

    public void setTimeout(long timeoutValue, TimeUnit timeUnit, boolean shouldResetTimer) {
        this.timeout = timeoutValue;
        this.timeUnit = timeUnit;
        if (shouldResetTimer) {
            resetTimer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this removal, the handler would still run onTimeout after the activity is gone.
        this.handler.removeCallbacks(this.timeoutTask);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        resetTimer();
    }

    public abstract void onTimeout();

    public InactivityFragmentActivity() {
    }

    public InactivityFragmentActivity(long timeoutValue, TimeUnit timeUnit) {
        setTimeout(timeoutValue, timeUnit, true);
    }

    public class FragmentInactivityTimeoutTask implements Runnable {
        public FragmentInactivityTimeoutTask() {
        }

        @Override
        public void run() {
            InactivityFragmentActivity.this.onTimeout();
            // Scheduling the next run here turns the single timeout into a repeating one while the
            // user remains idle.
            InactivityFragmentActivity.this.handler.postDelayed(InactivityFragmentActivity.this.timeoutTask, InactivityFragmentActivity.this.timeUnit.toMillis(InactivityFragmentActivity.this.timeout));
        }
    }

    public TimeUnit getTimeUnit() {
        return this.timeUnit;
    }

    public long getTimeout() {
        return this.timeout;
    }
}
