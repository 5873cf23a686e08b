/*
 * Guards for SDK entry points that fail while the SDK context is still IDLE. One throws
 * SDKContextException and the other throws LanriLorSDKException with a must-init-first status
 * code; any other state passes.
 */
package app.util;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.SDKContextException;

import sdk.prefs.SdkContextHolder;

public final class SdkInitChecks {

    public static final void assertSdkInitialized() throws SDKContextException {
        if (SdkContextHolder.getContext( ).getState( ) == SDKContext.State.IDLE) {
            throw new SDKContextException("SDK not initialized!");
        }
    }

    public static final void assertSdkInitializedChecked() throws LanriLorSDKException {
        if (SdkContextHolder.getContext( ).getState( ) == SDKContext.State.IDLE) {
            throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_MANAGER_MUST_INIT_FIRST);
        }
    }
}
