/*
 * Maps event action strings to the WorkManager worker classes that handle them, and builds
 * one-time requests for a given worker. workerClassForAction is a plain string switch: thirteen
 * actions each return a fixed worker class, and any other string returns null, which
 * WS1EventWorkFactory logs as an invalid message. The singleton INSTANCE holds no state, so both
 * methods can be called from any thread in any order.
 */
package app.notification2;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkRequest;

import com.lanrilor.event.AnchorAppCheckInEventWorker;
import com.lanrilor.event.AnchorAppCheckOutEventWorker;
import com.lanrilor.event.AnchorAppLogEventWorker;
import com.lanrilor.event.AnchorAppStatusEventWorker;
import com.lanrilor.event.AnchorAppUpgradeEventWorker;
import com.lanrilor.event.AppConfigurationChangeEventWorker;
import com.lanrilor.event.AppProfileReceivedEventWorker;
import com.lanrilor.event.AutoEnrolmentFinishedEventWorker;
import com.lanrilor.event.ClearEventWorker;
import com.lanrilor.event.EnrolmentCompleteEventWorker;
import com.lanrilor.event.OGChangeEventWorker;
import com.lanrilor.event.SDKProfileEventWorker;
import com.lanrilor.sdk.UpdateSDKProfileEventWorker;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WorkerRegistry {
    @NotNull
    public static final WorkerRegistry INSTANCE = new WorkerRegistry();

    private WorkerRegistry() {
    }

    /**
     * Builds but does not enqueue the request. The builder is built here, so anything added to it
     * afterwards does not reach this request. The expedited policy falls back to ordinary work
     * when the expedited quota is exhausted.
     */
    @NotNull
    public final WorkRequest buildWorkRequest(@NotNull Class<? extends ListenableWorker> clazz, @NotNull Data.Builder dataBuilder) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(dataBuilder, "dataBuilder");
        WorkRequest workRequest = new OneTimeWorkRequest.Builder(clazz).setInputData(dataBuilder.build()).setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build();
        Intrinsics.checkNotNullExpressionValue(workRequest, "Builder(clazz)\n         \u2026TED_WORK_REQUEST).build()");
        return workRequest;
    }

    @Nullable
    public final Class<? extends ListenableWorker> workerClassForAction(@NotNull String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // A String switch compares with equals, so matching is exact and case-sensitive; for
        // example, "Clear_App_Data" falls through to null.
        switch (action) {
            case "app_config_changed":
                return AppConfigurationChangeEventWorker.class;
            case "enrollment_complete":
                return EnrolmentCompleteEventWorker.class;
            // Note the crossover: "sdk_profile_broadcast" goes to UpdateSDKProfileEventWorker,
            // while "profile_broadcast" further down goes to SDKProfileEventWorker.
            case "sdk_profile_broadcast":
                return UpdateSDKProfileEventWorker.class;
            // Unlike the other keys, this one is a fully qualified intent action string, so a
            // sender must pass that exact value as message_type.
            case "com.lanrilor.intent.action.auto_enrollment_finished":
                return AutoEnrolmentFinishedEventWorker.class;
            case "clear_app_data":
                return ClearEventWorker.class;
            case "req_app_logs":
                return AnchorAppLogEventWorker.class;
            case "anchor_app_check_in":
                return AnchorAppCheckInEventWorker.class;
            case "profile_broadcast":
                return SDKProfileEventWorker.class;
            case "anchor_app_check_out":
                return AnchorAppCheckOutEventWorker.class;
            case "anchor_app_status":
                return AnchorAppStatusEventWorker.class;
            case "anchor_app_upgraded":
                return AnchorAppUpgradeEventWorker.class;
            case "application_profile":
                return AppProfileReceivedEventWorker.class;
            case "og_update_status":
                return OGChangeEventWorker.class;
            default:
                return null;
        }
    }
}
