// Stand-in for the SDK framework's SdkFrameworkClient (common.base.sdk), which no registry serves:
// fetches the SDK and app settings now, and the settings fetch notifies their listeners.
package common.base.sdk;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;

import org.koin.java.KoinJavaComponent;

import sdk.config.SettingsFetchHelper;

public final class SdkFrameworkClient {
    private final SDKManager sdkManager;

    private SdkFrameworkClient(SDKManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    public static SdkFrameworkClient getInstance(SDKManager sdkManager) {
        return new SdkFrameworkClient(sdkManager);
    }

    public void fetchAndNotifySettings() throws LanriLorSDKException {
        KoinJavaComponent.<SettingsFetchHelper>get(SettingsFetchHelper.class).fetchAllSettingsNow();
    }
}
