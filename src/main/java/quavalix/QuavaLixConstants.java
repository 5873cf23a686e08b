/*
 * Holds the log tag used by the repository's debug logging.
 */
package quavalix;

import org.jetbrains.annotations.NotNull;

public final class QuavaLixConstants {
    @NotNull
    public static final String logTag = "DefaultQuavaLixRepository";
}
