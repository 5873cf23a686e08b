package app.tls;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interface used to report events
 */
public interface EventLogger {
    int LEVEL_NONE = 0;
    int LEVEL_INFO = 1;

    @Retention(RetentionPolicy.SOURCE)
    @interface SourceOnlyMarker {}

    /**
     * Reports an event
     *
     * @param tag  the tag
     * @param logLevel the log level
     * @param extraId extra id
     */
    void log(@NonNull String tag, int logLevel, long extraId);
}
