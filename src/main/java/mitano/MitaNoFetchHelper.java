/*
 * Drives periodic MitaNo profile fetches. Each HandlerScheduler tick calls fetchIfReady, which
 * queues a MitaNoFetchTask only when the stored HMAC key is non-empty. The TaskManager reports
 * completion through onTaskComplete, which passes matching results to handleResult. A successful
 * payload goes into the shared profile from MitaNoManager, which saves it and notifies its
 * listener only when the text changes. The constructor registers this instance as the queue's
 * listener, so results come back here.
 */
package mitano;

import android.content.Context;

import androidx.annotation.NonNull;

import app.scheduler.HandlerScheduler;
import app.task2.TaskListener;
import app.task2.TaskManager;
import app.util.Logger;
import app.util.ByteArrayUtilsKt;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.core.task.TaskResult;
import com.lanrilor.sdk.context.SDKContextException;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;

import sdk.prefs.SdkContextHolder;

/**
 * MitaNoFetchHelper fetches the MitaNo profile from the server and updates the stored profile after a successful fetch.
 *
 */
public class MitaNoFetchHelper implements TaskListener {
    public static final String TAG = "MitaNoProfileFetchHelper";
    public final TaskManager taskQueue = new TaskManager();
    public HandlerScheduler scheduler;
    public final Object lock = new Object();
    public Context appContext;
    public SDKDataModel dataModel;
    /**
     * Bound once, so every scheduler tick runs fetchIfReady on this instance.
     */
    public final HandlerScheduler.TickCallback refreshCallback = this::fetchIfReady;


    public MitaNoFetchHelper(@NonNull Context context) {
        appContext = context.getApplicationContext();
        dataModel = new AwSdkDataModelImpl(SdkContextHolder.getContext().getContext());
        taskQueue.registerListener(this);
    }

    private void fetchIfReady() {
        // A null or empty key skips this tick; later ticks check again, so fetching starts once a
        // key is stored.
        byte[] hmacKey = dataModel.getKey();
        if (!ByteArrayUtilsKt.isNullOrEmpty(hmacKey))
            fetchProfile();
        else
            Logger.debug(TAG, "HMAC null/empty. MitaNo Profile Fetch not called");
    }


    public final void fetchProfile() throws SDKContextException {
        Logger.debug(TAG, "MitaNo Profile Fetch called");
        synchronized (lock) {
            // forceFetch is true, so the task skips its cached-profile branch. The message takes
            // the server URL, device id and key as they are when the task is queued.
            taskQueue.offerTask(new MitaNoFetchTask(appContext, true, new MitaNoProfileMessage("", SdkContextHolder.getContext().getContext().getPackageName(), dataModel.getServerUrl(), LanriLorDevice.getAwDeviceUid(SdkContextHolder.getContext().getContext()), dataModel.getKey())));
        }
    }

    public final void handleResult(TaskResult result) {
        MitaNoProfile profile =  MitaNoManager.getInstance().getProvider(appContext).getProfile();
        if (result.isSuccess()) {
            Logger.debug(TAG, "MitaNo Profile fetched, updating");
            // A null payload, as from a successful fetch with an empty response body, is stored as
            // an empty string.
            profile.setProfile(result.getPayload() != null ? (result.getPayload().toString()) : "");
        } else {
            Logger.error(TAG, "MitaNo Profile fetch failed.");
        }
    }


    /**
     * Schedules periodic MitaNo profile fetching, with specified fixed delay
     *
     * @param milliSeconds The time in milliseconds to delay between each fetch operations.
     */
    public void schedule(int milliSeconds) {
        if (null == scheduler) {
            scheduler = new HandlerScheduler(refreshCallback);
        }
        Logger.debug(TAG, "MitaNo Profile Fetch scheduler will be triggered every " + milliSeconds + " milliseconds");
        // Repeated calls reuse the one scheduler rather than creating another.
        scheduler.startImmediately(milliSeconds);
    }

    @Override
    public void onTaskComplete(String actionName, TaskResult result) {
        switch (actionName) {
            // Must match MitaNoFetchTask.getAction; results of other tasks are ignored.
            case "com.lanrilor.core.login.ACTION_FETCH_MITANO":
                handleResult(result);
                break;
            default:
                break;
        }
    }
}
