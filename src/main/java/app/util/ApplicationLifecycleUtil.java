/*
 * Tracks whether the app is in the foreground and when the user last interacted with it, keeping
 * that time both in a static field and in the SDK's secure preferences. register seeds the resumed
 * flag from the process lifecycle and installs ForegroundTracker. That tracker's resume and pause
 * callbacks flip the flags and stamp pause times through saveInteractionTime. All state is static,
 * so INSTANCE and the static setters share the same values.
 */
package app.util;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.jetbrains.annotations.NotNull;

import sdk.prefs.SdkContextHolder;

public final class ApplicationLifecycleUtil {
    @NotNull
    public static final ApplicationLifecycleUtil INSTANCE = new ApplicationLifecycleUtil();
    public static boolean resumed;
    public static boolean started;
    public static long lastInteractionTime;
    public static final SharedPreferences preferences;

    public final boolean isResumed() {
        return resumed;
    }

    public final boolean isStarted() {
        return started;
    }

    /**
     * Example: after a pause at t=1000 with nothing resumed since, this returns 1000; while
     * resumed it returns the current clock and persists it as well.
     */
    public final long getLastInteractionTime() {
        // While in the foreground the interaction time is the current time
        if (resumed) {
            long currentTime = System.currentTimeMillis();
            INSTANCE.saveInteractionTime(currentTime);
            return currentTime;
        }
        return lastInteractionTime;
    }

    public final void recordInteractionNow() {
        saveInteractionTime(System.currentTimeMillis());
    }

    /**
     * apply() writes to disk asynchronously; the field is set right after, so readers in this
     * process see the new time at once.
     */
    public final void saveInteractionTime(long time) {
        preferences.edit().putLong("last_app_interaction_time", time).apply();
        lastInteractionTime = time;
    }

    public static final void recordInteractionAt(ApplicationLifecycleUtil util, long time) {
        util.saveInteractionTime(time);
    }

    public final void register(@NotNull Application application) {
        resumed = ProcessLifecycleOwner.Companion.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        application.registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    static {
        // Class initialization needs the SDK context; with no stored value the interaction time
        // starts at load time.
        preferences = SdkContextHolder.getContext().getSecurePreferences();
        lastInteractionTime = preferences.getLong("last_app_interaction_time", System.currentTimeMillis());
    }

    public static final void setStarted(boolean value) {
        started = value;
    }

    public static final void setResumed(boolean value) {
        resumed = value;
    }
}
