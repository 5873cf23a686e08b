/*
 * Holds the log tag string for the compliance settings handler.
 */
package app.handlers;

import androidx.annotation.NonNull;

public final class ComplianceSettingsConstants {
    @NonNull
    public static final String TAG = "ComplianceSettingsHandler";
}
