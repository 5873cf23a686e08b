/*
 * Runs all buffer and system-log work on one dedicated thread, so initialization, writes and
 * resizes execute one at a time in the order they were submitted. Writes, initialize and
 * adjustLogSize are fire-and-forget launches. readAll and flush block the caller on the same
 * dispatcher, so they run after the work already queued there.
 */
package app.logging3

import com.lanrilor.act.telemetry.logging.LogLevel

import ga.InjectDelegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking

@Suppress("TooManyFunctions")
internal class LogEngineImpl : LogEngine {
    private val buffer by InjectDelegate(LogEngine.LogBuffer::class)
    private val systemLog by InjectDelegate(LogEngine.SystemLog::class)

    /**
     * The SupervisorJob keeps one failing launch from cancelling the scope, so later log calls
     * still run.
     */
    private val supervisorJob = SupervisorJob()
    private val dispatcher by lazy { newSingleThreadContext("LogEngineImpl") }
    private val scope by lazy { CoroutineScope(dispatcher + supervisorJob) }

    /**
     * This is assigned only inside initialize's coroutine, and adjustLogSize reads it, so
     * initialize must be queued before any resize.
     */
    private lateinit var logFilePath: String
    private var logSizeBytes: Int = 0

    override fun readAll(): String = runBlocking(dispatcher) { buffer.readAll() }

    override fun initialize(logFilePath: String, logSizeBytes: Int) {
        scope.launch {
            this@LogEngineImpl.logFilePath = logFilePath
            this@LogEngineImpl.logSizeBytes = logSizeBytes
            buffer.initialize(logSizeBytes, logFilePath)
        }
    }

    override fun log(entry: LogEntry) {
        scope.launch {
            buffer.log(entry.format())
            systemLog.log(entry.level, entry.functionalDomain, entry.formatMessage())
        }
    }

    override fun log(
        level: LogLevel,
        functionalDomain: FunctionalDomain,
        message: String,
        context: LogContext?,
    ) {
        scope.launch {
            buffer.log(formatEntry(level, functionalDomain, message, context))
            systemLog.log(level, functionalDomain, message)
        }
    }

    override fun adjustLogSize(bytes: Int) {
        scope.launch {
            // An unchanged size skips the work. Otherwise the buffer is closed and reopened at the
            // stored path with the new size.
            if (bytes != this@LogEngineImpl.logSizeBytes) {
                this@LogEngineImpl.logSizeBytes = bytes
                buffer.close()
                buffer.initialize(this@LogEngineImpl.logSizeBytes, this@LogEngineImpl.logFilePath)
            }
        }
    }

    /**
     * Returns true once every task queued on the dispatcher before this call has run.
     */
    override fun flush(): Boolean = runBlocking(dispatcher) { true }
}
