package com.lanrilor.event;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.util.BundleUtilityKt;
import app.util.Logger;

import com.lanrilor.storage.SessionDataService;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Reads the session data stored under the input "name" and hands it back as output data, with the
 * name under "name", for SessionWorkObserver to deliver.
 */
public final class GetSessionDataWorker extends Worker {
    @NonNull
    public final Context context;

    public GetSessionDataWorker(@NonNull Context ctx, @NonNull WorkerParameters params) {
        super(ctx, params);
        this.context = ctx;
    }

    @Override
    @NonNull
    public ListenableWorker.Result doWork() {
        String name = getInputData().getString("name");
        Logger.infoWithThrowable("GetSessionDataWorker", "Handle get action for " + name + " " + isStopped(), null);
        if (name == null || isStopped()) {
            return ListenableWorker.Result.failure();
        }
        SessionDataService service = SessionDataService.getInstance();
        // Asks for the data to be restored when the store is empty, then waits for it.
        service.onGetData(this.context);
        Bundle data;
        try {
            data = service.waitForData(name, 30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Logger.errorWithThrowable("GetSessionDataWorker", "Worker interrupted for " + name, e);
            return ListenableWorker.Result.failure();
        }
        Data.Builder output = new Data.Builder();
        if (data != null) {
            Map<String, Object> values = BundleUtilityKt.toMap(data);
            if (values != null) {
                output.putAll(values);
            }
        }
        output.putString("name", name);
        return ListenableWorker.Result.success(output.build());
    }
}
