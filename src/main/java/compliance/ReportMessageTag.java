/*
 * Holds one log tag constant, ComplianceRepMsg, exposed as TAG.
 */
package compliance;

import org.jetbrains.annotations.NotNull;

public final class ReportMessageTag {

    @NotNull
    public static final String TAG = "ComplianceRepMsg";
}
