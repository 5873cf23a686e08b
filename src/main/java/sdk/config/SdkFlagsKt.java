/*
 * Resolves the SdkFlags for a Context. Only a context that implements SdkHost can supply flags.
 * When it does not, or its getFlags returns null, the shared EMPTY_FLAGS instance comes back, so
 * the result is never null.
 */
package sdk.config;

import android.content.Context;

public final class SdkFlagsKt {
    /**
     * One instance is shared by every fallback, so a putValue on it is visible to every later
     * caller that falls back to it.
     */
    public static final SdkFlags EMPTY_FLAGS = new SdkFlags();

    public static final SdkFlags flagsOf(Context context) {
        SdkFlags sdkFlags;
        if (!(context instanceof SdkHost)) {
            return EMPTY_FLAGS;
        }
        SdkHost sdkHost = (SdkHost) context;
        SdkFlags flags = sdkHost.getFlags();
        if (flags == null) {
            sdkFlags = EMPTY_FLAGS;
        } else {
            sdkFlags = flags;
        }

        return sdkFlags;
    }
}
