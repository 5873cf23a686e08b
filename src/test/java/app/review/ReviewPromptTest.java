/*
 * Runs the Kotlin suspend helpers requestReview, launchReviewFlow2 and runTask from Java through
 * runBlocking against Play's FakeReviewManager. It checks that a ReviewInfo comes back, that the
 * launch completes, and that a failed Play Task is rethrown with the same exception class and
 * message. await runs each blocking call on a worker thread while the test thread pumps the main
 * looper.
 */
package app.review;

// In-app review prompt: the review is requested, then launched; a failed Play task surfaces its error.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReviewPromptTest {

    /** Play tasks report on the main thread: wait off it while the main looper runs. */
    private static <T> T await(Callable<T> call) throws Exception {
        // runBlocking on the test thread would block the main looper that delivers the Task result
        // and never finish, so the call runs on this worker.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            Future<T> result = worker.submit(call);
            // Gives up pumping after 10,000 ms; get then waits one more second and throws
            // TimeoutException if the call is still running.
            long end = System.currentTimeMillis() + 10_000;
            while (!result.isDone() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                // Idles the main looper roughly every 5 ms so that posted Task callbacks run.
                Thread.sleep(5);
            }
            return result.get(1, TimeUnit.SECONDS);
        } finally {
            // Interrupts a worker still blocked after a timeout.
            worker.shutdownNow();
        }
    }

    @Test
    public void reviewIsRequestedThenLaunched() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FakeReviewManager manager = new FakeReviewManager(activity);
        // runBlocking returns Object, hence the cast; the returned info feeds the launch below.
        ReviewInfo info = await(() -> (ReviewInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ReviewFlowsKt.requestReview(manager, continuation)));
        assertNotNull(info);
        await(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ReviewFlowsKt.launchReviewFlow2(manager, activity, info, continuation)));

        IllegalStateException refused = new IllegalStateException("no Play Store");
        try {
            await(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> TaskAwaitKt.runTask(Tasks.forException(refused), continuation)));
            // Reached only if runTask returned normally.
            throw new AssertionError("the failure was swallowed");
        } catch (java.util.concurrent.ExecutionException e) {
            // coroutines may hand back a copy of the exception, with the caller's stack
            assertSame(IllegalStateException.class, e.getCause().getClass());
            // The class and message are compared rather than the instance, since the rethrown
            // exception may be a copy.
            assertEquals("no Play Store", e.getCause().getMessage());
        }
    }
}
