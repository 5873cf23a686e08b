// Stand-in for the SDK framework's CompletionRunnable (common.base.sdk), which no registry serves:
// runs a piece of work and then its completion, even when the work throws.
package common.base.sdk;

import java.util.concurrent.Callable;

public class CompletionRunnable implements Runnable {
    private final Runnable work;
    private final Callable<Void> completion;

    public CompletionRunnable(Runnable work, Callable<Void> completion) {
        this.work = work;
        this.completion = completion;
    }

    @Override
    public void run() {
        try {
            work.run();
        } finally {
            try {
                completion.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
