/*
 * Chain step that asks the server for the device's MDM status when server details exist but the
 * app has neither SDK settings nor a registration. The reply, handled in onSuccess, copies the
 * enrollment state and the managing party into the model before continuing. Any failure ends the
 * chain through the outer callback.
 */
package app.handlers;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.MDMStatusV1Message;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.Callback;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import login.chain.ChainDataProvider;

/**
 * Fetches the MDM status of the device.
 */
public class MdmStatusHandler extends SdkBaseHandler implements Callback {
    public SDKDataModel dataModel;
    public ChainDataProvider configuration;
    public Callback callback;

    public MdmStatusHandler(ChainDataProvider config, Callback callback) {
        configuration = config;
        this.callback = callback;
    }

    @Override
    public void handle(SDKDataModel model) {
        this.dataModel = model;
        reportProgress(model);
        // Skipped once SDK settings exist or the device is already registered, and also when no
        // server details are present.
        if (model.hasServerDetails() && !model.hasSdkSettings() && !model.isRegistered()) {
            try {
                mSdkContextHelper.fetchMdmStatus(0,
                        configuration.getContext(), model.getServerUrl(),
                        LanriLorDevice.getAwDeviceUid(configuration.getContext()), this);

            } catch (LanriLorSDKException ex) {
                onFailed(ex);
            }
        } else {
            handleNextHandler(model);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException ex) {
        callback.onFailed(ex);
    }

    @Override
    public void onSuccess(int i, Object data) {
        // Any other result type would throw ClassCastException here.
        MDMStatusV1Message.Response response = (MDMStatusV1Message.Response) data;

        // A null field leaves the model's current value unchanged.
        if (response.enrollmentStatus != null) {
            dataModel.setRegistered(response.enrollmentStatus.isActiveEnrollment());
        }
        if (response.managedBy != null) {
            dataModel.setManagedBy(response.managedBy);
        }

        handleNextHandler(dataModel);
    }
}
