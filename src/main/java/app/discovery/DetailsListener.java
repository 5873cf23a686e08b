package app.discovery;

/**
 * Told by the DetailsCollector that the details it was asked for are in place, so the asking
 * handler can go on.
 */
public interface DetailsListener {
    void proceed();
}
