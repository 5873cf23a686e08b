/*
 * Loads help desk contact details for a SupportSettingsView. attach stores the view, hands it the
 * details already held in the data model, then submits a background request with the server URL
 * and this device's id. A 200 reply becomes SupportDetails, which onSuccess saves in the data
 * model and pushes to the view. Any other status is raised as a server communication failure that
 * onFailed only logs, so the view keeps the stored details.
 */
package support;

import android.content.Context;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.sdk.LanriLorSDKException;
import android.util.Pair;

import com.lanrilor.login.ui.settings.message.SupportSettingsMessage;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lanrilor.sdk.context.awsdkcontext.ContextCallable;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import helpdesk.SupportDetails;
import app.util.Logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SupportSettingsPresenter implements SupportSettingsContract, SDKContextListeners.Callback
{
    public final SDKContextListeners settingsUpdater = new SDKContextListeners();

    public final SDKDataModel sdkDataModel = new AwSdkDataModelImpl();
    public final Context context;
    /**
     * Null until attach; onSuccess dereferences it, which works because the request is only
     * submitted from attach after this is set.
     */
    public SupportSettingsView view;


    public SupportSettingsPresenter(@NonNull Context context)
    {
        this.context = context;
    }

    @Override
    @Nullable
    public SupportDetails getDetails()
    {
        return sdkDataModel.getSupportDetails();
    }

    @Override
    public void attach(SupportSettingsView view)
    {
        this.view = view;
        // Stored details are shown at once, before the network round trip completes.
        view.onDetailsUpdated(getDetails());
        final String serverUrl = sdkDataModel.getServerUrl();
        String androidID = LanriLorDevice.getAwDeviceUid(context);
        // Request id 0 comes back with the result in onSuccess, which does not use it.
        requestSettings(0, serverUrl, androidID);
    }

    /**
     * Fetches the support contact details from the server in the background; the result reaches
     * onSuccess (SupportDetails) or onFailed.
     */
    private void requestSettings(final int requestId, final String serverUrl, final String deviceUid)
    {
        ContextCallable.submit(new ContextCallable(this) {
            @Override
            public Pair<Integer, Object> call() throws Exception {
                SupportSettingsMessage message = new SupportSettingsMessage(serverUrl, deviceUid);
                message.send();
                // Any non-200 reply, for example 404 or 500, becomes
                // SDK_SERVER_COMMUNICATION_FAILED and nothing is stored.
                if (message.getResponseStatusCode() != 200) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_SERVER_COMMUNICATION_FAILED);
                }
                return createResult(requestId, message.getSupportInfo());
            }
        });
    }

    @Override
    public void onFailed(LanriLorSDKException e)
    {
        Logger.errorNoTagWithThrowable("failed to update the support setting", e);
    }

    @Override
    public void onSuccess(int requestId, Object result)
    {
        final SupportDetails supportDetails = (SupportDetails) result;
        // Saved before the view is notified, so the adapter's reread through getDetails sees the
        // new values.
        sdkDataModel.setSupportDetails(supportDetails);
        view.onDetailsUpdated(supportDetails);
    }


}
