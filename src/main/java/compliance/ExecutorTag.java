/*
 * Holds one log tag constant, ComplianceExecutor, exposed as TAG.
 */
package compliance;

import org.jetbrains.annotations.NotNull;

public final class ExecutorTag {

    @NotNull
    public static final String TAG = "ComplianceExecutor";
}
