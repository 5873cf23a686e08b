package calrelix

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineScope] that can be explicitly cancelled and whose work can be awaited for completion.
 */
class JobScope : CoroutineScope {
    /**
     * A plain Job, not a supervisor, so one failing child cancels the whole scope and its other
     * children.
     */
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = job

    /**
     * Awaits the completion of this scope, or cancellation of the actively running coroutine.
     *
     * If called while the actively running coroutine is active, that coroutine will be cancelled.
     */
    suspend fun awaitCompletion() {
        // Cancels first, so running work never finishes normally here. This returns once the
        // children have completed their cancellation.
        job.cancelAndJoin()
    }

    /**
     * Cancels any actively running coroutine.
     */
    fun cancel() {
        job.cancel()
    }

    companion object {
        /**
         * Creates a new [JobScope] and launches [block] in it.
         */
        fun launch(block: suspend CoroutineScope.() -> Unit): JobScope {
            val scope = JobScope()
            // With no dispatcher in the scope context, the block starts on Dispatchers.Default.
            scope.launch(block = block)
            return scope
        }

        /**
         * Allows execution of a [block] in a given [jvmContext].
         */
        suspend fun <T> runInContext(
            jvmContext: CoroutineContext,
            block: suspend CoroutineScope.() -> T
        ): T {
            return withContext(jvmContext) {
                block()
            }
        }
    }
}
