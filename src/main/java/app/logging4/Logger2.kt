/*
 * Defines a five-level logging contract in which each call takes a tag, a message and an optional
 * exception. The companion object offers static-style helpers that pass their arguments straight
 * to a given logger.
 */
package app.logging4

interface Logger2 {
    /**
     * Kotlin applies the null default at the call site, so an implementation receives null
     * whenever the caller leaves the exception out.
     */
    fun debug(tag: String, message: String, e: java.lang.Exception? = null)
    fun warn(tag: String, message: String, e: java.lang.Exception? = null)
    fun error(tag: String, message: String, e: java.lang.Exception? = null)
    fun verbose(tag: String, message: String, e: java.lang.Exception? = null)
    fun info(tag: String, message: String, e: java.lang.Exception? = null)

    /**
     * Calls a level on the given logger, with the exception defaulting to null.
     */
    companion object LoggerDefaults {
        // These helpers only delegate. The result is whatever the passed logger does at that
        // level, including doing nothing.
        fun debug(logger: Logger2, tag: String, message: String, e: java.lang.Exception? = null) = logger.debug(tag, message, e)
        fun warn(logger: Logger2, tag: String, message: String, e: java.lang.Exception? = null) = logger.warn(tag, message, e)
        fun error(logger: Logger2, tag: String, message: String, e: java.lang.Exception? = null) = logger.error(tag, message, e)
        fun verbose(logger: Logger2, tag: String, message: String, e: java.lang.Exception? = null) = logger.verbose(tag, message, e)
        fun info(logger: Logger2, tag: String, message: String, e: java.lang.Exception? = null) = logger.info(tag, message, e)
    }
}
