package app.handlers;

import nullness.NonNull;

public final class TunnelSetupVerificationConstants {
    @NonNull
    public static final String TAG = "TunnelSetupVerificationHandler";
}
