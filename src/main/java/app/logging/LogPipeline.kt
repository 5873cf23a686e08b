package app.logging

/**
 * Defines the ordered sequence of processing steps applied to log entries before
 * they are forwarded to downstream appenders or writers.
 * <br></br>
 * Establishes what steps should be performed with a log string before it is passed
 * on to writer. There are two main parameters: [filter] to ignore
 * entries and [template] to construct formatted output.
 */
abstract class LogPipeline<T, X>(
    var template: LogSink<out T>?,
    var aggregator: LogAggregator<in T, out X>?, filter: LogFilter
) : app.logging.LogAppender {
    /** Currently configured filter; never `null`.  */
    @Volatile
    @set:JvmName("updateFilter") // keeps the property setter apart from the overridden setFilter
    var filter: LogFilter

    /**
     * The constructor's filter argument is copied into the volatile property here, so a filter is
     * always set before any log call.
     */
    init {
        this.filter = filter
    }

    /**
     * Creates a pipeline with a filter only. [X] is usually not specified.
     */
    constructor(
        filter: LogFilter = AllowAllLogFilter.instance
    ) : this(template = null, aggregator = null, filter = filter)

    /**
     * Creates a pipeline with a filter and a template. [X] is usually not specified.
     */
    constructor(
        filter: LogFilter = AllowAllLogFilter.instance,
        template: LogSink<out T>
    ) : this(template = template, aggregator = null, filter = filter)

    constructor(
        filter: LogFilter = AllowAllLogFilter.instance,
        template: LogSink<out T>,
        aggregator: LogAggregator<in T, out X>
    ) : this(template, aggregator, filter)

    /**
     * The filter runs first, so rejected entries never reach the template or the aggregator.
     */
    override fun log(level: Int, tag: String, msg: String, throwable: Throwable?) {
        // Filtering phase
        if (!filter.isLoggable(level, tag, msg, throwable)) {
            return
        }

        // Without an aggregator, an entry that passes the filter is dropped and the template is
        // never called.
        val aggregator = aggregator ?: return
        // An aggregator without a template fails only when the first entry passes the filter, not
        // at construction.
        val t = template?.format(level, tag, msg, throwable)
            ?: throw IllegalStateException("A [Template] instance is must be set with the current [Aggregator]")

        aggregator.write(t)
    }

    /**
     * Replaces the currently used filter.
     */
    override fun setFilter(updatedFilter: LogFilter) {
        // The filter is volatile, so threads that are already logging see the replacement without
        // locking.
        this.filter = updatedFilter
    }
}
