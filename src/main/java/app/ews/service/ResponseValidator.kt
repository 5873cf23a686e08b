package app.ews.service

import com.android.volley.Response
import com.lormevio.solrodor.service.sync.e.ServerNetworkException
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Returns only for a response that is not null, which the compiler is told.
 */
@OptIn(ExperimentalContracts::class)
@Throws(ServerNetworkException::class)
fun checkResponse(response: Response<*>?) {
    contract { returns() implies (response != null) }
    // A null response and an unsuccessful one both end up as the same network exception.
    if (response == null || !response.isSuccess) {
        throw ServerNetworkException()
    }
}
