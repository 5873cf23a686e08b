package app.crypto4;

import android.app.Application;

import org.koin.java.KoinJavaComponent;

import sdk.config.SdkFlags;
import sdk.config.SdkHost;

public class CryptoFeatureFlags {
    /**
     * Returns 1 when the new crypto flag is enabled for the host application, otherwise 0.
     */
    public static int isNewCryptoEnabled() {
        // A null from the locator fails instanceof and yields 0.
        Application application = (Application) KoinJavaComponent.get(Application.class);
        if (application instanceof SdkHost) {
            SdkFlags featureFlags = ((SdkHost) application).getFlags();
            // A missing flags object or an absent flag both give 0.
            return featureFlags != null && featureFlags.getBooleanOrDefault("NEW_CRYPTO_ENABLED", false) ? 1 : 0;
        }

        return 0;
    }
}
