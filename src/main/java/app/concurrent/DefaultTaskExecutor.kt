package app.concurrent

import androidx.annotation.Keep
import app.gallevia.GalleVia
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Default Task Executor to provide an abstraction layer to support testing
 *
 * Use appropriate methods, runSerial or runParallel, to run a task, the result will be returned via
 * SuccessCallback/FailureCallback pair.
 *
 * e.g. method to test checkHGIAgainstBlackList
 * private fun checkHGIAgainstBlackList(hgi: String?) = DefaultTaskExecutor.runSerial {
 *         null != hgi && hgi.toInt() in blackListHgis
 *     }
 *
 * Exceptions thrown by the block are only reported when a failure callback is passed.
 */
class DefaultTaskExecutor {
    companion object {

        private val queueLock = Object()
        private val parallelLock = Object()

        /**
         * Synchronous mode is on by default only in the test package.
         */
        private var ENABLED = GalleVia.isTestPackage()

        /**
         * Setter for [ENABLED]
         */
        @JvmStatic
        fun updateEnabled(flag: Boolean) {
            ENABLED = flag
        }

        /**
         * When true, blocks run synchronously on the caller thread instead of being dispatched
         */
        @JvmStatic
        @get:Keep
        val isEnabled: Boolean
            get() = ENABLED

        private val threadMap = ConcurrentHashMap<String, ExecutorService>()

        const val defaultQueueName = "Default-Q"

        fun <T> runBlockAndNotify(
            block: () -> T,
            success: SuccessCallback<T>? = null,
            failure: FailureCallback? = null
        ) {
            try {
                // The success callback is inside the try, so an exception it throws is passed to
                // failure. Only Exception is caught; Errors propagate.
                val result = block()
                success?.onSuccess(result)
            } catch (e: Exception) {
                failure?.onFailure(e)
            }
        }

        /**
         * Invoke this method to run block on the IO dispatcher without blocking caller thread
         * @param T : return type of [block]
         * @param block : actual task
         * @param success : success callback
         * @param failure : failure callback
         */
        @JvmStatic
        @JvmOverloads
        fun <T> runParallel(
            success: SuccessCallback<T>? = null,
            failure: FailureCallback? = null,
            block: () -> T
        ): Job =
            if (isEnabled) {
                runBlockAndNotify(block, success, failure)
                // The block and its callbacks have already run on the caller thread by this point.
                Job()
            } else
                synchronized(parallelLock) {
                    val job = SupervisorJob()
                    val uiScope = CoroutineScope(Dispatchers.Main + job)
                    val workerScope = CoroutineScope(Dispatchers.IO + Job())

                    uiScope.launch {
                        try {
                            // The block runs on the IO dispatcher, and the callbacks are delivered
                            // on Main.
                            val result = withContext(workerScope.coroutineContext) {
                                block()
                            }
                            success?.onSuccess(result)
                        } catch (e: Exception) {
                            failure?.onFailure(e)
                        }
                    }
                    // Cancelling this job cancels the Main coroutine that delivers the callbacks.
                    job
                }

        /**
         * Create a serial executor with name [queueName] to run [block], if current queue is executing, the
         * new task will be suspended until current task finished
         */
        @JvmStatic
        @JvmOverloads
        fun <T> runSerial(
            queueName: String = defaultQueueName,
            success: SuccessCallback<T>? = null,
            failure: FailureCallback? = null,
            block: () -> T
        ): Job = if (isEnabled) {
            runBlockAndNotify(block, success, failure)
            Job()
        } else
            synchronized(queueLock) {
                val job = SupervisorJob()
                // Each queue name maps to one single-thread executor, created once and cached
                // while queueLock is held, so tasks with the same name run one at a time in
                // submission order.
                val service = threadMap[queueName] ?: ThreadPoolExecutor(
                    1,
                    1,
                    20,
                    TimeUnit.SECONDS,
                    LinkedBlockingQueue()
                ).apply {
                    // The one thread ends after 20 seconds idle, so an unused queue holds no
                    // thread; the next task starts a new one.
                    allowCoreThreadTimeOut(true)
                }.also { threadMap[queueName] = it }
                val uiScope = CoroutineScope(Dispatchers.Main + job)
                val workerScope = CoroutineScope(service.asCoroutineDispatcher() + Job())

                uiScope.launch {
                    try {
                        // The block runs on the queue's thread; the callbacks below resume on Main
                        // after it returns.
                        val result = withContext(workerScope.coroutineContext) {
                            block()
                        }
                        success?.onSuccess(result)
                    } catch (e: Exception) {
                        failure?.onFailure(e)
                    }
                }

                job
            }
    }
}
