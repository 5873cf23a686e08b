/*
 * Chain step that makes sure a device UDID is stored before later handlers run. If the data model
 * already reports the UDID as initialized for the collector's context, the chain moves on at once.
 * Otherwise it requests the SDK manager with request type 0, reads the UDID in onSuccess and saves
 * it with saveDeviceUid before continuing. Failures are only logged, so this step never stops the
 * chain.
 */
package app.handlers;

import login.chain.ManagedAppChain;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import app.util.Logger;


public class DeviceIdHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    public static final String TAG = "AWDeviceIDHandler";
    public SDKDataModel dataModel;
    public ManagedAppChain.ChainCollector collector;

    public DeviceIdHandler(ManagedAppChain.ChainCollector collector) {
        this.collector = collector;
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        this.dataModel = dataModel;

        reportProgress(dataModel);

        if (dataModel.isDeviceUdidInitialized(collector.getContext())) {
            handleNextHandler(dataModel);
            return;
        }
        // The result arrives in onSuccess with request type 0, which uses the dataModel field set
        // at the top of handle.
        mSdkContextHelper.getSdkManager(0, this, collector.getContext());
    }

    @Override
    public void handleNextHandler(SDKDataModel dataModel) {
        super.handleNextHandler(dataModel);
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        //step 1 done - got the deviceID from Agent
        if (requestType == 0) {
            SDKManager sdkManager = (SDKManager) result;
            try {
                String deviceUID = sdkManager.getDeviceUid();
                Logger.verbose(TAG, "SITHgot deviceUID from Anchor");
                //step 2 done - save the deviceID & not any other identifiers.
                LanriLorDevice.saveDeviceUid(collector.getContext(), deviceUID);
                //step 3 done - call next handler
                handleNextHandler(this.dataModel);
            } catch (LanriLorSDKException e) {
                // Routing the exception to onFailed means a failed UDID read still advances the
                // chain with the saved model.
                onFailed(e);
            }
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        //Discard the reason and continue with the next handler.
        Logger.verbose(TAG, "SITHAnchor App init failed");
        handleNextHandler(this.dataModel);
    }
}
