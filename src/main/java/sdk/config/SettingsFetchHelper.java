/*
 * Fetches SDK settings and app settings in the background, stores each result and tells the
 * callbacks that asked for it. Requests go to a TaskManager, which calls onTaskComplete when a
 * task finishes. That method sends the result to the app or SDK handler by its action string. Each
 * handler updates its configuration object, copies its listener map and posts the notifications to
 * the main looper. Listeners are removed once notified, so each registration gets one callback.
 * The sdkLock and sdkFetchInProgress pair lets only one SDK fetch run at a time; app fetches have
 * no such limit.
 */
package sdk.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.SDKContextException;

import app.koin.KoinSetup;

import eventlog.EventLogManager;

import app.util.Logger;

import app.login.task.AppSettingsFetchTask;

import app.scheduler.HandlerScheduler;

import sdk.prefs.SdkContextHolder;
import sdk.prefs.TaskCallback;

import app.task2.TaskListener;
import app.task2.TaskManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements TaskListener so the constructor can register itself with taskExecutor and get every
 * finished task back through onTaskComplete.
 */
public class SettingsFetchHelper implements TaskListener {

    public static final String LOG_TAG = "SDKFetchSettingsHelper: ";

    /**
     * Runs both fetch kinds: app fetches go through executeAsync and SDK fetches through
     * offerTask.
     */
    public final TaskManager taskExecutor = new TaskManager();

    // Listeners are kept as map keys; the value is only a marker.
    public final ConcurrentHashMap<TaskCallback, Object> sdkListeners = new ConcurrentHashMap<>();
    /**
     * Holds callbacks waiting for the next app-settings result, keyed the same way as
     * sdkListeners.
     */
    public final ConcurrentHashMap<TaskCallback, Object> appListeners = new ConcurrentHashMap<>();
    /**
     * Guards sdkFetchInProgress and the listener check-and-put in requestSdkSettings, so two
     * callers cannot both start an SDK fetch.
     */
    public final Object sdkLock = new Object();
    /**
     * The shared value stored under every listener key; only key presence matters.
     */
    public final Object listenerMarker = new Object();

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context appContext;

    /**
     * Created on the first scheduleFetch call and reused by later calls.
     */
    public HandlerScheduler fetchScheduler;
    /**
     * Set to true when an SDK fetch is offered and cleared in onSdkSettingsFetched; while it is
     * true, new SDK requests only add their listener.
     */
    public boolean sdkFetchInProgress = false;

    public SettingsFetchHelper(@NonNull Context context) {
        // Keeps the application context rather than the caller's context.
        this.appContext = context.getApplicationContext();
        taskExecutor.registerListener(this);
    }

    /**
     * On each tick it requests SDK settings, then app settings, then the IxraRia check, then the
     * event-log flush, in that order.
     */
    public final HandlerScheduler.TickCallback schedulerCallback = new HandlerScheduler.TickCallback() {

        @Override
        public void onTick() {
            requestSdkSettings(appContext, null);
            fetchAppSettings();
            startIxraRiaCheck();
            fetchAllSettingsNow();
        }
    };

    /**
     * Starts at once if more time than the interval has passed since the stored fetch time,
     * otherwise after one interval. Example: with 60000 and a last fetch 90000 ms ago, 90000 >
     * 60000 starts immediately. A missing key defaults to now, which gives a difference of about 0
     * and so a delayed start. A difference exactly equal to the interval is also delayed.
     */
    public void scheduleFetch(final int timeInMilliseconds) {
        if (fetchScheduler == null) {
            fetchScheduler = new HandlerScheduler(schedulerCallback);
        }
        Logger.debug(LOG_TAG, "Fetch settings scheduler will be triggered every " + timeInMilliseconds + " milliseconds");

        long lastSdkFetchTime = SdkContextHolder.getContext().getSecurePreferences().getLong("sdk_settings_fetch_time", System.currentTimeMillis());
        long difference = System.currentTimeMillis() - lastSdkFetchTime;

        if (difference > timeInMilliseconds) {
            fetchScheduler.startImmediately(timeInMilliseconds);
        } else {
            fetchScheduler.startDelayed(timeInMilliseconds);
        }
    }

