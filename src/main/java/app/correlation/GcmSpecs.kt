package app.correlation

/**
 * Reads device identifiers out of the URLs the SDK stores.
 */
object GcmSpecs {
    private val UUID_PATTERN =
        Regex("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")

    /** The first UUID the URL contains, or null when it contains none. */
    fun extractUuid(url: String): String? = UUID_PATTERN.find(url)?.value
}
