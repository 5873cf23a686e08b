package app.values

/**
 * Prepares values that are handed between threads. On the JVM a value needs no change to be
 * shared, so it is handed back as it is.
 */
object Values {
    fun <T> normalize(value: T): T = value
}
