/*
 * Holds AW_COMP, the tag ComplianceLog.buildTag uses for empty tags.
 */
package compliance;

import org.jetbrains.annotations.NotNull;

public final class LogTags {

    @NotNull
    public static final String TAG = "AW_COMP";
}
