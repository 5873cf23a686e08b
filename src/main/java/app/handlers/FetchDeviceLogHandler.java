/*
 * Optional chain step that dispatches a persistent log request to upload device logs to the
 * console, and advances the chain once the request ends. Success and error both call
 * handleNextHandler with the same model, so an upload failure never stops the chain. The context
 * comes from SdkContextHolder rather than from the model, which may be null.
 */
package app.handlers;

import android.content.Context;

import com.lanrilor.log.SDKLogManager;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.logging.LogRequestListener;
import app.logging.PersistentLogRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sdk.prefs.SdkContextHolder;
import app.util.Logger;


/**
 * (optional) This handler can be added if you want to trigger device log
 * to be uploaded to console.
 */
public final class FetchDeviceLogHandler extends SdkBaseHandler {
    
    @Override
    public void handle(@Nullable final SDKDataModel model) {
        final Context context = SdkContextHolder.getContext().getContext();
        PersistentLogRequest request = new PersistentLogRequest(context);
                // The action code and the 10000 ms upload interval are passed to the request
                // unchanged.
                request.setAction(3);
                request.setUploadToConsole(true);
                request.setUploadIntervalMs(10000);
        Logger.info("FetchDeviceLogHandler", "Sending device log to console", null, 4, null);
        SDKLogManager.INSTANCE.dispatchRequest(context, request, new LogRequestListener(context, null) {
            @Override
            public void onComplete() {
                // super runs first so the base listener's own handling finishes before the chain
                // advances.
                super.onComplete();
                Logger.info("FetchDeviceLogHandler", "Log was sent successfully", null, 4, null);
                handleNextHandler(model);
            }

            @Override
            public void onError(@NotNull Throwable th) {
                super.onError(th);
                Logger.info("FetchDeviceLogHandler", "There was an error sending device log", null, 4, null);
                handleNextHandler(model);
            }
        });
    }
}
