/*
 * Declares one string constant, TAG, in the pinning package.
 */
package app.pinning;

import org.jetbrains.annotations.NotNull;

public final class TsConstants {

    @NotNull
    public static final String TAG = "TSHandler";
}
