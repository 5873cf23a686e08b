/*
 * Flattens ErrorDetails into three attributes, using empty strings when there is no cause.
 */
package analytics

fun ErrorDetails.toProperties(): Map<String, Any> {
    return mapOf(
        "error_message" to errorMessage,
        "error_type" to (cause?.javaClass?.name ?: ""),
        "error_description" to (cause?.message ?: ""),
    )
}
