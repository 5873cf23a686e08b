/*
 * Runs each block on one dedicated executor thread and blocks the caller until it finishes. The
 * caller then gets the block's value, or the block's error is rethrown on the caller's thread.
 */
package app.state3

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SingleThreadStateRunner : StateRunner {

  val executor: ExecutorService = Executors.newSingleThreadExecutor()

  override fun <R> run(block: () -> R): R {
    val future = executor.submit(BlockCallable(block))
    // The cast to R is unchecked, because the success value travels through the untyped Result2.
    return when (val result = future.get()) {
      is SuccessResult<*> -> result.getResult() as R
      is FailureResult -> throw result.getError()
    }
  }

  private class BlockCallable<V>(private val block: () -> V) : Callable<Result2> {
    /**
     * Catching here means the caller receives the block's own Throwable rather than an
     * ExecutionException wrapper from future.get.
     */
    override fun call() = try {
      SuccessResult(block())
    } catch (e: Throwable) {
      FailureResult(e)
    }
  }
}
