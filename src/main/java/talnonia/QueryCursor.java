package talnonia;

import androidx.annotation.NonNull;

import app.logging.LogFilter;
import app.logging.LogSession;
import app.logging.LogSink;

/**
 * Query over a LogSession whose matching lines go to a LogSink. The filter and the sink are never
 * null and each can be replaced. start() starts the query, and close() cleans up the
 * query.
 */
public interface QueryCursor {

    /**
     * @return
     *      {@code true} if there are no results from running the query;
     *      {@code false} otherwise.
     */
    boolean isEmpty();

    /**
     * The destination of the results of the query.
     *
     * @see #setListener(LogSink)
     * @return The current sink.
     */
    @NonNull
    LogSink<String> getResults();

    /**
     * @return The associated source for the query.
     */
    @NonNull
    LogSession getSource();

    /**
     * Starts the query.
     *
     * @return The query cursor.
     */
    @NonNull
    QueryCursor start();

    /**
     * Set the filter that will be used to sieve the {@link #getSource}.
     *
     * @param filter A new {@code filter}.
     */
    void setFilter(@NonNull LogFilter filter);

    /**
     * @return The current filter for the query.
     */
    @NonNull
    LogFilter getFilter();

    /**
     * Replace the current sink for the query.
     *
     * @param results A new sink.
     */
    void setListener(@NonNull LogSink<String> results);

    /**
     * Cleans up the query.
     */
    void close();

}
