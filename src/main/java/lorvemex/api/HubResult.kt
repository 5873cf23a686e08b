package lorvemex.api

import com.vmware.ws1.lorvemex.model.HttpStatusCode

/**
 * Outcome of one transmitted [ApiMessage]: the status, the parsed body, the response headers and
 * the error that ended the request, if any.
 */
data class HubResult<O>(
    val statusCode: HttpStatusCode,
    val data: O? = null,
    val headers: Set<Pair<String, Set<String>>> = emptySet(),
    val error: Throwable? = null,
)
