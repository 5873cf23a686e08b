/*
 * Sends compliance log messages at five levels to the shared Logger, and gives each message a
 * prefixed tag through buildTag. All callers use the single instance. Each level has three forms:
 * one that takes an optional throwable, a two-argument form that passes null, and a static
 * $default helper. The helper clears the throwable when bit 4 of the mask is set, then calls the
 * three-argument form. ComplianceResults and ReportFileUtils call these helpers with mask 4 and a
 * null throwable.
 */
package compliance;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import app.util.Logger;

public final class ComplianceLog {

    @NotNull
    public static final ComplianceLog instance = new ComplianceLog();

    /**
     * Bit 4 of mask marks the throwable argument as left out, so it is replaced with null before
     * delegating. Other bits and marker are ignored. Example: mask 4 with any th logs with no
     * throwable, while mask 0 keeps th.
     */
    public static void logDebug$default(ComplianceLog complianceLog, String tag, String message, Throwable th, int mask, Object marker) {
        if ((mask & 4) != 0) {
            th = null;
        }
        complianceLog.logDebug(tag, message, th);
    }

    public static void logError$default(ComplianceLog complianceLog, String tag, String message, Throwable th, int mask, Object marker) {
        if ((mask & 4) != 0) {
            th = null;
        }
        complianceLog.logError(tag, message, th);
    }

    public static void logInfo$default(ComplianceLog complianceLog, String tag, String message, Throwable th, int mask, Object marker) {
        if ((mask & 4) != 0) {
            th = null;
        }
        complianceLog.logInfo(tag, message, th);
    }

    public static void logVerbose$default(ComplianceLog complianceLog, String tag, String message, Throwable th, int mask, Object marker) {
        if ((mask & 4) != 0) {
            th = null;
        }
        complianceLog.logVerbose(tag, message, th);
    }

    public static void logWarning$default(ComplianceLog complianceLog, String tag, String message, Throwable th, int mask, Object marker) {
        if ((mask & 4) != 0) {
            th = null;
        }
        complianceLog.logWarning(tag, message, th);
    }

    /**
     * An empty tag maps to LogTags.TAG and any other tag gets the AW_COMP_ prefix. For example,
     * "ComplianceResults" becomes "AW_COMP_ComplianceResults" and "" becomes "AW_COMP".
     */
    public final String buildTag(String tag) {
        String fullTag;
        if (tag.length() == 0) {
            fullTag = LogTags.TAG;
        } else {
            fullTag = "AW_COMP_" + tag;
        }
        return fullTag;
    }

    /**
     * Every level method works the same way: it builds the full tag and then passes the message
     * and the possibly null throwable to the matching Logger call unchanged.
     */
    public final void logDebug(@NotNull String tag, @NotNull String message, @Nullable Throwable th) {
        String fullTag = buildTag(tag);
        Logger.debugWithThrowable(fullTag, message, th);
    }

    public final void logError(@NotNull String tag, @NotNull String message, @Nullable Throwable th) {
        String fullTag = buildTag(tag);
        Logger.errorWithThrowable(fullTag, message, th);
    }

    public final void logInfo(@NotNull String tag, @NotNull String message, @Nullable Throwable th) {
        String fullTag = buildTag(tag);
        Logger.infoWithThrowable(fullTag, message, th);
    }

    public final void logVerbose(@NotNull String tag, @NotNull String message, @Nullable Throwable th) {
        String fullTag = buildTag(tag);
        Logger.verboseWithThrowable(fullTag, message, th);
    }

    public final void logWarning(@NotNull String tag, @NotNull String message, @Nullable Throwable th) {
        String fullTag = buildTag(tag);
        Logger.warnWithThrowable(fullTag, message, th);
    }

    /**
     * The same calls without a throwable, as the $default variants make them.
     */
    public final void logDebug(@NotNull String tag, @NotNull String message) {
        logDebug(tag, message, null);
    }

    public final void logError(@NotNull String tag, @NotNull String message) {
        logError(tag, message, null);
    }

    public final void logInfo(@NotNull String tag, @NotNull String message) {
        logInfo(tag, message, null);
    }

    public final void logVerbose(@NotNull String tag, @NotNull String message) {
        logVerbose(tag, message, null);
    }

    public final void logWarning(@NotNull String tag, @NotNull String message) {
        logWarning(tag, message, null);
    }
}
