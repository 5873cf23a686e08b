/*
 * Base activity that calls onTimeout once a set period passes with no user interaction, and again
 * after each further idle period. Every interaction restarts the countdown, and destroying the
 * activity stops it. All scheduling goes through one Handler and the single shared timeoutTask,
 * and removing that task before posting keeps at most one callback pending.
 */
package com.lanrilor.app;

import android.app.Activity;
import android.os.Handler;

import java.util.concurrent.TimeUnit;

public abstract class InactivityActivity extends Activity {
    public final Handler handler = new Handler();
    public long timeout;
    /**
     * With the no-argument constructor, setTimeout must be called before the first user
     * interaction, because resetTimer reads this unit.
     */
    public TimeUnit timeUnit;
    public final InactivityTimeoutTask timeoutTask = new InactivityTimeoutTask();

    public final void resetTimer() {
        this.handler.removeCallbacks(this.timeoutTask);
        // For example, a timeout of 5 with TimeUnit.MINUTES posts the task 300000 ms ahead.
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
        // Dropping the pending task keeps onTimeout from firing after destruction.
        this.handler.removeCallbacks(this.timeoutTask);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        resetTimer();
    }

    public abstract void onTimeout();

    public InactivityActivity() {
    }

    public InactivityActivity(long timeoutValue, TimeUnit timeUnit) {
        setTimeout(timeoutValue, timeUnit, true);
    }

    public TimeUnit getTimeUnit() {
        return this.timeUnit;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public class InactivityTimeoutTask implements Runnable {
        public InactivityTimeoutTask() {
        }

        @Override
        public void run() {
            InactivityActivity.this.onTimeout();
            // Reposting itself makes onTimeout repeat every period for as long as the user stays
            // idle.
            InactivityActivity.this.handler.postDelayed(InactivityActivity.this.timeoutTask, InactivityActivity.this.timeUnit.toMillis(InactivityActivity.this.timeout));
        }
    }
}
