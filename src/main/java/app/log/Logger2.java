package app.log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for logging implementations matching Android's Log levels.
 */
public interface Logger2 {

    // Default-argument helpers: bit 4 of the mask passes a null throwable.
    final class LoggerDefaults {
        /**
         * Only bit 4 is read: mask 4 passes null and mask 0 passes the given throwable. Other bits
         * have no effect.
         */
        public static void verbose(final Logger2 logger, final String tag, final String message, final Throwable throwable, final int defaultsMask, final Object superCall) {
            // Any non-null superCall throws before the logger is called, so these helpers cannot
            // route a super call.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: v");
            }
            // Dispatches through the interface, so the implementation's own override runs.
            logger.verbose(tag, message, (defaultsMask & 4) != 0 ? null : throwable);
        }

        /**
         * Same mask and superCall rules as verbose.
         */
        public static void debug(final Logger2 logger, final String tag, final String message, final Throwable throwable, final int defaultsMask, final Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: d");
            }
            logger.debug(tag, message, (defaultsMask & 4) != 0 ? null : throwable);
        }

        /**
         * Same mask and superCall rules as verbose.
         */
        public static void info(final Logger2 logger, final String tag, final String message, final Throwable throwable, final int defaultsMask, final Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: i");
            }
            logger.info(tag, message, (defaultsMask & 4) != 0 ? null : throwable);
        }

        /**
         * Same mask and superCall rules as verbose.
         */
        public static void warn(final Logger2 logger, final String tag, final String message, final Throwable throwable, final int defaultsMask, final Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: w");
            }
            logger.warn(tag, message, (defaultsMask & 4) != 0 ? null : throwable);
        }

        /**
         * Same mask and superCall rules as verbose.
         */
        public static void error(final Logger2 logger, final String tag, final String message, final Throwable throwable, final int defaultsMask, final Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: e");
            }
            // isEnabled is not checked here, so a disabled logger still logs through these
            // helpers.
            logger.error(tag, message, (defaultsMask & 4) != 0 ? null : throwable);
        }
    }

    /** Logs a message at the VERBOSE level. */
    void verbose(@NotNull final String tag, @NotNull final String message, @Nullable final Throwable throwable);

    /** Logs a message at the DEBUG level. */
    void debug(@NotNull final String tag, @NotNull final String message, @Nullable final Throwable throwable);

    /** Logs a message at the INFO level. */
    void info(@NotNull final String tag, @NotNull final String message, @Nullable final Throwable throwable);

    /** Logs a message at the WARN level. */
    void warn(@NotNull final String tag, @NotNull final String message, @Nullable final Throwable throwable);

    /** Logs a message at the ERROR level. */
    void error(@NotNull final String tag, @NotNull final String message, @Nullable final Throwable throwable);

    /**
     * Whether logging is enabled for this logger.
     */
    boolean isEnabled();

    /**
     * Enables or disables logging for this logger.
     */
    void setEnabled(final boolean enabled);
}
