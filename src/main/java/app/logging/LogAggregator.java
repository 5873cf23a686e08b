package app.logging;

import com.lanrilor.log.LogRequest;

import java.util.List;

/**
 * Collects formatted log entries of type {@code T} and gives back what it stored, as items of type
 * {@code X}.
 */
public interface LogAggregator<T, X> {

    void write(T entry);

    void start();

    void close();

    boolean isActive();

    /** Drops what the request selects; true when that worked. */
    boolean discard(LogRequest request);

    boolean discardAll();

    /** What the request selects, or null when this aggregator cannot answer it. */
    List<X> getFiles(LogRequest request);
}
