/*
 * Entry point that hands a received Intent to one shared WS1EventWorkFactory, which turns it into
 * queued background work. The class is a singleton with a private constructor and no state of its
 * own. runJob logs the platform SDK level, then delegates and returns the factory's request, or
 * null when the intent has no message type or that type maps to no worker.
 */
package app.notification2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.WorkRequest;
import app.util.Logger;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventJobManager {
    @NotNull
    public static final EventJobManager INSTANCE;
    @NotNull
    public static final String TAG = "JobManager";
    @NotNull
    public static final WS1EventWorkFactory workFactory;

    static {
        INSTANCE = new EventJobManager();
        // One factory instance is shared by every runJob call for the whole process.
        workFactory = new WS1EventWorkFactory();
    }

    private EventJobManager() {
    }

    @JvmStatic
    @Nullable
    public static final WorkRequest runJob(@NotNull Context context, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Logger.info(TAG, "runJob " + Build.VERSION.SDK_INT, (Throwable)null, 4, (Object)null);
        WorkRequest workRequest = workFactory.enqueueEvent(context, intent);
        return workRequest;
    }
}
