/*
 * Queues log-retrieval work from callers and runs it one task at a time on a shared IO coroutine.
 * startWithListener turns a request into a task that lists files from the manager's source and
 * passes each to the callback's verify, discarding the file when verify returns true; actions 2
 * and 3 also keep the callback in a map. While that map is non-empty, the source's message
 * listener is the batch callback, which queues each finished file for every kept callback. start
 * removes a kept callback and, unless the action is 1, queues a last pass over the active file.
 */
package app.log.rolling

import androidx.annotation.VisibleForTesting
import app.logging.LogRequest
import app.util.Logger as LanriLorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.lanrilor.log.CapacityBasedHandler
import talnonia.QueryCursor
import talnonia.TaskRunner
import talnonia.VerifyCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class DefaultLogRetriever(
    private val logManager: QueryCursor
) : TaskRunner {

    /**
     * Pending work in arrival order, filled by the enqueue methods and drained only by the
     * coroutine that executeTasks launches.
     */
    private val taskQueue = ConcurrentLinkedQueue<app.log.rolling.DefaultLogRetriever.Task>()

    /**
     * Callbacks for open action 2 and 3 requests, keyed by request, added in startWithListener and
     * removed in start; whether it is empty decides if the source gets a message listener.
     */
    private val listeners = ConcurrentHashMap<LogRequest, VerifyCallback>()
    /**
     * The draining coroutine, or null when none runs; it is set and cleared under the taskQueue
     * lock.
     */
    private var tasksJob: Job? = null

    /**
     * Given to the source as its message listener; for one finished file path it queues one
     * FileTask per kept callback, so with two open requests the same path is queued twice.
     */
    private var batchCallback: (String) -> Unit = { filePath ->
        LanriLorLogger.debug(LOG_TAG, "Batch of Logs completed.")
        listeners.forEach { (request, listener) ->
            enqueueFileRequest(filePath, request, listener)
        }
    }

    override fun start(logRequest: LogRequest) {
        LanriLorLogger.debug(LOG_TAG, "close request called")
        // Requests against a CapacityBasedHandler are always handled as action 3.
        if (logManager.source.sink is CapacityBasedHandler)
            logRequest.action = 3

        // Removal happens before the check, so a closed request stops getting batch files even
        // when no final pass is queued; action 1 is never stored, so its listener is null here and
        // no pass runs.
        val listener = listeners.remove(logRequest)
        if (logRequest.action != 1 && listener != null) {
            LanriLorLogger.debug(LOG_TAG, "process active file during closing request.")
            // The active file is looked up when the task runs, not now, and the resulting
            // FileBlockTask completes action 2 requests.
            enqueueFileBlockRequest(
                { logManager.source.getFiles(com.lanrilor.log.LogRequest.ActiveFileRequest)?.firstOrNull() },
                logRequest,
                listener
            )
        }

        // Runs after the removal so the message listener is dropped once the last kept request
        // closes.
        updateAggregatorConfig()
    }

    override fun startWithListener(logRequest: LogRequest, logRequestListener: VerifyCallback) {
        // Locks this instance, so concurrent calls register and enqueue one at a time.
        synchronized(this) {
            LanriLorLogger.debug(LOG_TAG, "processRequest called")
            try {
                // When isEmpty is false this returns early, so nothing is queued and the listener
                // is never called for this request.
                if (!logManager.isEmpty) {
                    LanriLorLogger.warn(LOG_TAG, "Manager is not initialized")
                    return
                }

                if (logManager.source.sink is CapacityBasedHandler) {
                    logRequest.action = 3
                }

                // Actions 2 and 3 keep the callback for later batch files, while action 1 is a
                // one-shot fetch; any other action matches no branch and queues nothing, though
                // the config is still refreshed.
                when (logRequest.action) {
                    2 -> {
                        listeners[logRequest] = logRequestListener
                        enqueueConsoleRequest(logRequest, logRequestListener)
                    }

                    1 -> {
                        enqueueConsoleRequest(logRequest, logRequestListener)
                    }

                    3 -> {
                        listeners[logRequest] = logRequestListener
                        enqueueConsoleRequest(logRequest, logRequestListener)
                    }
                }
                updateAggregatorConfig()
            } catch (e: Exception) {
                // Exceptions are only logged; the listener gets no onError from here.
                LanriLorLogger.errorWithThrowable(LOG_TAG, "Error processing Log Request", e)
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun collectLogFiles(request: LogRequest): List<String>? {
        // Action 3 reads only the MaxSizeRequest list. Other actions read files from time 0 to now, and
        // action 1 also adds the active file. A null list stays null.
        if (request.action == 3)
            return logManager.source.getFiles(com.lanrilor.log.LogRequest.MaxSizeRequest())

        val logFiles =
            logManager.source.getFiles(com.lanrilor.log.LogRequest.RangeRequest(0, System.currentTimeMillis()))?.toMutableList()

        if (request.action == 1) {
            // For example, with three rotated files and an active one, action 1 returns four
            // paths, with the active file last.
            val activeFile = logManager.source.getFiles(com.lanrilor.log.LogRequest.ActiveFileRequest)?.firstOrNull()
            if (activeFile != null) {
                logFiles?.add(activeFile)
            }
        }

        return logFiles
    }

    private fun executeTasks() {
        synchronized(taskQueue) {
            // Only one draining coroutine runs at a time, so tasks run strictly one after another
            // in queue order.
            if (tasksJob?.isActive == true)
                return // Tasks are already being executed

            tasksJob = scope.launch {
                try {
                    while (isActive) {
                        // The drain ends under the queue lock, so a task added as it ends starts a new job.
                        val task = synchronized(taskQueue) {
                            val next = taskQueue.poll()
                            // The field is cleared only if it still refers to this coroutine's own
                            // Job, so a job set later by executeTasks is not wiped.
                            if (next == null && tasksJob === coroutineContext[Job]) tasksJob = null
                            next
                        } ?: break
                        when (task) {
                            is RequestTask -> fetchLogs(task)
                            is FileTask -> executeFileTask(task)
                            is ErrorTask -> reportError(task)
                            is FileBlockTask -> executeFileBlockTask(task)
                        }
                    }
                } catch (e: Exception) {
                    // An exception from any task ends this drain; the remaining tasks wait until
                    // the next enqueue starts a new job, because this job is then no longer
                    // active.
                    LanriLorLogger.errorWithThrowable(LOG_TAG, "Error processing Task", e)
                }
            }
        }
    }

    private fun updateAggregatorConfig() {
        LanriLorLogger.info(LOG_TAG, "updateAggregatorConfig called")
        // The source only gets a message listener while at least one action 2 or 3 request is
        // open.
        logManager.source.setMessageListener(if (listeners.isNotEmpty()) batchCallback else null)
    }

    private fun enqueueConsoleRequest(request: LogRequest, listener: VerifyCallback) {
        LanriLorLogger.debug(LOG_TAG, "Processing console request")
        taskQueue.add(RequestTask(request, listener))
        executeTasks()
    }

    override fun stop() {
        LanriLorLogger.debug(LOG_TAG, "Stopping console retriever")
        // Only the draining coroutine is cancelled; queued tasks and kept callbacks remain.
        if (tasksJob != null && tasksJob?.isActive == true) {
            tasksJob?.cancel()
        }
    }

    private fun enqueueFileRequest(curFile: String, request: LogRequest, listener: VerifyCallback) {
        LanriLorLogger.debug(LOG_TAG, "Processing file request")
        taskQueue.add(FileTask(curFile, request, listener))
        executeTasks()
    }

    private fun enqueueFileBlockRequest(
        curFile: () -> String?,
        request: LogRequest,
        listener: VerifyCallback
    ) {
        LanriLorLogger.debug(LOG_TAG, "Processing file request")
        taskQueue.add(FileBlockTask(curFile, request, listener))
        executeTasks()
    }

    private fun enqueueErrorReport(error: Throwable, request: LogRequest, listener: VerifyCallback) {
        LanriLorLogger.debug(LOG_TAG, "Reporting message")
        taskQueue.add(ErrorTask(error, request, listener))
        executeTasks()
    }

    private fun reportError(task: ErrorTask) {
        task.logRequestListener.onError(task.th)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getListener(baseLogRequest: LogRequest): VerifyCallback? {
        return listeners[baseLogRequest]
    }

    private fun executeFileTask(task: FileTask) {
        // A true result from verify means the callback handled the file, and the source then
        // discards that path.
        if (task.logRequestListener.verify(task.filePath, task.request)) {
            logManager.source.discard(com.lanrilor.log.LogRequest.PathRequest(task.filePath))
        }
    }

    private fun executeFileBlockTask(task: FileBlockTask) {
        LanriLorLogger.debug(LOG_TAG, "execute Request with file block .." + task.filePath)
        // The lambda is evaluated on the task coroutine, so it sees the active file as of run
        // time; a null result skips verify.
        val filePath = task.filePath()
        if (filePath != null && task.logRequestListener.verify(filePath, task.request)) {
            logManager.source.discard(com.lanrilor.log.LogRequest.PathRequest(filePath))
        }
        // Only action 2 is completed here, as this task closes it; action 3 completes after its
        // first fetch.
        if (task.request.action == 2) {
            task.logRequestListener.onComplete()
        }
    }

    private fun fetchLogs(task: RequestTask) {
        // A null list verifies nothing, but non-action-2 requests still get onComplete below.
        val logFiles = collectLogFiles(task.request)

        logFiles?.forEach { logFile ->
            LanriLorLogger.info(LOG_TAG, "fetchLogs log requested for file $logFile")
            if (task.logRequestListener.verify(logFile, task.request)) {
                LanriLorLogger.info(LOG_TAG, "fetchLogs sent successfully, discard now")
                logManager.source.discard(com.lanrilor.log.LogRequest.PathRequest(logFile))
            }
        }

        // action 2 stays registered and completes when its request is closed
        if (task.request.action != 2) {
            task.logRequestListener.onComplete()
        }
    }

    /**
     * The sealed base lets the when in executeTasks cover all four task kinds.
     */
    private sealed class Task

    private class RequestTask(
        val request: LogRequest,
        val logRequestListener: VerifyCallback
    ) : Task()

    private class FileTask(
        val filePath: String,
        val request: LogRequest,
        val logRequestListener: VerifyCallback
    ) : Task()

    private class FileBlockTask(
        val filePath: () -> String?,
        val request: LogRequest,
        val logRequestListener: VerifyCallback
    ) : Task()

    private class ErrorTask(
        val th: Throwable,
        val request: LogRequest,
        val logRequestListener: VerifyCallback
    ) : Task()

    companion object {
        /**
         * It is shared by all instances through the companion, so every retriever's drain runs on
         * the same IO dispatcher.
         */
        val scope = CoroutineScope(Dispatchers.IO)
        const val LOG_TAG = "Logger_DefaultRetriever"
    }
}
