/*
 * Holds the log tag string for the tunnel setup verification handler.
 */
package app.handlers;

import androidx.annotation.NonNull;

public final class TunnelSetupVerificationConstants {
    @NonNull
    public static final String TAG = "TunnelSetupVerificationHandler";
}
