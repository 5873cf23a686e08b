/*
 * Accepts every log message: isLoggable returns true for any level and throwable, after the Kotlin
 * null checks throw on a null tag or msg; the shared instance field spares callers from creating
 * objects.
 */
package app.logging;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Passes through all log messages.
 */
public final class AllowAllLogFilter implements LogFilter {

    @NotNull
    public static final AllowAllLogFilter instance = new AllowAllLogFilter();

    @Override
    public boolean isLoggable(int level, @NotNull String tag, @NotNull String msg, @Nullable Throwable t) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        return true;
    }
}
