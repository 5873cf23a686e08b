/*
 * Turns an incoming event Intent into a queued one-time WorkManager job. enqueueEvent reads the
 * "message_type" extra and asks WorkerRegistry for the matching worker class. It copies the
 * intent's extras into WorkManager Data through buildWorkData, then builds an expedited request
 * that may fall back to ordinary work, enqueues it and returns it. A missing or unmapped message
 * type is logged and yields null, and then nothing is enqueued.
 */
package app.notification2;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkRequest;

import app.koin.AppMarker;
import app.util.Logger;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.work.WorkManager;

@AppMarker
public class WS1EventWorkFactory {

    /**
     * Copies a fixed set of extras into Data under the same key names. An absent string extra is
     * stored as null, an absent boolean as false and an absent int as 0, so a worker cannot tell a
     * missing log_period or logLevel from an explicit 0.
     */
    @NotNull
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public Data buildWorkData(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Data.Builder workData = new Data.Builder();
        workData.putString("message_type", intent.getStringExtra("message_type"));
        workData.putString("message_token", intent.getStringExtra("message_token"));
        workData.putBoolean("is_local_broadcast", intent.getBooleanExtra("is_local_broadcast", false));
        workData.putBoolean("need_clear_appdata", intent.getBooleanExtra("need_clear_appdata", false));

        // Data cannot hold a Serializable object, so only its getCode() value is stored. When the
        // extra is absent the key is left out entirely rather than being written as 0.
        ClearReasonCode clearAppRequestCode = (ClearReasonCode)intent.getSerializableExtra("clear_app_request_code");
        if (clearAppRequestCode != null) {
            workData.putInt("clear_app_request_code", clearAppRequestCode.getCode());
        }

        workData.putString("profile_id", intent.getStringExtra("profile_id"));
        workData.putBoolean("is_anchorapp_upgrade", intent.getBooleanExtra("is_anchorapp_upgrade", false));
        workData.putInt("log_period", intent.getIntExtra("log_period", 0));
        workData.putInt("logLevel", intent.getIntExtra("logLevel", 0));
        workData.putString("profileGroupType", intent.getStringExtra("profileGroupType"));
        workData.putString("profileGroupUUID", intent.getStringExtra("profileGroupUUID"));
        workData.putBoolean("profileGroupStatus", intent.getBooleanExtra("profileGroupStatus", false));
        workData.putString("broadcast_from", intent.getStringExtra("broadcast_from"));

        Data data = workData.build();
        Intrinsics.checkNotNullExpressionValue(data, "workData.build()");
        return data;
    }

    @Nullable
    public WorkRequest enqueueEvent(@NotNull Context context, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // The message type alone decides which worker runs. It is also copied into the work data,
        // so the worker can read it again.
        final String messageType = intent.getStringExtra("message_type");
        if (messageType != null) {

            WorkerRegistry workerRegistry = WorkerRegistry.INSTANCE;
            Class workerClass = workerRegistry.workerClassForAction(messageType);

            if (workerClass != null) {

                // RUN_AS_NON_EXPEDITED_WORK_REQUEST means that once the app's expedited quota is
                // used up, the job still runs as ordinary work instead of failing to enqueue.
                // These are the same settings WorkerRegistry.buildWorkRequest applies.
                WorkRequest commonWorkRequest = new OneTimeWorkRequest.Builder(workerClass)
                        .setInputData(buildWorkData(intent))
                        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                        .build();
                Intrinsics.checkNotNullExpressionValue(commonWorkRequest, "Builder(worker)\n        \u2026TED_WORK_REQUEST).build()");

                Logger.error("WS1EventManager", "enqueue the work", (Throwable)null, 4, (Object)null);

                // The returned request is the one that was enqueued, so a caller can use its id to
                // observe the job.
                WorkManager.getInstance(context).enqueue(commonWorkRequest);
                return commonWorkRequest;
            } else {
                Logger.error("WS1EventManager", "Invalid Message, Unable to find worker for WS Event : " + messageType, (Throwable)null, 4, (Object)null);
                return (WorkRequest)null;
            }
        } else {
            Logger.error("WS1EventManager", "WS Worker Event Type is null", (Throwable)null, 4, (Object)null);
            return (WorkRequest)null;
        }
    }
}
