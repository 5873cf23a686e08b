/*
 * Static logging front end that formats messages and fans them out to a concurrent set of
 * LogAppender objects, each getting level, tag, message and optional throwable if it reports
 * itself enabled. Levels are numeric as the method names pair them: 2 verbose, 3 debug, 4 info, 5
 * warn, 6 error. Every logging call, including the many alias names near the end, funnels through
 * logFormatted, formatAndLog or logToAppenders into printToAppenders. The *Default helpers take a
 * bit mask naming omitted arguments and substitute null. setLevel adjusts a shared LevelLogFilter
 * and pushes a fresh filter to each appender.
 */
package app.util;

import app.logging2.LogcatAppender;

import com.lanrilor.log.eventreporting.EventSeverity;

import eventlog.EventLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Deprecated;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import app.logging.LevelLogFilter;
import app.logging.LogAppender;
import app.logging.LogFilter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Logger {
    public static final String AUDIT_TAG = "VendorAudit";
    public static final String LOGGER_TAG = "Logger";
    public static final String SEPARATOR = "-----";
    public static final Logger INSTANCE = new Logger();
    /**
     * Starts at minimum level 3 (debug); the Logcat appender built at class load holds this same
     * object, and getLevel reads its minimum.
     */
    public static final LevelLogFilter buffer = new LevelLogFilter(3);
    /**
     * A ConcurrentHashMap-backed set: addAppender may run while printToAppenders iterates on
     * another thread, iteration order is unspecified, and adding an equal appender twice keeps one
     * copy.
     */
    public static final Set<LogAppender> appenders;
    /**
     * Separate from AuditTrail.auditLogger, so setting one leaves the other untouched; audit does
     * nothing while this is null.
     */
    @Nullable
    public static Logger.AuditLogger auditLogger;

    public final int getLevel() {
        return buffer.getMinLevel();
    }

    @JvmStatic
    public static final void setLevel(int level) {
        buffer.setMinLevel(level);
        INSTANCE.dispatchEvent(new LevelLogFilter(level));
    }

    /**
     * String.format runs before any appender is asked whether it is enabled, so the formatting
     * cost is paid even when nothing is written. A format needing more arguments than given throws
     * MissingFormatArgumentException to the caller instead of logging.
     */
    public final void logFormatted(String tag, int level, String format, Object... args) {
        String message = String.format(format, args);
        this.logToAppenders(tag, level, message, (Throwable) null);
    }

    /**
     * debugWithArgs is the caller of this two-argument form; the other levels reach logFormatted
     * with the same result.
     */
    public final void formatAndLog(String tag, int level, String format, Object arg1, Object arg2) {
        // A null arg2 is still passed on, so a second specifier prints "null" and a format with a
        // single specifier ignores it.
        String message = String.format(format, arg1, arg2);

        this.logToAppenders(tag, level, message, (Throwable) null);
    }

    /**
     * All appenders receive the same filter instance. An exception other than AbstractMethodError
     * from setFilter ends the loop, and later appenders keep their old filter.
     */
    public final void dispatchEvent(LogFilter filter) {
        for (LogAppender appender : appenders) {
            try {
                appender.setFilter(filter);
            } catch (AbstractMethodError ignored) {
                // Appenders that do not implement this method are skipped
            }
        }

    }

    public final void logToAppenders(String tag, int level, String inMsg, Throwable throwable) {
        // No level check happens on this path; the message goes straight to the appender loop.
        printToAppenders(tag, level, inMsg, throwable);
    }

    @JvmStatic
    @Deprecated(
            message = "use {@link #d(String, String)}"
    )
    public static final void warnNoTag(@NotNull String inMsg) {
        // Mask 8 matches the throwable slot in logToAppendersDefault, so this logs at level 5
        // under an empty tag with no throwable.
        logToAppendersDefault(INSTANCE, "", 5, inMsg, (Throwable) null, 8, (Object) null);
    }

    @JvmStatic
    @Deprecated(
            message = "use com.lanrilor.util.Log.audit"
    )
    public static final void audit(@Nullable EventLog event) {
        // Copying the field to a local means a concurrent setAuditLogger(null) between the check
        // and the call cannot turn into a null dereference.
        Logger.AuditLogger logger = auditLogger;
        if (event != null && logger != null) {
            logger.log(event);
            String message = event.toString();
            // The echo goes out at level 3 under VendorAudit only after the audit logger has taken
            // the event.
            debugDefault(AUDIT_TAG, message, (Throwable) null, 4, (Object) null);
        }

    }

    @JvmStatic
    @Deprecated(
            message = "Use {@link Logger#v(String, String)} instead."
    )
    public static final void traceEnter(@Nullable String tag) {
        // Example: traceEnter("Sync") yields "----- Sync  entered." with two spaces, because the
        // last argument already starts with one; a null tag prints "null".
        String message = String.format("%s %s %s", SEPARATOR, tag, " entered.");
        // Mask 4 drops the throwable, so this lands at level 2 under an empty tag.
        verboseDefault("", message, (Throwable) null, 4, (Object) null);
    }

    @JvmStatic
    @Deprecated(
            message = "Use {@link Logger#v(String, String)} instead.")
    public static final void traceExit(@Nullable String tag) {
        String message = String.format("%s %s %s", SEPARATOR, tag, " exited.");
        verboseDefault("", message, (Throwable) null, 4, (Object) null);
    }

    @JvmStatic
    public static final void addAppender(@NotNull LogAppender appender) {
        // No filter is dispatched to the new appender, so it keeps the filter it was built with
        // until the next setLevel.
        appenders.add(appender);
    }

    @JvmStatic
    @Deprecated(
            message = "use com.lanrilor.util.Log.setAuditLogger"
    )
    public static final void setAuditLogger(@Nullable Logger.AuditLogger log) {
        auditLogger = log;
    }

    @JvmStatic
    @Deprecated(
            message = "use {@link #v(String, String)}"
    )
    public static final void verboseNoTag(@NotNull String inMsg) {
        verboseDefault("", inMsg, (Throwable) null, 4, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void verbose(@NotNull String subTag, @NotNull String inMsg) {
        verboseDefault(subTag, inMsg, (Throwable) null, 4, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void verboseWithArg(@NotNull String tag, @NotNull String format, @Nullable Object arg) {
        // Goes through verboseWithArgDefault with mask 8, the same path each level's
        // single-argument form takes.
        verboseWithArgDefault(tag, format, arg, (Object) null, 8, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void verboseWithArgs(@NotNull String tag, @NotNull String format, @Nullable Object arg1, @Nullable Object arg2) {
        // Both args go to String.format as varargs, so a null arg2 prints "null" here, as in the
        // debug variant.
        INSTANCE.logFormatted(tag, 2, format, arg1, arg2);
    }

    @JvmStatic
    @JvmOverloads
    public static final void verboseWithThrowable(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        INSTANCE.logToAppenders(tag, 2, inMsg, throwable);
    }

    @JvmStatic
    public static final void verboseFormat(@NotNull String tag, @NotNull String format, @NotNull Object... args) {
        // Arrays.copyOf returns a fresh Object[] of the same length, which binds as logFormatted's
        // whole argument array rather than as a single element; an empty array formats with no
        // arguments.
        INSTANCE.logFormatted(tag, 2, format, Arrays.copyOf(args, args.length));
    }

    @JvmStatic
    @Deprecated(
            message = "use {@link #v(String, String, Throwable)}"
    )
    public static final void verboseNoTagWithThrowable(@NotNull String inMsg, @Nullable Throwable throwable) {
        verboseWithThrowable("", inMsg, throwable);
    }

    @JvmStatic
    @Deprecated(
            message = "use {@link #d(String, String)}"
    )
    public static final void debugNoTag(@NotNull String inMsg) {
        // Mask 8 nulls the throwable in logToAppendersDefault; the untagged aliases debug(String),
        // log(String) and untaggedMessage all end here.
        logToAppendersDefault(INSTANCE, "", 3, inMsg, (Throwable) null, 8, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void debug(@NotNull String subTag, @NotNull String inMsg) {
        // Mask 4 marks the throwable as omitted; the message ends in logToAppenders at level 3.
        debugDefault(subTag, inMsg, (Throwable) null, 4, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void debugWithArg(@NotNull String tag, @NotNull String format, @Nullable Object arg) {
        // Mask 8 nulls arg2, so a second specifier in the format prints "null".
        debugWithArgDefault(tag, format, arg, (Object) null, 8, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void debugWithArgs(@NotNull String tag, @NotNull String format, @Nullable Object arg1, @Nullable Object arg2) {
        // As at the other levels, a null arg1 prints "null".
        INSTANCE.formatAndLog(tag, 3, format, arg1, arg2);
    }

    @JvmStatic
    @JvmOverloads
    public static final void debugWithThrowable(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        INSTANCE.logToAppenders(tag, 3, inMsg, throwable);
    }

    @JvmStatic
    public static final void debugFormat(@NotNull String tag, @NotNull String format, @NotNull Object... args) {
        INSTANCE.logFormatted(tag, 3, format, Arrays.copyOf(args, args.length));
    }

    @JvmStatic
    @Deprecated(
            message = "use {@link #d(String, String, Throwable)}"
    )
    public static final void debugNoTagWithThrowable(@NotNull String inMsg, @Nullable Throwable throwable) {
        debugWithThrowable("", inMsg, throwable);
    }

    @JvmStatic
    @JvmOverloads
    public static final void warn(@NotNull String subTag, @NotNull String inMsg) {
        warnDefault(subTag, inMsg, (Throwable) null, 4, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void warnWithArg(@NotNull String tag, @NotNull String format, @Nullable Object arg) {
        warnWithArgDefault(tag, format, arg, (Object) null, 8, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void warnWithArgs(@NotNull String tag, @NotNull String format, @Nullable Object arg1, @Nullable Object arg2) {
        INSTANCE.logFormatted(tag, 5, format, arg1, arg2);
    }

    @JvmStatic
    @JvmOverloads
    public static final void warnWithThrowable(@NotNull String subTag, @NotNull String inMsg, @Nullable Throwable throwable) {
        INSTANCE.logToAppenders(subTag, 5, inMsg, throwable);
    }

    @JvmStatic
    public static final void warnFormat(@NotNull String tag, @NotNull String format, @NotNull Object... args) {
        INSTANCE.logFormatted(tag, 5, format, Arrays.copyOf(args, args.length));
    }

    @JvmStatic
    @Deprecated(
            message = "use {@link #w(String, String)}"
    )
    public static final void warnNoTagWithThrowable(@NotNull String inMsg, @Nullable Throwable throwable) {
        warnWithThrowable("", inMsg, throwable);
    }

    @JvmStatic
    @Deprecated(
            message = "use {@link #e(String, String)}"
    )
    public static final void errorNoTag(@NotNull String inMsg) {
        // Empty tag at level 6; the two-argument errorNoTag overload further down adds a
        // throwable.
        errorDefault("", inMsg, (Throwable) null, 4, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void error(@NotNull String subTag, @NotNull String inMsg) {
        errorDefault(subTag, inMsg, (Throwable) null, 4, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void errorWithArg(@NotNull String tag, @NotNull String format, @Nullable Object arg) {
        errorWithArgDefault(tag, format, arg, (Object) null, 8, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void errorWithArgs(@NotNull String tag, @NotNull String format, @Nullable Object arg1, @Nullable Object arg2) {
        INSTANCE.logFormatted(tag, 6, format, arg1, arg2);
    }

    @JvmStatic
    @JvmOverloads
    public static final void errorWithThrowable(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        // critical, both e overloads and the untagged error forms all converge on this call at
        // level 6.
        INSTANCE.logToAppenders(tag, 6, inMsg, throwable);
    }

    @JvmStatic
    public static final void errorFormat(@NotNull String tag, @NotNull String format, @NotNull Object... args) {
        INSTANCE.logFormatted(tag, 6, format, Arrays.copyOf(args, args.length));
    }

    @JvmStatic
    @Deprecated(
            message = "use {@link #e(String, String, Throwable)}"
    )
    public static final void errorNoTagWithThrowable(@NotNull String inMsg, @Nullable Throwable throwable) {
        errorWithThrowable("", inMsg, throwable);
    }

    @JvmStatic
    @Deprecated(
            message = "use {@link #i(String, String)}"
    )
    public static final void infoNoTag(@NotNull String inMsg) {
        // Empty tag at level 4; info(String) near the end forwards here.
        infoDefault("", inMsg, (Throwable) null, 4, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void info(@NotNull String subTag, @NotNull String inMsg) {
        infoDefault(subTag, inMsg, (Throwable) null, 4, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void infoWithArg(@NotNull String tag, @NotNull String format, @Nullable Object arg) {
        infoWithArgDefault(tag, format, arg, (Object) null, 8, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void infoWithArgs(@NotNull String tag, @NotNull String format, @Nullable Object arg1, @Nullable Object arg2) {
        INSTANCE.logFormatted(tag, 4, format, arg1, arg2);
    }

    @JvmStatic
    @JvmOverloads
    public static final void infoWithThrowable(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        INSTANCE.logToAppenders(tag, 4, inMsg, throwable);
    }

    @JvmStatic
    public static final void infoFormat(@NotNull String tag, @NotNull String format, @NotNull Object... args) {
        INSTANCE.logFormatted(tag, 4, format, Arrays.copyOf(args, args.length));
    }

    @JvmStatic
    @Deprecated(
            message = "use {@link #i(String, String, Throwable)}"
    )
    public static final void infoNoTagWithThrowable(@NotNull String inMsg, @Nullable Throwable throwable) {
        infoWithThrowable("", inMsg, throwable);
    }

    @JvmStatic
    public static final void printToAppenders(@NotNull String tag, int level, @NotNull String msg, @Nullable Throwable throwable) {
        for (LogAppender appender : appenders) {
            if (appender.isEnabled()) {
                appender.log(level, tag, msg, throwable);
            }
        }
    }

    // Default-argument helpers: a set bit in the mask means that argument was omitted and falls back to null
    public static void logToAppendersDefault(Logger logger, String tag, int level, String msg, Throwable throwable, int mask, Object marker) {
        // Example: with mask 8, 8 & 8 = 8, so the throwable becomes null; with mask 0 the caller's
        // throwable is kept. The throwable is the fourth value after the logger, hence bit 8.
        if ((mask & 8) != 0) {
            throwable = (Throwable) null;
        }

        logger.logToAppenders(tag, level, msg, throwable);
    }

    public static void verboseDefault(String tag, String msg, Throwable throwable, int mask, Object marker) {
        // Here the throwable is the third value, so its bit is 4: mask 4 nulls it, while mask 8
        // gives 8 & 4 = 0 and keeps whatever was passed.
        if ((mask & 4) != 0) {
            throwable = (Throwable) null;
        }

        verboseWithThrowable(tag, msg, throwable);
    }

    public static void verboseWithArgDefault(String tag, String format, Object arg1, Object arg2, int mask, Object marker) {
        // arg2 is the fourth value, bit 8. Example: verboseWithArg("Db", "%s/%s", "a") arrives
        // with mask 8 and logs "a/null".
        if ((mask & 8) != 0) {
            arg2 = null;
        }

        verboseWithArgs(tag, format, arg1, arg2);
    }

    public static void debugDefault(String tag, String msg, Throwable throwable, int mask, Object marker) {
        if ((mask & 4) != 0) {
            throwable = (Throwable) null;
        }

        debugWithThrowable(tag, msg, throwable);
    }

    public static void debugWithArgDefault(String tag, String format, Object arg1, Object arg2, int mask, Object marker) {
        if ((mask & 8) != 0) {
            arg2 = null;
        }

        debugWithArgs(tag, format, arg1, arg2);
    }

    public static void warnDefault(String tag, String msg, Throwable throwable, int mask, Object marker) {
        if ((mask & 4) != 0) {
            throwable = (Throwable) null;
        }

        warnWithThrowable(tag, msg, throwable);
    }

    public static void warnWithArgDefault(String tag, String format, Object arg1, Object arg2, int mask, Object marker) {
        if ((mask & 8) != 0) {
            arg2 = null;
        }

        warnWithArgs(tag, format, arg1, arg2);
    }

    public static void errorDefault(String tag, String msg, Throwable throwable, int mask, Object marker) {
        if ((mask & 4) != 0) {
            throwable = (Throwable) null;
        }

        errorWithThrowable(tag, msg, throwable);
    }

    public static void errorWithArgDefault(String tag, String format, Object arg1, Object arg2, int mask, Object marker) {
        // Example: errorWithArg("Net", "code %d", 404) arrives with mask 8 and logs "code 404" at
        // level 6.
        if ((mask & 8) != 0) {
            arg2 = null;
        }

        errorWithArgs(tag, format, arg1, arg2);
    }

    public static void infoDefault(String tag, String msg, Throwable throwable, int mask, Object marker) {
        if ((mask & 4) != 0) {
            throwable = (Throwable) null;
        }

        infoWithThrowable(tag, msg, throwable);
    }

    public static void infoWithArgDefault(String tag, String format, Object arg1, Object arg2, int mask, Object marker) {
        if ((mask & 8) != 0) {
            arg2 = null;
        }

        infoWithArgs(tag, format, arg1, arg2);
    }

    // Other names the callers use for the calls above; each hands on to the matching level.

    @JvmStatic
    public static final void debug(@NotNull String inMsg) {
        // Untagged form: reaches debugNoTag, so the message carries an empty tag at level 3.
        debugNoTag(inMsg);
    }

    @JvmStatic
    public static final void setLogLevel(int level) {
        setLevel(level);
    }

    @JvmStatic
    public static final void log(@NotNull String tag, @NotNull String inMsg) {
        debug(tag, inMsg);
    }

    @JvmStatic
    public static final void log(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        debugWithThrowable(tag, inMsg, throwable);
    }

    /**
     * Same mask convention as debugDefault: bit 4 drops the throwable, and other bits leave it as
     * passed.
     */
    public static void log(String tag, String msg, Throwable throwable, int mask, Object marker) {
        debugDefault(tag, msg, throwable, mask, marker);
    }

    public static void logWithDefaults(String tag, String msg, Throwable throwable, int mask, Object marker) {
        debugDefault(tag, msg, throwable, mask, marker);
    }

    @JvmStatic
    public static final void logTagged(@NotNull String tag, @NotNull String inMsg) {
        debug(tag, inMsg);
    }

    @JvmStatic
    public static final void logWithTag(@NotNull String tag, @NotNull String inMsg) {
        debug(tag, inMsg);
    }

    @JvmStatic
    public static final void logDebug(@NotNull String tag, @NotNull String inMsg) {
        debug(tag, inMsg);
    }

    public static void logDebug(String tag, String msg, Throwable throwable, int mask, Object marker) {
        debugDefault(tag, msg, throwable, mask, marker);
    }

    @JvmStatic
    public static final void debugThrowable(@NotNull String tag, @NotNull String inMsg) {
        debugWithThrowable(tag, inMsg, null);
    }

    @JvmStatic
    public static final void debugThrowable(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        debugWithThrowable(tag, inMsg, throwable);
    }

    @JvmStatic
    public static final void debugWithThrowable(@NotNull String tag, @NotNull String inMsg) {
        debugWithThrowable(tag, inMsg, null);
    }

    @JvmStatic
    public static final void debugWithOptionalThrowable(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        debugWithThrowable(tag, inMsg, throwable);
    }

    public static void debugWithThrowable(String tag, String msg, Throwable throwable, int mask, Object marker) {
        debugDefault(tag, msg, throwable, mask, marker);
    }

    public static void debugDefaults(String tag, String msg, Throwable throwable, int mask, Object marker) {
        debugDefault(tag, msg, throwable, mask, marker);
    }

    public static void debugOptional(String tag, String msg, Throwable throwable, int mask, Object marker) {
        debugDefault(tag, msg, throwable, mask, marker);
    }

    public static void debugWithThrowableDefault(String tag, String msg, Throwable throwable, int mask, Object marker) {
        debugDefault(tag, msg, throwable, mask, marker);
    }

    @JvmStatic
    public static final void verboseWithThrowable(@NotNull String tag, @NotNull String inMsg) {
        verboseWithThrowable(tag, inMsg, null);
    }

    /**
     * Level 6 without a throwable, through error and errorDefault with mask 4.
     */
    @JvmStatic
    public static final void E(@NotNull String tag, @NotNull String inMsg) {
        error(tag, inMsg);
    }

    @JvmStatic
    public static final void i(@NotNull String tag, @NotNull String inMsg) {
        info(tag, inMsg);
    }

    @JvmStatic
    public static final void logInfo(@NotNull String tag, @NotNull String inMsg) {
        info(tag, inMsg);
    }

    @JvmStatic
    public static final void infoThrowable(@NotNull String tag, @NotNull String inMsg) {
        infoWithThrowable(tag, inMsg, null);
    }

    @JvmStatic
    public static final void infoThrowable(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        infoWithThrowable(tag, inMsg, throwable);
    }

    @JvmStatic
    public static final void infoWithThrowable(@NotNull String tag, @NotNull String inMsg) {
        infoWithThrowable(tag, inMsg, null);
    }

    public static void info(String tag, String msg, Throwable throwable, int mask, Object marker) {
        infoDefault(tag, msg, throwable, mask, marker);
    }

    public static void infoDefaults(String tag, String msg, Throwable throwable, int mask, Object marker) {
        infoDefault(tag, msg, throwable, mask, marker);
    }

    public static void infoTagged(String tag, String msg, Throwable throwable, int mask, Object marker) {
        infoDefault(tag, msg, throwable, mask, marker);
    }

    public static void infoWithDefaults(String tag, String msg, Throwable throwable, int mask, Object marker) {
        infoDefault(tag, msg, throwable, mask, marker);
    }

    @JvmStatic
    public static final void w(@NotNull String tag, @NotNull String inMsg) {
        warn(tag, inMsg);
    }

    @JvmStatic
    public static final void warning(@NotNull String inMsg) {
        // The one-argument form goes untagged through warnNoTag; the two-argument form below keeps
        // the tag.
        warnNoTag(inMsg);
    }

    @JvmStatic
    public static final void warning(@NotNull String tag, @NotNull String inMsg) {
        warn(tag, inMsg);
    }

    @JvmStatic
    public static final void logWarning(@NotNull String tag, @NotNull String inMsg) {
        warn(tag, inMsg);
    }

    @JvmStatic
    public static final void logWarning(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        warnWithThrowable(tag, inMsg, throwable);
    }

    public static void logWarning(String tag, String msg, Throwable throwable, int mask, Object marker) {
        warnDefault(tag, msg, throwable, mask, marker);
    }

    @JvmStatic
    public static final void warn(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        warnWithThrowable(tag, inMsg, throwable);
    }

    @JvmStatic
    public static final void warnThrowable(@NotNull String tag, @NotNull String inMsg) {
        warnWithThrowable(tag, inMsg, null);
    }

    @JvmStatic
    public static final void warnThrowable(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        warnWithThrowable(tag, inMsg, throwable);
    }

    @JvmStatic
    public static final void warnWithThrowable(@NotNull String tag, @NotNull String inMsg) {
        warnWithThrowable(tag, inMsg, null);
    }

    @JvmStatic
    public static final void warnException(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        warnWithThrowable(tag, inMsg, throwable);
    }

    @JvmStatic
    public static final void warnWithOptionalThrowable(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        warnWithThrowable(tag, inMsg, throwable);
    }

    public static void warnDefaults(String tag, String msg, Throwable throwable, int mask, Object marker) {
        warnDefault(tag, msg, throwable, mask, marker);
    }

    public static void warnWithDefaults(String tag, String msg, Throwable throwable, int mask, Object marker) {
        warnDefault(tag, msg, throwable, mask, marker);
    }

    public static void warningTagged(String tag, String msg, Throwable throwable, int mask, Object marker) {
        warnDefault(tag, msg, throwable, mask, marker);
    }

    @JvmStatic
    public static final void e(@NotNull Throwable throwable) {
        // String.valueOf turns a missing message into the text "null", so the throwable is still
        // logged at level 6 under an empty tag; a null argument throws NullPointerException at
        // getMessage.
        errorNoTagWithThrowable(String.valueOf(throwable.getMessage()), throwable);
    }

    @JvmStatic
    public static final void error(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        errorWithThrowable(tag, inMsg, throwable);
    }

    public static void error(String tag, String msg, Throwable throwable, int mask, Object marker) {
        errorDefault(tag, msg, throwable, mask, marker);
    }

    @JvmStatic
    public static final void errorNoTag(@NotNull String inMsg, @Nullable Throwable throwable) {
        errorNoTagWithThrowable(inMsg, throwable);
    }

    @JvmStatic
    public static final void errorWithThrowable(@NotNull String tag, @NotNull String inMsg) {
        errorWithThrowable(tag, inMsg, null);
    }

    @JvmStatic
    public static final void errorTagged(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        errorWithThrowable(tag, inMsg, throwable);
    }

    @JvmStatic
    public static final void errorWithOptionalThrowable(@NotNull String tag, @NotNull String inMsg) {
        errorWithThrowable(tag, inMsg, null);
    }

    @JvmStatic
    public static final void errorWithOptionalThrowable(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        errorWithThrowable(tag, inMsg, throwable);
    }

    @JvmStatic
    public static final void logError(@NotNull String tag, @NotNull String inMsg) {
        error(tag, inMsg);
    }

    public static void logError(String tag, String msg, Throwable throwable, int mask, Object marker) {
        errorDefault(tag, msg, throwable, mask, marker);
    }

    @JvmStatic
    public static final void logException(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        errorWithThrowable(tag, inMsg, throwable);
    }

    public static void errorDefaults(String tag, String msg, Throwable throwable, int mask, Object marker) {
        errorDefault(tag, msg, throwable, mask, marker);
    }

    public static void errorOptional(String tag, String msg, Throwable throwable, int mask, Object marker) {
        errorDefault(tag, msg, throwable, mask, marker);
    }

    @JvmStatic
    public static final void log(@NotNull String inMsg) {
        debugNoTag(inMsg);
    }

    public static void logWithThrowable(String tag, String msg, Throwable throwable, int mask, Object marker) {
        debugDefault(tag, msg, throwable, mask, marker);
    }

    @JvmStatic
    public static final void untaggedMessage(@NotNull String inMsg) {
        debugNoTag(inMsg);
    }

    @JvmStatic
    public static final void d(@NotNull String tag, @NotNull String inMsg) {
        debug(tag, inMsg);
    }

    @JvmStatic
    public static final void debugTagged(@NotNull String tag, @NotNull String inMsg) {
        debug(tag, inMsg);
    }

    /**
     * The caller's mask passes through unchanged, so bit 8 still means arg2 is omitted, and bit 4
     * has no effect on the arguments.
     */
    public static void debugFormatDefault(String tag, String format, Object arg1, Object arg2, int mask, Object marker) {
        debugWithArgDefault(tag, format, arg1, arg2, mask, marker);
    }

    @JvmStatic
    public static final void verbose(@NotNull String inMsg) {
        // Untagged at level 2 through verboseNoTag.
        verboseNoTag(inMsg);
    }

    public static void verboseFormatDefault(String tag, String format, Object arg1, Object arg2, int mask, Object marker) {
        verboseWithArgDefault(tag, format, arg1, arg2, mask, marker);
    }

    @JvmStatic
    public static final void info(@NotNull String inMsg) {
        infoNoTag(inMsg);
    }

    @JvmStatic
    public static final void info(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        infoWithThrowable(tag, inMsg, throwable);
    }

    @JvmStatic
    public static final void infoTagged(@NotNull String tag, @NotNull String inMsg) {
        info(tag, inMsg);
    }

    /**
     * Unlike the four-argument overload, inMsg never goes through String.format, so a "%" in it
     * prints as is.
     */
    @JvmStatic
    public static final void infoWithArgs(@NotNull String tag, @NotNull String inMsg) {
        info(tag, inMsg);
    }

    public static void infoWithThrowable(String tag, String msg, Throwable throwable, int mask, Object marker) {
        infoDefault(tag, msg, throwable, mask, marker);
    }

    public static void logInfo(String tag, String msg, Throwable throwable, int mask, Object marker) {
        infoDefault(tag, msg, throwable, mask, marker);
    }

    public static void infoFormatDefault(String tag, String format, Object arg1, Object arg2, int mask, Object marker) {
        infoWithArgDefault(tag, format, arg1, arg2, mask, marker);
    }

    @JvmStatic
    public static final void warn(@NotNull String inMsg) {
        warnNoTag(inMsg);
    }

    public static void warnFormatDefault(String tag, String format, Object arg1, Object arg2, int mask, Object marker) {
        warnWithArgDefault(tag, format, arg1, arg2, mask, marker);
    }

    @JvmStatic
    public static final void e(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        errorWithThrowable(tag, inMsg, throwable);
    }

    @JvmStatic
    public static final void critical(@NotNull String tag, @NotNull String inMsg) {
        // Appenders receive the same level 6 as for error, so critical messages cannot be told
        // apart from error ones there.
        error(tag, inMsg);
    }

    @JvmStatic
    public static final void critical(@NotNull String tag, @NotNull String inMsg, @Nullable Throwable throwable) {
        errorWithThrowable(tag, inMsg, throwable);
    }

    @JvmStatic
    public static final void errorWithCause(@NotNull String inMsg, @Nullable Throwable throwable) {
        errorNoTagWithThrowable(inMsg, throwable);
    }

    @JvmStatic
    public static final void untaggedError(@NotNull String inMsg, @Nullable Throwable throwable) {
        errorNoTagWithThrowable(inMsg, throwable);
    }

    public static void errorFormatDefault(String tag, String format, Object arg1, Object arg2, int mask, Object marker) {
        errorWithArgDefault(tag, format, arg1, arg2, mask, marker);
    }

    static {
        // Static initializers run in source order, so buffer is already set when this block passes
        // it to the Logcat appender; until addAppender is called, that appender is the sole
        // destination.
        Set<LogAppender> set = Collections.newSetFromMap(new ConcurrentHashMap<>());
        appenders = set;
        appenders.add(new LogcatAppender(buffer));
    }

    /**
     * Both Logger.audit and AuditTrail.logAudit check the event for null before calling log, so
     * implementations receive non-null events from those paths.
     */
    @Deprecated(
            message = "use com.lanrilor.util.AuditLogger"
    )
    public interface AuditLogger {
        void log(@Nullable EventLog event);

        void setSeverity(@Nullable EventSeverity severity);

        void flush();

        void clear();
    }
}
