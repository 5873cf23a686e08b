/*
 * Wraps a LogSession as a QueryCursor and exposes a named rolling LogPipeline that only logs while
 * this cursor is started. start sets the flag and starts the session if it is not already active;
 * close closes the session and clears the flag. installUncaughtHandler puts itself in front of the
 * previous default handler, so a crash is logged and the session closed before that handler runs.
 */
package app.log.rolling

import androidx.annotation.Keep
import app.logging.LogFilter
import app.logging.LogPipeline
import app.logging.LogSession
import app.logging.LogSink
import app.util.Logger as AppLogger
import talnonia.QueryCursor

@Keep
open class DefaultLogPipeline(
    private var filter: LogFilter,
    private var template: LogSink<String>,
    private val aggregator: LogSession
): QueryCursor {

    private var started = false
    private val aggregatorErrorHandler: (Throwable) -> Unit = { t ->
        AppLogger.debugWithThrowable(LOG_TAG, "Aggregator Error. Reinitializing")
        reinitializeAggregator()
    }

    open val rollingAggregator: LogPipeline<String,String> = @Keep object: LogPipeline<String,String>(
        template = template,
        aggregator = aggregator,
        filter = filter
    ) {
        override val name: String
            get() = "Rolling Logs Aggregator"

        // True only between start() and close(), and only when the aggregator is null or active.
        override fun isEnabled(): Boolean {
            return isActive() && (aggregator?.isActive() != false)
        }
    }

    @Synchronized
    override fun start(): QueryCursor {
        // The flag is set before the session is started, so from here on isEnabled depends only on
        // the session's own state.
        started = true
        initializeAggregator()
        return this
    }

    override fun close() {
        getSource().close()
        // With started cleared, isEnabled is false, so a later crash is not logged.
        started = false
    }


    /**
     * The previous default handler is read before the new one is installed, so crashes are still
     * handed on to it; apply returns this pipeline for chaining.
     */
    open fun installUncaughtHandler() = apply {

        val bundledHandler = Thread.getDefaultUncaughtExceptionHandler()

        Thread.setDefaultUncaughtExceptionHandler { t, e ->

          if(rollingAggregator.isEnabled())
              rollingAggregator.log(android.util.Log.ASSERT,
                  LOG_TAG,
                  e.message ?: "Uncaught Exception", e)
          // Blocks the crashing thread for 500 ms, then closes the session whether or not the
          // crash was logged.
          Thread.sleep(500)
          getSource().close()

          // The crash then goes to the handler that was the default when this one was installed.
          return@setDefaultUncaughtExceptionHandler bundledHandler.uncaughtException(t, e)
        }
    }


    fun initializeAggregator() {
        AppLogger.infoWithThrowable(LOG_TAG, "initializeAggregator called")
        // Starts the session only when it is inactive, so calling start repeatedly does not
        // restart an active session.
        if(!getSource().isActive()) getSource().start()
    }


    private fun reinitializeAggregator(){
        initializeAggregator()
    }

    override fun setFilter(filter: LogFilter) {
        this.filter = filter
    }

    override fun getFilter(): LogFilter {
        return filter
    }

    override fun setListener(listener: LogSink<String>) {
        template = listener
    }

    override fun getSource(): LogSession {
        return aggregator
    }

    override fun isEmpty(): Boolean {
        return started
    }

    override fun getResults(): LogSink<String> {
        return template
    }

    private fun isActive(): Boolean {
        return started == true
    }
    companion object {
        const val LOG_TAG = "Logger_DefaultLogPipeline"
    }
}
