/*
 * Background WorkManager task that logs that the inactivity worker fired, then calls isScheduled
 * on the ComplianceHelper obtained through KoinSetup. It reports success whatever that call
 * returns. The continuation parameter goes unused because the work finishes without suspending.
 * The constructor keeps the context and parameters for the getters.
 */
package com.lanrilor.core.compliance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.koin.KoinSetup;
import app.util.Logger;

import compliance.ComplianceHelper;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

/**
 * Worker run for inactive compliance when the app has been inactive
 */

public final class InactiveComplianceWorker extends CoroutineWorker  {

    @NonNull
    public final Context context;
    @NonNull
    public final WorkerParameters params;

    public InactiveComplianceWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
        this.context = context;
        this.params = params;
    }

    @Nullable
    public Object doWork(@NonNull Continuation<? super ListenableWorker.Result> continuation) {
        Logger.log("InactiveComplianceWork", "App inactivity worker triggered", null, 4, null);
        // The return value is not used.
        KoinSetup.get(ComplianceHelper.class).isScheduled();
        // Success is reported in every case, so WorkManager does not retry this run.
        ListenableWorker.Result result = ListenableWorker.Result.success();
        Intrinsics.checkNotNullExpressionValue(result, "success()");

        return result;
    }

    @NonNull
    public final Context getContext() {
        return this.context;
    }

    @NonNull
    public final WorkerParameters getParams() {
        return this.params;
    }
}
