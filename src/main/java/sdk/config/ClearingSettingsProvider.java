/*
 * Wraps the base settings fetch with a managed-status check. fetch first asks EnrollmentStatusUtil
 * whether the app is enrolled against the server URL with port, and only then delegates to the
 * parent fetch. When that check fails, it wipes stored settings and app data through
 * clearAppSettings. It then returns the same "Unable to fetch settings" sentinel the parent
 * returns on failure, so callers handle both cases with one comparison.
 */
package sdk.config;

import android.content.Context;

import com.lanrilor.sdk.LanriLorSDKServiceIntentHelper;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import app.network.ConnectionUrl;
import app.p2p.EnterpriseWipeChannel;
import app.util.Logger;

import securechannel.SecureChannelConfig;

public class ClearingSettingsProvider extends SettingsProvider
{
    @Deprecated
    public ClearingSettingsProvider(Context context, SecureChannelConfig config, ConnectionUrl serverConn, String configType, String groupId)
    {
        // The deprecated form passes null as the config version; the base constructor then leaves
        // userAgent null and uses the package name as the bundle id.
        super(context, config, serverConn, configType, null, groupId);
    }

    public ClearingSettingsProvider(Context context, SecureChannelConfig config, ConnectionUrl serverConn,
                                    String configType, String configVersion, String groupId)
    {
        super(context, config, serverConn, configType, configVersion, groupId);
    }

    @Override
    public String fetch()
    {
        String response;
        // userAgent is the inherited field, which both six-argument base constructors leave null.
        if (!EnrollmentStatusUtil.isEnrolled(userAgent, serverConn.getUrlWithPort(), context))
        {
            Logger.warn("SDKClearApp", "app status endpoint indicates this app is not managed... clearing app settings");
            // The wipe runs before the sentinel is returned, so a caller that sees the sentinel
            // may already find the stored settings gone.
            clearAppSettings();
            response = "Unable to fetch settings";
        } else
        {
            response = super.fetch();
        }

        return response;
    }

    /**
     * Clears in two steps: first the settings stored by the wipe channel, then the app data
     * through the SDK service helper, tagged with the APP_STATUS_ENDPOINT reason.
     */
    public final void clearAppSettings()
    {
        Logger.warn("SDKClearApp", "clearing app settings after status from settings endpoint");
        EnterpriseWipeChannel.clearStoredSettings(context);
        LanriLorSDKServiceIntentHelper sdkHelper = new LanriLorSDKServiceIntentHelper(context);
        sdkHelper.clearAppData(ClearReasonCode.APP_STATUS_ENDPOINT);
    }
}
