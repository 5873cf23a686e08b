/*
 * Holds one log tag constant, ComplianceReporter, exposed as TAG.
 */
package compliance;

import org.jetbrains.annotations.NotNull;

public final class ReporterTag {

    @NotNull
    public static final String TAG = "ComplianceReporter";
}
