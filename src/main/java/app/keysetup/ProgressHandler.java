/*
 * Reports progress for the incoming data model, detaches the compliance listener, then passes the
 * model on to the next handler unless a wipe action was handled.
 */
package app.keysetup;

import androidx.annotation.Nullable;

import app.handlers.SdkBaseHandler;
import app.util.AWSDKCompliance;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

public final class ProgressHandler extends SdkBaseHandler
{
    @Override
    public void handle(@Nullable final SDKDataModel sdkDataModel)
    {
        reportProgress(sdkDataModel);

        AWSDKCompliance.INSTANCE.unregisterListener();

        if (!AWSDKCompliance.INSTANCE.handleWipeActions())
        {
            handleNextHandler(sdkDataModel);
        }
    }
}
