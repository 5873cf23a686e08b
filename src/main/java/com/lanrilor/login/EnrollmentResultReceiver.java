/*
 * ResultReceiver that forwards each result to a callback that can be set and cleared at any time;
 * results arriving while no callback is set are dropped. With a non-null Handler, delivery runs on
 * that handler's thread.
 */
package com.lanrilor.login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class EnrollmentResultReceiver extends ResultReceiver {
    @Nullable
    public ResultCallback callback;

    public EnrollmentResultReceiver(@Nullable Handler handler) {
        super(handler);
    }

    public final void setCallback(@NonNull ResultCallback resultReceiver) {
        this.callback = resultReceiver;
    }

    public final void clearCallback() {
        this.callback = null;
    }

    @Override
    public void onReceiveResult(int resultCode, @Nullable Bundle resultData) {
        // Reading the field once means a concurrent clearCallback cannot null it between the check
        // and the call.
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(resultCode, resultData);
        }

    }

    public interface ResultCallback {
        void onResult(int resultCode, @Nullable Bundle resultData);
    }
}
