/*
 * Per-channel timing settings: time unit, retry count and timeout, plus a last-call timed-out
 * flag.
 */
package app.p2p;

import java.util.concurrent.TimeUnit;

public interface TimerConfig {
    TimeUnit getTimeUnit(String channelID);
    int getMaxRetries(String channelID);
    void setLastCallTimedOut(boolean timedOut);
    boolean isLastCallTimedOut();
    int getTimeoutMs(String channelID);
}
