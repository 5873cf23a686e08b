package privacy.api

import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends an ApiRequest on a background thread and hands the body of a 2xx answer, as text, to the
 * completion. Any other status or an exception is reported as a failure.
 */
internal object RequestExecutor {

    fun run(request: ApiRequest, completion: (ApiResult<String>) -> Unit) {
        Thread {
            completion(execute(request))
        }.start()
    }

    fun execute(request: ApiRequest): ApiResult<String> {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(request.url).openConnection() as HttpURLConnection
            connection.requestMethod = request.method
            request.headers?.forEach { (key, value) -> connection.setRequestProperty(key, value) }
            val status = connection.responseCode
            if (status in 200..299) {
                ApiResult.Success(connection.inputStream.bufferedReader().use { it.readText() })
            } else {
                ApiResult.Failure(ApiError.HttpError(status))
            }
        } catch (e: Exception) {
            ApiResult.Failure(ApiError.UnexpectedException(e))
        } finally {
            connection?.disconnect()
        }
    }
}
