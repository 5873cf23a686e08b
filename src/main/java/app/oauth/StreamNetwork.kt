package app.oauth

import app.http.HttpResponse2
import com.android.volley.Header
import com.android.volley.NetworkResponse
import policy.PolicyRepository
import java.io.IOException

/**
 * Same as Network, but a successful body is not read: it comes back open in a StreamResponse,
 * and the caller must close its stream.
 */
class StreamNetwork(
    helper: OAuthRequestHelper,
    policyRepository: PolicyRepository,
) : Network(helper, policyRepository) {

    @Throws(IOException::class)
    override fun toNetworkResponse(
        statusCode: Int,
        response: HttpResponse2,
        headers: List<Header>,
        networkTimeMs: Long,
    ): NetworkResponse = StreamResponse(
        statusCode,
        response.getEntity().getContent(),
        headers.associate { it.name to it.value },
        false
    )
}
