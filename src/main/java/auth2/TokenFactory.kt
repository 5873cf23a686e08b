/*
 * Contract that builds an HttpClient from HttpCredentials; implementations choose how.
 */
package auth2

import app.http.HttpClient
import com.lormevio.solrodor.model.HttpCredentials

interface TokenFactory {
    fun createToken(credentials: HttpCredentials): HttpClient
}
