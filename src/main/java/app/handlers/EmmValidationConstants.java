package app.handlers;

import nullness.NonNull;

public final class EmmValidationConstants {
    @NonNull
    public static final String TAG = "EMMValidationHandler";
}
