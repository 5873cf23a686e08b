package privacy.api

/**
 * Why an ApiRequest failed: the server answered with a status other than 2xx, or an exception was
 * thrown while sending the request or handling its response.
 */
sealed class ApiError {
    data class HttpError(val statusCode: Int) : ApiError()
    data class UnexpectedException(val exception: Exception) : ApiError()
}
