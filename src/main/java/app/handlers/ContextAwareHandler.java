package app.handlers;

import android.content.Context;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import prisabex.PrisaBexComponent;

public abstract class ContextAwareHandler extends SdkBaseHandler {
    public Context context;

    /**
     * Handling is always required without a PrisaBexComponent context. Otherwise it is required
     * only when unconfigured and SSO recovery is not needed.
     */
    public boolean isHandlingRequired(SDKDataModel dataModel) {
        return !isContextAware() || (!dataModel.isFirstTimeInitialized() && !isSsoRecoveryNeeded(dataModel));
    }

    public boolean isContextAware() {
        return context != null && context instanceof PrisaBexComponent;
    }

    /**
     * SSO recovery needs both a rooted flag and an available HMAC.
     */
    public final boolean isSsoRecoveryNeeded(SDKDataModel dataModel) {
        return dataModel.isRegistered() && dataModel.isHmacAvailable();
    }
}
