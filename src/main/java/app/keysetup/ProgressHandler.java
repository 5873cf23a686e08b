package app.keysetup;

import nullness.Nullable;

import app.handlers.BaseHandler;
import app.util.ComplianceManager;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

public final class ProgressHandler extends BaseHandler
{
    @Override
    public void handle(@Nullable final SDKDataModel sdkDataModel)
    {
        reportProgress(sdkDataModel);

        ComplianceManager.unregisterListener();

        // The chain stops here when a wipe action was handled, so no later handler runs after a
        // wipe.
        if (!ComplianceManager.handleWipeActions())
        {
            handleNextHandler(sdkDataModel);
        }
    }
}
