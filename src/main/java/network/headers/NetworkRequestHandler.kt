/*
 * Runs a Volley request and returns its raw response directly, or throws VolleyError.
 */
package network.headers

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.VolleyError

interface NetworkRequestHandler {
    @Throws(VolleyError::class)
    fun execute(request: Request<*>): NetworkResponse
}
