/*
 * Contract for scheduling a run after a delay and cancelling it.
 */
package compliance;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.TimeUnit;

public interface ComplianceScheduler {
    void cancel();

    void schedule(long delay, @NotNull TimeUnit timeUnit);
}
