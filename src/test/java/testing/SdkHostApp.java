package testing;

import android.app.Application;

import sdk.config.SdkFlags;
import sdk.config.SdkHost;
import sdk.config.SettingsCallback;

/**
 * An application that is the SDK's host, as the app's own application is: the SDK's secure messages read the SDK
 * flags from the application (none are set here).
 */
public class SdkHostApp extends Application implements SdkHost {

    @Override
    public String getUserAgent() {
        return "agent";
    }

    @Override
    public SettingsCallback getSettingsCallback() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSdkEnabled() {
        return true;
    }

    @Override
    public String getConfigType() {
        return CONFIG_TYPE_DEFAULT;
    }

    @Override
    public String getConfigVersion() {
        return null;
    }

    @Override
    public SdkFlags getFlags() {
        return null;
    }
}
