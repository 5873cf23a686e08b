/*
 * Interface for an aggregator of String log messages that also exposes a FolderSettings formatter,
 * a ConfigSource sink, optional error and message listeners, and optional header details.
 */
package app.logging;

import talnonia.ConfigSource;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A log aggregator of string messages with a formatter, listeners and header details.
 */
public interface LogSession extends LogAggregator<String, String> {


    @NotNull FolderSettings getFormatter();

    void updateSchema(@NotNull FolderSettings formatter);

    @NotNull ConfigSource getSink();

    @Nullable Function1<Throwable, Unit> getErrorListener();

    /**
     * Listeners are Kotlin Function1 values returning Unit, so a Java lambda must return
     * Unit.INSTANCE. The ? super bound also accepts a listener typed on a supertype such as
     * Object.
     */
    void setErrorListener(@Nullable Function1<? super Throwable, Unit> errorListener);

    void applyFormatter(@NotNull FolderSettings logger);

    @Nullable Function1<String, Unit> getMessageListener();

    void setMessageListener(@Nullable Function1<? super String, Unit> messageListener);

    void setHeaderDetails(@Nullable HeaderDetails headers);
}
