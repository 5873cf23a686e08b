package app.logging;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Turns log messages into an output of type {@code T}.
 */
public interface LogSink<T> {

    /**
     * Generic entry point to the log file formatter.
     * @param throwable - can be NULL
     */
    T format(int level, @NotNull String tag, @NotNull String message, @Nullable Throwable throwable);

    /**
     * Exception formatter
     */
    @NotNull String formatThrowable(@Nullable Throwable throwable);

    /**
     * Returns the name of a log level.
     */
     @NotNull String levelName(int level);
}
