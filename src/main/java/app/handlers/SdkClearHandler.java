/*
 * Chain step that fetches the SDK manager with request type 1. When the service is connected and
 * the device is enrolled, it asks the manager for a wipe with the reason code given at
 * construction, but only if the binding package belongs to another app. Afterwards the chain
 * continues with the saved model whatever the outcome, including an exception from the manager; a
 * failure only logs an error.
 */
package app.handlers;

import android.content.Context;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import app.util.Logger;


// triggers an anchor clear through the sdk manager
public class SdkClearHandler extends SdkBaseHandler implements SDKContextListeners.Callback  {

    public Context context;
    public SDKDataModel dataModel;
    public ClearReasonCode clearReasonCode;

    public SdkClearHandler(Context context, ClearReasonCode reasonCode) {
        this.context = context;
        this.clearReasonCode = reasonCode;
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        this.dataModel = dataModel;
        reportProgress(dataModel);
        // This local named context shadows the Context field, which is why the call below uses
        // this.context.
        SDKContextListeners context = new SDKContextListeners();
        context.getSdkManager(1, this, this.context);
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        SDKManager sdkManager = (SDKManager) result;
        try {
            if (SDKManager.isServiceConnected() && sdkManager.isEnrolled()) {
                String bindingPackageName = SDKManager.getBindingPackageName(context);
                // A null binding package, or one equal to this app's package ignoring case, skips
                // the wipe request, but the warning below is still logged.
                if (bindingPackageName != null && !bindingPackageName.equalsIgnoreCase(context.getPackageName())) {
                    sdkManager.requestAnchorWipe(clearReasonCode);
                }
                Logger.warn("SDKClearApp","trigger anchor clear through sdk manager");
            }
        } catch (LanriLorSDKException e) {
            onFailed(e);
            return;
        }
        handleNextHandler(dataModel);
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        Logger.error("SDKClearApp", " failed to trigger anchor clear through sdk manager");
        handleNextHandler(dataModel);
    }
}
