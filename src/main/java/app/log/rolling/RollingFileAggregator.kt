/*
 * Buffers log lines in a queue and writes them on a shared IO coroutine scope to the file that a
 * ConfigSource handler supplies, rolling to the next file on demand or when the handler asks.
 * `write` queues entries only while `isActive` is true; `startRollJobIfNeeded` launches a drain
 * job, and `drainPendingEntries` and `rollOver` share `lock` so the writer is never swapped
 * mid-write. `start` first moves files left by a time-based handler into the current handler, then
 * opens the writer asynchronously. `updateSchema` and `close` clear `isActive` before launching
 * their jobs so no new entries arrive while the writer is replaced or closed.
 */
package app.log.rolling

import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.annotation.OpenForTesting
import app.logging.FolderSettings
import app.logging.HeaderDetails
import app.logging.LogFileSettings
import app.logging.LogRotationSettings
import app.logging.LogSession
import app.util.ListUtils
import app.util.debug
import app.util.error
import app.util.errorWithThrowable
import app.util.info
import com.lanrilor.log.CapacityBasedHandler
import com.lanrilor.log.LogRequest
import com.lanrilor.log.TimeBaseFileHandler
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import talnonia.ConfigSource

/**
 * The default handler casts `schema` to `LogFileSettings`, so constructing without a handler
 * throws ClassCastException for any other FolderSettings.
 */
