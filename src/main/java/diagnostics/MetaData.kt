/*
 * Immutable pair of a debug flag and optional metadata string.
 */
package diagnostics

data class MetaData(
    val debugMode: Boolean = false,
    val metaData: String? = null
)
