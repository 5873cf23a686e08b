package testing;

import org.koin.java.KoinJavaComponent;

import sdk.config.DefaultConfigExtension;
import sdk.config.SdkFlags;
import sdk.config.SdkHost;
import sdk.config.SettingsCallback;

/** An application that is the SDK's host too, as the app's own is: it answers as the app's SdkApplicationDelegate does. */
public class SdkHostApp extends InjectingApp implements SdkHost {

    @Override
    public String getUserAgent() {
        return getPackageName();
    }

    @Override
    public SettingsCallback getSettingsCallback() {
        return new DefaultConfigExtension();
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
        return "1";
    }

    @Override
    public SdkFlags getFlags() {
        return KoinJavaComponent.get(SdkFlags.class);
    }
}
