/*
 * Pairs a message with an optional cause. toString puts the cause on a second line when there is
 * one.
 */
package analytics

data class ErrorDetails(private val message: String, private val underlyingError: Throwable?) {
    val errorMessage get() = message
    val cause: Throwable? get() = underlyingError

    override fun toString(): String {
        return if (underlyingError != null) "$message\ncaused by: $underlyingError" else message
    }
}
