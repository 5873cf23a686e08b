package app.logging3

/**
 * Key-value attributes that go with a log entry.
 */
class LogContext(val values: Map<String, Any?>) {

    constructor(key: String, value: Any?) : this(mapOf(key to value))

    fun values(): Map<String, Any?> = values
}
