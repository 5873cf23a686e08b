/*
 * Holds the one static list of loggers that Log2 reads on every call. addLogger appends without
 * checking for duplicates, so a logger added twice gets each message twice. removeLogger drops
 * only the first match and returns false when the logger is absent.
 */
package app.log;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Centralized logger registry to support adding/removing loggers at runtime.
 */
public final class LoggerRegistry {
    @NotNull public static final LoggerRegistry INSTANCE = new LoggerRegistry();

    @NotNull public static final List<Logger2> loggers = new ArrayList<>();

    @NotNull
    public final List<Logger2> getLoggers() {
        return loggers;
    }

    public final void addLogger(@NotNull final Logger2 logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        loggers.add(logger);
    }

    public final boolean removeLogger(@NotNull final Logger2 logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        return loggers.remove(logger);
    }
}
