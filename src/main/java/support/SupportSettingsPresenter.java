package support;

import android.content.Context;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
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
        view.onDetailsUpdated(getDetails());
        final String serverUrl = sdkDataModel.getServerUrl();
        String androidID = LanriLorDevice.getAwDeviceUid(context);
        settingsUpdater.requestSettings(0, context, serverUrl, androidID, this);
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
        sdkDataModel.setSupportDetails(supportDetails);
        view.onDetailsUpdated(supportDetails);
    }


}
