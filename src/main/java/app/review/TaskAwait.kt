/*
 * Turns a Play services Task into a suspending call: the caller waits until the task's completion
 * listener fires, then gets the result, its exception, or a cancellation if the task was
 * cancelled.
 */
package app.review

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the task completes, then gives its result or throws its exception.
 */
suspend fun <T> runTask(task: Task<T>): T = suspendCancellableCoroutine { continuation ->
    task.addOnCompleteListener { completed ->
        val exception = completed.exception
        if (completed.isCanceled) {
            // Cancelling the continuation makes the waiting caller throw a CancellationException
            // instead of getting a result.
            continuation.cancel()
        } else if (exception != null) {
            continuation.resumeWithException(exception)
        } else {
            @Suppress("UNCHECKED_CAST")
            continuation.resume(completed.result as T)
        }
    }
}
