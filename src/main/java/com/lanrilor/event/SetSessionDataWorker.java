/*
 * Runs as a WorkManager worker that stores session data: it reads a session name from the input
 * under the key "name", copies every other input entry into a map, and hands the name and that
 * map, turned into a Bundle, to the SessionDataService singleton together with the worker's
 * context. If the worker is already stopped when doWork starts, it logs an error and returns
 * failure without calling the service. onStopped only logs the stop state and reason.
 */
package com.lanrilor.event;

import androidx.annotation.NonNull;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import app.util.Logger;

import app.util.BundleUtilityKt;

import com.lanrilor.storage.SessionDataService;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nSetSessionDataWorker.kt\nKotlin\n*S Kotlin\n*F\n+ 1 SetSessionDataWorker.kt\ncom/lanrilor/event/SetSessionDataWorker\n+ 2 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,50:1\n215#2,2:51\n*S KotlinDebug\n*F\n+ 1 SetSessionDataWorker.kt\ncom/lanrilor/event/SetSessionDataWorker\n*L\n33#1:51,2\n*E\n"})
public final class SetSessionDataWorker extends Worker {
    @NonNull
    public final Context context;
    @NonNull
    public final WorkerParameters workerParameters;

    public SetSessionDataWorker(@NonNull Context ctx, @NonNull WorkerParameters params) {
        super(ctx, params);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(params, "params");
        this.context = ctx;
        this.workerParameters = params;
    }

    @NonNull
    public final WorkerParameters getWorkerParameters() {
        return this.workerParameters;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        Logger.infoWithThrowable("SetSessionDataWorker", "Stopped for " + isStopped() + " " + getStopReason(), null);
    }

    @Override
    @NonNull
    public ListenableWorker.Result doWork() {
        ListenableWorker.Result result;
        // Data.getString returns null when no "name" key was supplied, and that null is passed on
        // to onSetData unchanged.
        String name = getInputData().getString("name");
        // Holds every input entry, including "name", which the loop below leaves out.
        Map<String, Object> keyValueMap = getInputData().getKeyValueMap();
        Intrinsics.checkNotNullExpressionValue(keyValueMap, "inputData.keyValueMap");
        Logger.infoWithThrowable("SetSessionDataWorker", "Handle set action for " + name + " " + isStopped() + " " + getStopReason(), null);
        // The stop flag is checked once, before any work, so a stop that arrives during onSetData
        // does not change the outcome.
        if (!isStopped()) {
            // copy every input value except the session name itself
            Map hashMap = new HashMap<>();
            for (Map.Entry entry : keyValueMap.entrySet()) {
                // Intrinsics.areEqual tolerates a null key, so only the exact "name" entry is
                // skipped. For input {name: "s1", a: 1, b: "x"} the bundle holds just a and b.
                if (!Intrinsics.areEqual("name", entry.getKey())) {
                    Object key = entry.getKey();
                    Intrinsics.checkNotNullExpressionValue(key, "pair.key");
                    hashMap.put(key, entry.getValue());
                }
            }
            // Success is reported as soon as onSetData returns; the worker does not inspect what
            // the service did with the data.
            SessionDataService.getInstance().onSetData(this.context, name, BundleUtilityKt.toBundle(hashMap));
            result = ListenableWorker.Result.success();
            Intrinsics.checkNotNullExpressionValue(result, "success()");
        } else {
            Logger.errorWithThrowable("SetSessionDataWorker", "Worker failed " + isStopped() + " " + getStopReason(), null);
            // Failure from a stopped worker tells WorkManager not to retry this run.
            result = ListenableWorker.Result.failure();
            Intrinsics.checkNotNullExpressionValue(result, "failure()");
        }
        return result;
    }

    @NonNull
    public final Context getContext() {
        return this.context;
    }
}
