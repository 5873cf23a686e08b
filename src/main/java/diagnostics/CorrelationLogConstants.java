/*
 * Holds the CorrelationLog tag, the same text CorrelationHeaders passes to Logger.
 */
package diagnostics;

import org.jetbrains.annotations.NotNull;

public final class CorrelationLogConstants {
    @NotNull
    public static final String TAG = "CorrelationLog";
}
