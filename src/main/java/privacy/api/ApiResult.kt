package privacy.api

/**
 * The outcome of an ApiRequest: the response body on success, or what went wrong.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: Any?) : ApiResult<T>()
    data class Failure(val error: ApiError) : ApiResult<Nothing>()
}
