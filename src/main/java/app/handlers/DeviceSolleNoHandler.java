/*
 * Chain step that refreshes certificate pins for the device services host once the interval stored
 * under DS_PINS_KEY has passed. A missing server URL, or a refresh that is not yet due, skips
 * straight to the next handler; otherwise the fetch reports to onSuccess or onFailed here. Unlike
 * the console step, every failure is only logged and the chain continues.
 */
package app.handlers;

import android.text.TextUtils;

import com.lanrilor.solleno.PinningState;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.Callback;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import app.util.Logger;

import login.chain.ChainDataProvider;

import java.util.concurrent.TimeUnit;

/**
 * Certificate pinning of the device services host.
 */
public class DeviceSolleNoHandler extends SdkBaseHandler implements Callback {
    /**
     * Same tag string as ConsoleSolleNoHandler, so log lines from both read alike.
     */
    public static final String TAG = "ConsoleSolleNoHandler";
    /**
     * Model key holding the time of the last device-services pin refresh.
     */
    public static final String DS_PINS_KEY = "_ds_pins";
    public SDKDataModel dataModel;
    public ChainDataProvider configuration;

    public DeviceSolleNoHandler(ChainDataProvider configuration, Callback callback) {
        this.configuration = configuration;
    }

    @Override
    public void handle(SDKDataModel model) {
        this.dataModel = model;
        reportProgress(model);
        if (TextUtils.isEmpty(model.getServerUrl())) {
            handleNextHandler(model);
            return;
        }
        long timeInMillis = PinningState.getRefreshIntervalMillis();
        // Timing alone decides here; unlike the console step, no pinning policy is consulted.
        if (model.isRefreshDue(DS_PINS_KEY, timeInMillis, TimeUnit.MILLISECONDS)) {
            try {
                Logger.verbose(TAG, "SITHFetch device cert pinning");
                // The model's key goes with the request; the reply comes back to this object.
                mSdkContextHelper.fetchDeviceServicePins(0, configuration.getContext(), model.getServerUrl(), model.getKey(), this);
            } catch (LanriLorSDKException ex) {
                onFailed(ex);
            }
        } else {
            handleNextHandler(model);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException ex) {
        Logger.errorWithThrowable(TAG, "exception while trying to cert pin device serevice host ", ex);
        handleNextHandler(dataModel);
    }

    @Override
    public void onSuccess(int requestCode, Object value) {
        // Any result other than TRUE leaves the timestamp unchanged, so the refresh is due again
        // on the next run.
        if (value == Boolean.TRUE) {
            dataModel.setRefreshTimestamp(DS_PINS_KEY);
        }
        Logger.verbose(TAG, "SITHcert pin device success");
        handleNextHandler(dataModel);
    }
}
