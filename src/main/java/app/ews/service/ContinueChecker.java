package app.ews.service;

/**
 * Callback taking a long value that may abort with InterruptedException.
 */
public interface ContinueChecker {
    void continueQ(long value) throws InterruptedException;
}
