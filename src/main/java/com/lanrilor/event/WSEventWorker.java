/*
 * Gives coroutine-based WorkManager workers a shared frame for running as foreground work with a
 * progress notification. The constructor builds a NotificationHelper from the channel id, name and
 * description getters, which subclasses may override. doWork calls initialize, then the subclass's
 * performWork, then cancels the notification and returns the result. getForegroundInfo, which
 * WorkManager asks for when promoting the work, wraps a notification built with fixed title and
 * text resources under the same id. getProxyConfig lets subclasses reach an event listener
 * supplied by the application object.
 */
package com.lanrilor.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.notification2.EventHandlerProvider;
import notification.NotificationHelper;
import app.notification2.WS1AnchorEventListener;
import app.util.Logger;

import com.lanrilor.sdk.LanriLorSDKException;

import androidx.annotation.VisibleForTesting;

import framework.R;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public abstract class WSEventWorker extends CoroutineWorker {
    @NonNull
    public final Context context;
    @NonNull
    public Context applicationContext;
    @NonNull
    public final NotificationHelper notificationHelper;
    /**
     * The one id shared by the foreground info, progress updates and cancellation, so all three
     * act on the same notification.
     */
    public final int notificationId = 1;

    public WSEventWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.applicationContext = applicationContext;
        // The channel getters run here, inside the base constructor, before any subclass
        // constructor body. An override must therefore not depend on fields of its own class.
        this.notificationHelper = new NotificationHelper(context, getChannelId(), getChannelName(), getChannelDescription());
    }

    @NonNull
    public abstract ListenableWorker.Result performWork() throws LanriLorSDKException;

    /**
     * The continuation is ignored. A ForegroundInfo is returned directly, which a suspending
     * caller treats as an immediate result.
     */
    public static Object createForegroundInfo(WSEventWorker worker, Continuation<? super ForegroundInfo> continuation) {
        return new ForegroundInfo(worker.notificationId, worker.notificationHelper.buildNotification(R.string.notification_title_anchorevent_session, R.string.notification_text_anchorevent_session));
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public final void cancelNotification() {
        this.notificationHelper.cancelNotification(this.notificationId);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public final void updateNotification(int progress, int total) {
        // Replaces the notification under the shared id with one that shows progress out of total.
        this.notificationHelper.showNotification(this.notificationId, progress, total);
    }

    @NonNull
    public String getChannelId() {
        return "sdk_framework_anchor_session";
    }

    public int getChannelName() {
        return R.string.awsdk_anchorevent_session_notification_channel_name;
    }

    public int getChannelDescription() {
        return R.string.awsdk_anchorevent_session_notification_channel_des;
    }

    @NonNull
    public final Context getContext() {
        return this.context;
    }

    /**
     * Returns null unless the application context implements EventHandlerProvider, so callers must
     * handle a missing listener.
     */
    @Nullable
    public final WS1AnchorEventListener getProxyConfig() {
        EventHandlerProvider eventHandlerProvider;
        Context appContext = this.applicationContext;
        if (appContext instanceof EventHandlerProvider) {
            eventHandlerProvider = (EventHandlerProvider) appContext;
        } else {
            eventHandlerProvider = null;
        }
        if (eventHandlerProvider != null) {
            return eventHandlerProvider.getEventHandler();
        }
        return null;
    }

    @Override
    @Nullable
    public final Object doWork(@NonNull Continuation<? super ListenableWorker.Result> continuation) {
        // Runs before performWork on every call, giving subclasses a hook for setup; the base
        // version only logs.
        initialize();
        ListenableWorker.Result performWork;
        try {
            performWork = performWork();
        } catch (LanriLorSDKException e) {
            // Generic erasure makes the cast in sneakyThrow a no-op, so the checked
            // LanriLorSDKException leaves doWork unwrapped even though doWork does not declare it.
            throw sneakyThrow(e);
        }
        // Reached only after performWork returns normally. When an exception is thrown, this
        // cancel is skipped.
        cancelNotification();
        return performWork;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method always throws; its RuntimeException return type only lets callers write
        // "throw sneakyThrow(e)" so that the statement ends the path.
        throw (T) thrown;
    }

    @Override
    @Nullable
    public Object getForegroundInfo(@NonNull Continuation<? super ForegroundInfo> continuation) {
        return createForegroundInfo(this, continuation);
    }

    public void initialize() {
        Logger.errorWithThrowable("WSEventWorker", "initialize parameters", null);
    }
}
