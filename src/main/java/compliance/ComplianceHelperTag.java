/*
 * Holds one log tag string, shared under the name TAG.
 */
package compliance;

import org.jetbrains.annotations.NotNull;

public final class ComplianceHelperTag {

    @NotNull
    public static final String TAG = "AWComplianceHelper";
}
