/*
 * Fans each log call out to the loggers held in the registry's shared list, in list order. Each
 * level method checks that tag and message are not null. It then reads the list and calls the
 * matching level method on each logger. When checkEnabled is true, loggers whose isEnabled returns
 * false are skipped. The static $default helpers fill in omitted arguments from a bit mask, then
 * delegate to the level methods.
 */
package app.log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards all logging calls to the registered {@link Logger2} instances.
 */
public final class Log2 {
    /**
     * Shared instance; the class keeps no state of its own, so every call reads the registry's
     * list.
     */
    @NotNull public static final Log2 INSTANCE = new Log2();

    /** Sends a VERBOSE log message. */
    public final void logVerbose(@NotNull final String tag, @NotNull final String msg, @Nullable final Throwable tr, final boolean checkEnabled) {
        // Throws on a null tag or message before any logger is reached, so no logger gets a
        // partial call; the message check reports the name "message", not "msg".
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "message");
        // getLoggers returns the registry's own static list rather than a copy, so loggers added
        // or removed between calls take effect on the next call.
        List<Logger2> loggers = LoggerRegistry.INSTANCE.getLoggers();
        for (Logger2 logger : loggers) {
            // With checkEnabled true and two loggers, one disabled, only the enabled one receives
            // the message; with checkEnabled false both receive it whatever isEnabled says.
            if (checkEnabled && !logger.isEnabled()) continue;
            logger.verbose(tag, msg, tr);
        }
    }

    /** Sends a DEBUG log message. */
    public final void logDebug(@NotNull final String tag, @NotNull final String msg, @Nullable final Throwable tr, final boolean checkEnabled) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "message");
        List<Logger2> loggers = LoggerRegistry.INSTANCE.getLoggers();
        for (Logger2 logger : loggers) {
            if (checkEnabled && !logger.isEnabled()) continue;
            logger.debug(tag, msg, tr);
        }
    }

    /** Sends an INFO log message. */
    public final void logInfo(@NotNull final String tag, @NotNull final String msg, @Nullable final Throwable tr, final boolean checkEnabled) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "message");
        List<Logger2> loggers = LoggerRegistry.INSTANCE.getLoggers();
        for (Logger2 logger : loggers) {
            if (checkEnabled && !logger.isEnabled()) continue;
            logger.info(tag, msg, tr);
        }
    }

    /** Sends a WARN log message. */
    public final void logWarn(@NotNull final String tag, @NotNull final String msg, @Nullable final Throwable tr, final boolean checkEnabled) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "message");
        List<Logger2> loggers = LoggerRegistry.INSTANCE.getLoggers();
        for (Logger2 logger : loggers) {
            if (checkEnabled && !logger.isEnabled()) continue;
            logger.warn(tag, msg, tr);
        }
    }

    /** Sends an ERROR log message. */
    public final void logError(@NotNull final String tag, @NotNull final String msg, @Nullable final Throwable tr, final boolean checkEnabled) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "message");
        List<Logger2> loggers = LoggerRegistry.INSTANCE.getLoggers();
        for (Logger2 logger : loggers) {
            if (checkEnabled && !logger.isEnabled()) continue;
            logger.error(tag, msg, tr);
        }
    }

    // Default-argument helpers: bit 4 of the mask passes a null throwable, bit 8 passes checkEnabled = false.

    public static void logDebug$default(Log2 log, String tag, String message, Throwable throwable, boolean checkEnabled, int defaultsMask, Object unused) {
        // Example: mask 12 (4 | 8) calls logDebug with a null throwable and checkEnabled false,
        // whatever was passed; mask 0 passes both arguments through unchanged. The trailing Object
        // is never read.
        log.logDebug(tag, message, (defaultsMask & 4) != 0 ? null : throwable, (defaultsMask & 8) != 0 ? false : checkEnabled);
    }

    /**
     * Same mask handling as logDebug$default, delegating to logError.
     */
    public static void logError$default(Log2 log, String tag, String message, Throwable throwable, boolean checkEnabled, int defaultsMask, Object unused) {
        log.logError(tag, message, (defaultsMask & 4) != 0 ? null : throwable, (defaultsMask & 8) != 0 ? false : checkEnabled);
    }

    public static void logInfo$default(Log2 log, String tag, String message, Throwable throwable, boolean checkEnabled, int defaultsMask, Object unused) {
        log.logInfo(tag, message, (defaultsMask & 4) != 0 ? null : throwable, (defaultsMask & 8) != 0 ? false : checkEnabled);
    }

    public static void logVerbose$default(Log2 log, String tag, String message, Throwable throwable, boolean checkEnabled, int defaultsMask, Object unused) {
        log.logVerbose(tag, message, (defaultsMask & 4) != 0 ? null : throwable, (defaultsMask & 8) != 0 ? false : checkEnabled);
    }

    public static void logWarn$default(Log2 log, String tag, String message, Throwable throwable, boolean checkEnabled, int defaultsMask, Object unused) {
        log.logWarn(tag, message, (defaultsMask & 4) != 0 ? null : throwable, (defaultsMask & 8) != 0 ? false : checkEnabled);
    }
}
