package app.logging;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Can block the emission of a log message.
 */
public interface LogFilter {

    /**
     * Decides whether a log message is accepted.
     * <p>
     * @return - false to block the log message.
     */
    boolean isLoggable(int level, @NotNull String tag, @NotNull String message, @Nullable Throwable throwable);
}