    public void requestAppSettings(TaskCallback appSettingListener, @NonNull String configType, String configVersion) throws SDKContextException {
        // TextUtils.isEmpty rejects both null and "", so both throw.
        if (TextUtils.isEmpty(configType)) {
            throw new SDKContextException(" configType must not be null");
        }

        // A listener already in the map is not added twice, but a new task is still launched on
        // every call.
        if (appSettingListener != null && appListeners.get(appSettingListener) == null) {
            appListeners.put(appSettingListener, listenerMarker);
        }
        taskExecutor.executeAsync(new AppSettingsFetchTask(appContext, configType, configVersion, true));
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public void addSdkListener(TaskCallback sdkListener) {
        // Registers without starting a fetch; the listener is notified by the next SDK result.
        sdkListeners.put(sdkListener, listenerMarker);
    }

    public void requestSdkSettings(Context context, @Nullable TaskCallback listener) throws SDKContextException {
        synchronized (sdkLock) {
            // The listener is added even when a fetch is already running, so it is notified when
            // that fetch completes.
            if (listener != null && sdkListeners.get(listener) == null) {
                sdkListeners.put(listener, listenerMarker);
            }

            // Only let one call go forward.
            if (sdkFetchInProgress) {
                return;
            }
            // Set before the task is offered, so callers that enter after this point return early.
            sdkFetchInProgress = true;
            String userAgent = "21";
            // The host's user agent replaces the default only when the passed context is an
            // SdkHost.
            if (context instanceof SdkHost) {
                userAgent = ((SdkHost) context).getUserAgent();
            }

            taskExecutor.offerTask(new SdkSettingsFetcher(appContext.getApplicationContext(), true, userAgent));
        }
    }

    /**
     * Reads the config type and version from the host application. A null listener is passed, so
     * only the store update happens. If the host is not an SdkHost or the type is empty, it logs
     * and returns.
     */
    public final void fetchAppSettings() throws SDKContextException {
        if (appContext.getApplicationContext() instanceof SdkHost) {
            String configType = ((SdkHost) appContext.getApplicationContext()).getConfigType();
            String configVersion = ((SdkHost) appContext.getApplicationContext()).getConfigVersion();
            if (!TextUtils.isEmpty(configType)) {
                requestAppSettings(null, configType, configVersion);
                return;
            }
        }
        Logger.debug(LOG_TAG, " Application Setting does not support by application");
    }

    public final void startIxraRiaCheck() {
        // The handler is built and run only when one of the two flags checked by isIxraRiaEnabled
        // is on.
        if (isIxraRiaEnabled()) {
            new com.lanrilor.vidm.VidmSettingsFetchHandler(appContext).handle(new com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl());
        }
    }

    /**
     * Requests no settings; it only sends pending event logs, and only after the EventLogManager
     * is initialized.
     */
    public final void fetchAllSettingsNow() {
        Logger.verbose(LOG_TAG, "SITHFetching SDK and app settings");
        if (EventLogManager.isInitialized()) {
            EventLogManager.sendLogs();
        }
    }

    @Override
    public void onTaskComplete(String action, TaskResult taskResult) {
        // Dispatches on the task's action string; results for any other action are ignored.
        switch (action) {
            case "com.lanrilor.core.login.ACTION_FETCH_APP_SETTINGS":
                onAppSettingsFetched(taskResult);
                break;
            case "com.lanrilor.core.login.ACTION_FETCH_SDK_SETTINGS":
                onSdkSettingsFetched(taskResult);
                break;
        }
    }

    /**
     * Stores the payload text in the secure store on success. Listeners are notified on failure
     * too, through onFailure.
     */
    public final void onAppSettingsFetched(TaskResult result) {
        SettingsStore secureStore = SdkContextHolder.getContext().getSecureStore();
        if (result.isSuccess()) {
            String appConfig = result.getPayload().toString();
            Logger.debug(LOG_TAG, "fetch App settings changed notifying and updating");
            secureStore.update(appConfig);
        } else {
            Logger.error(LOG_TAG, "fetch App settings fail.");
        }

        // Copied so that iteration on the main thread is not affected by listeners added or
        // removed in the meantime.
        HashSet<TaskCallback> listeners = new HashSet<>(appListeners.keySet());
        postNotification(listeners, result, secureStore, false);
    }

    public final void onSdkSettingsFetched(TaskResult result) {
        Logger.debug(LOG_TAG, "fetch SDK settings completed");
        synchronized (sdkLock) {
            // Cleared before notifying, so a listener callback or a new tick can start the next
            // SDK fetch.
            sdkFetchInProgress = false;
        }
        // The configuration object comes from the Koin-provided SDKContext and is passed to
        // listeners whether or not the update succeeded.
        CustomConfiguration config = KoinSetup.get(SDKContext.class).getSdkConfiguration();
        if (result.isSuccess()) {
            String sdkConfiguration = result.getPayload().toString();
            Logger.debug(LOG_TAG, "fetch SDK settings changed notifying and updating sdkConfiguration");
            config.update(sdkConfiguration);
        } else {
            Logger.warn(LOG_TAG, "fetch SDK settings fail.");
        }

        HashSet<TaskCallback> listeners = new HashSet<>(sdkListeners.keySet());
        postNotification(listeners, result, config, true);
    }

    /**
     * Runs on the main thread with a snapshot. Each listener gets onSuccess with the config or
     * onFailure with the result, then is removed from the map that matches isSdkCall. A listener
     * registered after the snapshot was taken stays in the map for the next result.
     */
    private void notifyListeners(Set<TaskCallback> listeners, TaskResult result, SdkConfiguration config, boolean isSdkCall) {
        for (TaskCallback listener : listeners) {
            TaskResult status = result;

            if (result.isSuccess()) {
                Logger.debug(LOG_TAG, "listener success notify");
                listener.onSuccess(config);
            } else {
                listener.onFailure(status);
            }

            if (isSdkCall) {
                sdkListeners.remove(listener);
            } else {
                appListeners.remove(listener);
            }
        }
    }

    public final boolean isIxraRiaEnabled() {
        // Returns false when the host has no flags. Otherwise it returns true if either
        // "vidmIxraRia" or "workHourAccessEnabled" is true, each defaulting to false.
        SdkFlags sdkFlags = ((SdkHost) appContext).getFlags();
        return sdkFlags != null && (sdkFlags.getBooleanOrDefault("vidmIxraRia", false) || sdkFlags.getBooleanOrDefault("workHourAccessEnabled", false));
    }

    public final void postNotification(final Set<TaskCallback> listeners, final TaskResult status, final SdkConfiguration config, final boolean isSdkCall) {
        // Posting makes notification asynchronous: listeners run after the current fetch-result
        // handler has returned.
        mainHandler.post(() -> notifyListeners(listeners, status, config, isSdkCall));
    }
}