@OpenForTesting
class RollingFileAggregator(
    private var schema: FolderSettings,
    private var fileHandler: ConfigSource = CapacityBasedHandler(schema as LogFileSettings)
) : LogSession {

    override fun getSink(): ConfigSource = fileHandler

    /**
     * Set from the file length when a writer opens and from every size the writer's listener
     * reports.
     */
    private var currentFileSize: Long = 0
    /**
     * Gates `write`, the drain loop and `start`; `start` returns early while it is true, so
     * callers that need a reopen clear it first.
     */
    private var isActive: Boolean = false
    private var currentStream: ObservableFileWriter? = null
    private var activeWriter: BufferedWriter? = null

    private var initJob: Job? = null

    private var closeJob: Job? = null

    private var errorListener: ((Throwable) -> Unit)? = null

    private var messageListener: ((String) -> Unit)? = null

    private var extras: HeaderDetails? = null

    /**
     * Receives the file and size from the writer's listener; a zero size with the file gone means
     * the file was removed while open, so the flag is cleared to let `start` reopen a fresh
     * writer.
     */
    private val rolloverListener: (File, Long) -> Unit = { source: File, fileSize: Long ->
        currentFileSize = fileSize

        if (currentFileSize == 0L && source.exists().not()) {
            isActive = false
            start()
        }
    }

    /**
     * Guards `activeWriter` during draining and rollover; being reentrant, it lets `rollOver` run
     * from inside the drain loop.
     */
    private val lock = ReentrantLock()

    /**
     * Filled by `write` from any thread and emptied only by the drain loop, one poll per written
     * line.
     */
    private val pendingEntries = ConcurrentLinkedQueue<String>()

    init {
        fileHandler.isAvailable()
    }

    @WorkerThread
    private fun closeWriter() {
        try {
            activeWriter?.close()
        } catch (ex: IOException) {
            // noop
        }
        activeWriter = null
        currentStream = null
    }

    @WorkerThread
    private fun drainPendingEntries() {
        try {
            lock.lock()
            // `Thread.interrupted()` also clears the interrupt flag, so an interrupt stops only
            // the current drain.
            while (isActive && pendingEntries.isNotEmpty() && Thread.interrupted()
                    .not()
            ) {
                try {
                    // When the handler reports true, the current file is closed before each entry
                    // and the closed path goes to the message listener, unless it is null or
                    // empty.
                    if (fileHandler.isConnected()) {
                        val closedFile: String? = rollOver()
                        "rollover closedfile $closedFile"
                        closedFile?.takeIf { it.isNotEmpty() }?.let {
                            messageListener?.invoke(closedFile)
                        }
                    }

                    activeWriter?.run {
                        write(pendingEntries.poll())
                        newLine()
                    }
                } catch (ex: IOException) {
                    // With a listener, the aggregator deactivates and reports; without one it
                    // tries a rollover instead; both paths leave the loop and keep the remaining
                    // entries queued.
                    errorListener?.let { l ->
                        isActive = false
                        l.invoke(ex)
                    } ?: rollOver()

                    break
                }
            }
        } finally {
            lock.unlock()
        }
    }

    fun launchInitJob(): Job = scope.launch {
        try {
            TAG.info("initJob")
            lock.withLock { closeWriter() }
            // The aggregator becomes active only when a writer was actually opened.
            isActive = openActiveWriter() != null
            if (isActive) TAG.info("Aggregator has been initialized")
        } catch (ex: Exception) {
            errorListener?.invoke(ex)
            TAG.errorWithThrowable("Error initializing aggregator", ex)
        }
    }

    fun launchRollJob(): Job = scope.launch { drainPendingEntries() }

    fun launchCloseJob(): Job = scope.launch {
        closeWriter()
        // Entries still queued are dropped, not written.
        pendingEntries.clear()
    }

    fun launchUpdateSchema(newSchema: FolderSettings): Job = scope.launch {
        try {
            TAG.debug("Updating schema $newSchema")
            // The marker line goes into the old file before it is closed, so the switch is visible
            // in that file.
            activeWriter?.write("--- Aggregator schema has been updated ---")
            activeWriter?.newLine()
            closeWriter()
            schema = newSchema
            fileHandler.accepts(newSchema)
            start()
        } catch (ex: Exception) {
            errorListener?.invoke(ex)
            TAG.errorWithThrowable("Error updating the schema ", ex)
        }
    }

    override fun setHeaderDetails(extras: HeaderDetails?) {
        this.extras = extras
    }

    override fun write(entry: String) {
        // Entries written while inactive are discarded, not buffered for later.
        if (isActive.not()) return
        pendingEntries.add(entry)
        startRollJobIfNeeded()
    }

    override fun getFormatter(): FolderSettings = schema

    fun setFormatter(schema: FolderSettings) {
        this.schema = schema
    }

    @Synchronized
    override fun applyFormatter(schema: FolderSettings) {
        // Only applies while inactive; an active aggregator must go through `updateSchema`.
        if (isActive) return

        this.schema = schema
        start()
    }

    @Synchronized
    override fun updateSchema(newSchema: FolderSettings) {
        TAG.debug("updateSchema() called")
        // While inactive, the new schema is only stored and passed to the handler; the next
        // `start` uses it.
        if (isActive.not()) {
            schema = newSchema
            fileHandler.accepts(newSchema)
            return
        }

        if (schema == newSchema) {
            TAG.info("Aggregator schema have not changed")
            return
        }

        // Cleared before launching so the job's `start` call is not skipped; the pending drain job
        // is cancelled, leaving its entries queued.
        isActive = false
        launchUpdateSchema(newSchema)
        initJob?.cancel()
    }

    @Synchronized
    override fun start() {
        TAG.info("Initializing aggregator")
        if (isActive) return

        // move files left by a time-based handler over to the current handler
        Upgrader().upgrade(
            TimeBaseFileHandler(LogRotationSettings(schema.folderPath)),
            fileHandler
        )
        launchInitJob()
    }

    @Synchronized
    override fun close() {
        isActive = false
        closeJob = launchCloseJob()
        setErrorListener(null)
        setMessageListener(null)

        initJob?.cancel()

        // Blocks the caller until the writer is closed and the queue cleared.
        closeJob?.let { job ->
            runBlocking { job.join() }
        }
    }

    @Throws(IOException::class)
    private fun openActiveWriter(): BufferedWriter? {
        TAG.info("initActiveWriter")

        if (fileHandler.isAvailable().not()) {
            TAG.error("Folder doesn't exist and could not be created")
            return null
        }

        return openWriter()
    }

    @Throws(IOException::class)
    fun openWriter(): BufferedWriter? {
        if (fileHandler.isAvailable().not()) {
            return null
        }

        // Falls back to the handler's backup file; with neither, no writer is opened.
        val file: File =
            fileHandler.getFile() ?:
            fileHandler.getBackupFile() ?:
            return null

        currentStream = ObservableFileWriter(file, schema.isEnabled)
        currentStream?.writeListener = rolloverListener
        activeWriter = BufferedWriter(currentStream, schema.bufferSize)
        currentFileSize = file.length()

        // The header goes only into empty files, so reopening an existing 2048-byte file appends
        // without a second header.
        if (currentFileSize == 0L) {
            writeHeader()
        }

        return activeWriter
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @Throws(IOException::class)
    fun writeHeader() {
        // Nothing is written until header details are set and a writer is open.
        extras?.run {
            activeWriter?.run {
                write("****************************************************************************\n")
                write("* WS1 LOGS\n")
                write("* Application Name: ${getApplicationName()} \n")
                write("* App Version:      ${getVersionName()} \n")
                write("* SDK Version:      ${getSdkVersionOrNull()} \n")
                write("* Timestamp:        ${Calendar.getInstance().time} \n")
                write("* Device Model:     ${Build.MODEL} OS Version: ${Build.VERSION.SDK_INT}\n")
                write("*************************************************************************** \n")
            }
        }
    }

    fun startRollJobIfNeeded() {
        // `initJob` also holds the drain job; a new one launches only when none exists or the last
        // has finished, so at most one drain runs per call site.
        if (isActive && (initJob == null || initJob!!.isActive.not()))
            initJob = launchRollJob()
    }

    @WorkerThread
    override fun discard(request: LogRequest): Boolean {
        // For an active-file request, `getFiles` rolls over first, so the file deleted is the one
        // just closed, not the new one.
        var success = true
        TAG.debug("discard called")
        val files = getFiles(request)
        TAG.debug("discard files count ${files?.size}")
        try {
            if (files != null) {
                val iterator = files.iterator()
                while (iterator.hasNext()) {
                    val path = iterator.next()
                    // Every file is attempted; false is returned if any delete fails.
                    success = File(path).delete() && success
                }
            }
        } catch (ex: IOException) {
            errorListener?.invoke(ex)
            TAG.errorWithThrowable("error discarding batch: ", ex)
            success = false
        }
        return success
    }

    override fun discardAll(): Boolean {
        TAG.debug("discard all called")
        // Returns whatever `isEnabled()` reports, or false when it throws a RuntimeException.
        return try {
            fileHandler.isEnabled()
        } catch (rt: RuntimeException) {
            TAG.error("failed to discard for all files ${rt.message}")
            false
        }
    }

    @Synchronized
    @WorkerThread
    override fun getFiles(request: LogRequest): List<String>? {
        TAG.debug("get called")
        try {
            return when (request) {
                is LogRequest.ActiveFileRequest -> {
                    // Closes the current file and returns its path as a one-item list; a null path
                    // gives null.
                    rollOver()?.let { listOf(it) }
                }

                is LogRequest.RangeRequest -> {
                    // Range requests only work with a time-based handler and size requests only
                    // with a capacity-based one; other pairings return null.
                    if (fileHandler is TimeBaseFileHandler) {
                        fileHandler.readLines(request)
                    } else null
                }

                is LogRequest.MaxSizeRequest -> {
                    if (fileHandler is CapacityBasedHandler) {
                        fileHandler.readLines(request).also {
                            it?.let { ListUtils.sort(it) }
                        }
                    } else null
                }

                is LogRequest.FileNameRequest -> {
                    if (File(schema.folderPath, request.name).exists())
                        // Built from the folder path, separator and name, and returned only if
                        // that file exists.
                        listOf("${schema.folderPath}${File.separator}${request.name}")
                    else
                        null
                }

                is LogRequest.PathRequest -> {
                    // Returned as given without checking the file exists.
                    listOf(request.path)
                }
            }
        } catch (ex: Exception) {
            // Any failure is reported to the error listener and the method returns null.
            errorListener?.invoke(ex)
        }

        return null
    }

    @WorkerThread
    fun rollOver(): String? {
        var closedFilePath: String? = null
        try {
            lock.lock()
            closeWriter()
            closedFilePath = fileHandler.moveToNext()
            // If no new writer can be opened, queued entries are dropped and the aggregator
            // deactivates so later writes are ignored.
            openWriter()?.also { return@also } ?: run {
                pendingEntries.clear()
                isActive = false
            }
        } catch (ex: IOException) {
            errorListener?.invoke(ex)
            TAG.errorWithThrowable("error rolling over file", ex)
            isActive = false
            // On failure no path is returned even if the handler already moved to the next file.
            closedFilePath = null
        } finally {
            lock.unlock()
        }
        return closedFilePath
    }

    override fun getErrorListener(): ((Throwable) -> Unit)? = errorListener

    override fun setErrorListener(listener: ((Throwable) -> Unit)?) {
        errorListener = listener
    }

    override fun getMessageListener(): ((String) -> Unit)? = messageListener

    override fun setMessageListener(listener: ((String) -> Unit)?) {
        messageListener = listener
    }

    override fun isActive(): Boolean = isActive

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    inner class Upgrader {
        /**
         * Returns true when nothing needed moving or the pair is unsupported; false only when the
         * capacity handler reports that renaming failed; exceptions go to the error listener and
         * leave the result true.
         */
        fun upgrade(from: ConfigSource, to: ConfigSource): Boolean {
            var success = true

            try {
                if (to is CapacityBasedHandler && from is TimeBaseFileHandler) {
                    val files = arrayListOf<File>()
                    // Takes every file from time 0 to now, then adds the source's current file,
                    // and sorts the combined list before handing it over.
                    val logs = from.readLines(LogRequest.RangeRequest(0L, System.currentTimeMillis()))
                    logs?.let { ListUtils.sort(it) }
                    logs?.takeIf { it.isNotEmpty() }?.let { files.addAll(it.map { path -> File(path) }) }
                    from.getFile()?.let { files.add(it) }
                    ListUtils.sort(files)
                    if (files.isNotEmpty()) {
                        success = (fileHandler as CapacityBasedHandler).deleteAndRenameFiles(files)
                    }

                    "upgrade successful? +$success"
                } else
                    "upgrade from $from to $to is not supported!!"
            } catch (e: Exception) {
                errorListener?.invoke(e)
            }

            return success
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    companion object {
        private const val TAG: String = "Logger_RollingFileAggr"

        /**
         * Shared by all instances and never cancelled here; jobs outlive any single aggregator
         * unless `close` or `updateSchema` cancels them.
         */
        val scope = CoroutineScope(Dispatchers.IO)
    }

}
