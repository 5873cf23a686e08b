/*
 * Builds an HTTP client whose authentication depends on two account policies. createToken reads
 * both policies and logs the chosen method, then hands optional basic and certificate credentials
 * to a new HttpClientFactory.
 */
package app.provide

import auth2.TokenFactory
import com.lanrilor.gateway.clients.AWCertAuthUtil
import com.lormevio.solrodor.model.HttpCredentials
import com.lormevio.solrodor.model.Policy
import app.http.HttpClient
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import logging.Logger2 as Logger
import network.Credentials2 as Credentials
import network.HttpClientFactory
import policy.PolicyRepository

internal class HttpStorage @Inject constructor(
    private val policyRepository: PolicyRepository,
) : TokenFactory  {

    override fun createToken(credentials: HttpCredentials): HttpClient {
        val httpClientFactory = HttpClientFactory()
        // runBlocking holds the calling thread until each policy lookup returns.
        val useCBA = runBlocking { policyRepository.get(Policy.AccountUseCBA::class.java).isEnabled }
        val useDualAuth = runBlocking { policyRepository.get(Policy.AccountUseDualAuth::class.java).isEnabled }

        when {
            useCBA -> Logger.tag(TAG).info("**** AuthMethod Type : CBA *****")
            useDualAuth -> Logger.tag(TAG).info("**** AuthMethod Type : DualAuth *****")
        }

        // For example, with CBA off and DualAuth on, the client gets both basic and certificate
        // credentials; with both off, it gets basic credentials only.
        val clientCredentials = if (useCBA || useDualAuth) buildCertAuthConfig() else null
        // Certificate-based auth sends no user credentials
        val basicCredentials  = if (!useCBA) toBasicCredentials(credentials) else null
        return httpClientFactory.createClient(basicCredentials, clientCredentials)
    }

    private fun buildCertAuthConfig(): Credentials.CertificateCredentials? {
        // If either lookup returns null, an error is logged and null is returned, so the client is
        // then built without certificate credentials.
        val keyManagers = AWCertAuthUtil.getCertAuthKeyManagers() ?: run {
            Logger.tag(TAG).error("Cannot obtain key managers")
            return null
        }
        val keyStore = AWCertAuthUtil.getCertAuthKeyStore()   ?: run {
            Logger.tag(TAG).error("Cannot obtain key store")
            return null
        }
        return Credentials.CertificateCredentials(keyManagers, keyStore)
    }
}
