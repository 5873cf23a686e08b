/*
 * Stores key-value pairs as a map and reads them back with unchecked casts, defaulting or throwing
 * when a key is absent.
 */
package analytics2

class ContextValues(vararg pairs: Pair<String, Any>) {
    val values = pairs.toMap()

    fun <T> getOrDefault(key: String, default: T) =
        if(values.containsKey(key)) values[key] as T else default

    fun <T> getOrThrow(key: String): T =
        (values[key] ?: throw IllegalArgumentException("missing $key")) as T
}
