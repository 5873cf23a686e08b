/*
 * Makes a ThreadPoolExecutor an Espresso idling resource so tests wait for pool work. A
 * CountingIdlingResource tracks pending tasks: execute increments it before handing over each task
 * and afterExecute decrements it once the task ends, so isIdleNow is true only at zero. The pool
 * registers itself with IdlingRegistry when constructed and unregisters when terminated.
 */
package app.idling;

import androidx.test.espresso.IdlingRegistry;
import androidx.test.espresso.IdlingResource;
import androidx.test.espresso.idling.CountingIdlingResource;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IdlingThreadPoolExecutor extends ThreadPoolExecutor implements IdlingResource
{
    public static final String THREAD_POOL_TAG = "IdlingThreadPoolExec";

    public CountingIdlingResource idlingResource;

	public IdlingThreadPoolExecutor(final String name,
                                    final int corePoolSize,
                                    final int maximumPoolSize,
                                    final long keepAliveTime,
                                    final TimeUnit unit,
                                    final BlockingQueue<Runnable> workQueue,
                                    final ThreadFactory threadFactory) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
				threadFactory);

		idlingResource = new CountingIdlingResource(name);
		new StringBuilder().append("Register idling resource for thread pool ").append(name);
		IdlingRegistry.getInstance().register(this);
	}

	@Override
	public synchronized void execute(final Runnable runnable) {
		// Incremented before submitting so that a worker finishing the task quickly cannot
		// decrement first and drive the count below zero.
		idlingResource.increment();
		try {
			super.execute(runnable);
		} catch (final RejectedExecutionException e) {
			// A rejected task never reaches afterExecute, so the count is undone here; otherwise
			// the pool would never report idle.
			idlingResource.decrement();
			throw e;
		}
	}

	@Override
	public void terminated() {
		super.terminated();
		final String name = idlingResource.getName();
		new StringBuilder().append("Thread pool terminated, unregistering ").append(name);
		IdlingRegistry.getInstance().unregister(this);
	}

	@Override
	public boolean isIdleNow() {
		return idlingResource.isIdleNow();
	}

	@Override
	public void afterExecute(final Runnable runnable,
                             final Throwable throwable) {
		// Called after each task whether it returned or threw, balancing the increment in execute.
		idlingResource.decrement();
	}

	@Override
	public void registerIdleTransitionCallback(final IdlingResource.ResourceCallback callback) {
		idlingResource.registerIdleTransitionCallback(callback);
	}

	@Override
	public String getName() {
		return idlingResource.getName();
	}
}
