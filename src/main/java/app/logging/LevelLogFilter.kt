package app.logging

/**
 * Level based filter.
 */
open class LevelLogFilter(
    /**
     * Minimum level that could be included. Less levels will be ignored.
     */
    open var minLevel: Int = LogLevels.WARN
) : LogFilter {
    /**
     * Allows specified level logging.
     */
    override fun isLoggable(level: Int, tag: String, msg: String, throwable: Throwable?): Boolean {
        // The bound is inclusive. With WARN (5), WARN, ERROR and ASSERT pass, and INFO and lower
        // are dropped.
        return level >= minLevel
    }
}
