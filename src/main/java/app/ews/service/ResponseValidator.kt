package app.ews.service

import com.android.volley.Response
import com.lormevio.solrodor.service.sync.e.ServerNetworkException

@Throws(ServerNetworkException::class)
fun checkResponse(response: Response<*>?) {
    // A null response and an unsuccessful one both end up as the same network exception.
    if (response == null || !response.isSuccess) {
        throw ServerNetworkException()
    }
}
