package app.logging4

/**
 * Every level takes an optional exception that defaults to null.
 */
interface Logger2 {
    fun debug(tag: String, message: String, e: java.lang.Exception? = null)
    fun warn(tag: String, message: String, e: java.lang.Exception? = null)
    fun error(tag: String, message: String, e: java.lang.Exception? = null)
    fun verbose(tag: String, message: String, e: java.lang.Exception? = null)
    fun info(tag: String, message: String, e: java.lang.Exception? = null)
}
