/*
 * Holds the log tag string for the EMM validation handler.
 */
package app.handlers;

import androidx.annotation.NonNull;

public final class EmmValidationConstants {
    @NonNull
    public static final String TAG = "EMMValidationHandler";
}
