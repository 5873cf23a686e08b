/*
 * Activity callbacks, installed by ApplicationLifecycleUtil.register, that drive its shared static
 * flags. The first created activity seen while started is false publishes APP_START and sets
 * started. Each resume marks the app resumed, and each pause clears that flag and stamps the pause
 * time as the last interaction. The remaining callbacks do nothing.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanrilor.sdk.context.SDKAction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sdk.prefs.SdkContextHolder;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The flag check keeps APP_START from being published again for later activities or
        // recreations while started stays true.
        if (!ApplicationLifecycleUtil.INSTANCE.isStarted()) {
            SdkContextHolder.getContext().getStateManager().publishAction(SDKAction.APP_START);
            ApplicationLifecycleUtil.setStarted(true);
        }

    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        ApplicationLifecycleUtil.setResumed(true);
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
        ApplicationLifecycleUtil util = ApplicationLifecycleUtil.INSTANCE;
        // Clearing resumed before recording means a getLastInteractionTime call between two
        // activities returns this pause time rather than the clock.
        ApplicationLifecycleUtil.setResumed(false);
        ApplicationLifecycleUtil.recordInteractionAt(util, System.currentTimeMillis());
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }
}
