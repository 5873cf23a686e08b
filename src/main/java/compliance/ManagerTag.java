/*
 * Holds one log tag constant, ComplianceManager, exposed as TAG.
 */
package compliance;

import org.jetbrains.annotations.NotNull;

public final class ManagerTag {

    @NotNull
    public static final String TAG = "ComplianceManager";
}
