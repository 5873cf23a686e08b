package calrelix

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Allows cancellable async operations to be treated as a suspended coroutine.
 *
 * [startAsync] is invoked with a callback that delivers the result, and returns a function that
 * is invoked when the coroutine is cancelled.
 */
internal suspend fun <T> suspendCancellable(
    startAsync: ((Result<T>) -> Unit) -> () -> Unit
): T = suspendCancellableCoroutine { continuation ->
    val cancel = startAsync {
        // Results delivered after cancellation are dropped. startAsync must still deliver a result
        // at most once.
        if (!continuation.isCancelled) continuation.resumeWith(it)
    }
    continuation.invokeOnCancellation {
        cancel()
    }
}
