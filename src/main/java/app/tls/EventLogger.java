package app.tls;

import h.n0_2;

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
    void log(@n0_2 String tag, int logLevel, long extraId);
}
