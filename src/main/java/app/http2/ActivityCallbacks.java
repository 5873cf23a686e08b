package app.http2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Base of the activity watchers: once started it is registered with the application, and each
 * activity creation is handed to {@link #onActivityCreated(Activity)}. The other lifecycle steps
 * do nothing unless a subclass overrides them.
 */
public abstract class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    public final Application application;

    public ActivityCallbacks(@NonNull final Application application) {
        this.application = application;
    }

    public final void start() {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void onActivityCreated(Activity activity) {
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        onActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
