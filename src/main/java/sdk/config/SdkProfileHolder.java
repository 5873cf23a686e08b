/*
 * Keeps one SdkProfileProvider for the whole process in a static field, reached through INSTANCE.
 * setProvider must run before getProvider, and isInitialized lets callers check that first.
 */
package sdk.config;

public final class SdkProfileHolder {

    public static final SdkProfileHolder INSTANCE = new SdkProfileHolder();

    public static SdkProfileProvider profileProvider;

    public final SdkProfileProvider getProvider() {
        SdkProfileProvider provider = profileProvider;
        // When no provider is set, the Kotlin intrinsic throws
        // UninitializedPropertyAccessException naming "sdkProfileProvider", so null is not
        // returned in that case.
        if (provider == null) {
            // Reports the uninitialized lateinit property
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sdkProfileProvider");
            provider = null;
        }
        return provider;
    }

    public final void setProvider(SdkProfileProvider sdkProfileProvider) {
        profileProvider = sdkProfileProvider;
    }

    public final boolean isInitialized() {
        return profileProvider != null;
    }
}
