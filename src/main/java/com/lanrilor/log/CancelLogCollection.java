/*
 * WorkManager coroutine worker whose only job, each time it runs, is to log a message and call
 * SDKLogManager.submitPendingRequest with the stored application context and false, then report
 * success. doWork returns Result.success() directly without suspending, so the result does not
 * depend on that call's outcome unless it throws. The context and parameters given by WorkManager
 * are kept in fields and exposed through getters.
 */
package com.lanrilor.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import app.util.Logger;

import kotlin.coroutines.Continuation;

public final class CancelLogCollection extends CoroutineWorker {

    @NonNull
    public final Context appContext;

    @NonNull
    public final WorkerParameters workerParams;

    /**
     * Public constructor for CancelLogCollection
     */
    public CancelLogCollection(@NonNull final Context context, @NonNull final WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = context;
        this.workerParams = workerParams;
    }

    @Nullable
    @Override
    public Object doWork(@NonNull Continuation<? super Result> $completion) {
        Logger.info("DrasaLioManager", "Cancelling Log Collection", (Throwable)null, 4, (Object)null);
        SDKLogManager.INSTANCE.submitPendingRequest(this.appContext, false);
        Result result = Result.success();
        return result;
    }

    @NonNull
    public final Context getAppContext() {
        return appContext;
    }

    @NonNull
    public final WorkerParameters getWorkerParams() {
        return workerParams;
    }

}
