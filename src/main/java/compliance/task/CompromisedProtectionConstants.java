/*
 * Holds the tag used as both log tag and task name for compromise checks.
 */
package compliance.task;

import org.jetbrains.annotations.NotNull;

public final class CompromisedProtectionConstants {

    @NotNull
    public static final String TAG = "CompromisedProtection";
}
