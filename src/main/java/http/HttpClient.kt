/*
 * post builds a JSON POST request carrying the caller's headers and runs it on the IO dispatcher.
 * Only the status code comes back, and the response body is dropped.
 */
package http

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends a JSON payload over HTTP on the IO dispatcher and gives back the status code.
 */
class HttpClient(private val client: OkHttpClient = OkHttpClient()) {

    class Response(val statusCode: Int)

    suspend fun post(url: String, payload: String, headers: Map<String, String>): Response =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(url)
                .post(payload.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .apply { headers.forEach { (name, value) -> header(name, value) } }
                .build()
            /**
             * execute blocks until the response arrives, which is why this runs on the IO
             * dispatcher. use closes the response. A 4xx or 5xx status is returned, not thrown,
             * while network failures surface as an IOException.
             */
            client.newCall(request).execute().use { Response(it.code) }
        }
}
