package app.notebook.folder

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * Runs FolderController's *Async work off the main thread, one task after another in the order
 * given, and hands a result to the main thread. A task that throws is logged and its result is
 * dropped. Written for FolderController, its only user, with just the members it calls; the class
 * exists nowhere else in the tree.
 */
object BackgroundRunner {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runInBackground(task: Callable<*>) {
        executor.execute {
            try {
                task.call()
            } catch (e: Exception) {
                Timber.e(e, "Background task failed")
            }
        }
    }

    @JvmStatic
    fun <R> runInBackgroundThen(task: Callable<R>, then: (R) -> Unit) {
        executor.execute {
            try {
                val result = task.call()
                mainHandler.post { then(result) }
            } catch (e: Exception) {
                Timber.e(e, "Background task failed")
            }
        }
    }
}
