/*
 * Assembles a DefaultHttpClient with plain HTTP on port 80 and HTTPS on 443 through
 * ClientCertSocketFactory, optionally adds NTLM and basic authentication, and wraps the result in
 * ApacheHttpClient.
 */
package network

class HttpClientFactory {

    companion object {

        private val tag = HttpClientFactory::class.java.simpleName
    }

    fun createClient(userCredentials: Credentials2.UserCredentials?, certificateCredentials: Credentials2.CertificateCredentials?): app.http.HttpClient {
        val httpClient = org.apache.http.impl.client.DefaultHttpClient()

        // Null certificate credentials still yield the HTTPS factory, with no client key and only
        // the default trust store.
        val clientCertSocketFactory = ClientCertSocketFactory(certificateCredentials?.keyManagers, certificateCredentials?.keyStore)

        httpClient.connectionManager.schemeRegistry.register(org.apache.http.conn.scheme.Scheme("http", org.apache.http.conn.scheme.PlainSocketFactory.getSocketFactory(), 80))
        httpClient.connectionManager.schemeRegistry.register(org.apache.http.conn.scheme.Scheme("https", clientCertSocketFactory, 443))

        userCredentials?.let {
            val credProvider = httpClient.credentialsProvider

            httpClient.authSchemes.register(app.http.AuthSchemes.AuthSchemeNames.getNtlmScheme(), NtlmSchemeFactory())
            httpClient.authSchemes.register(app.http.AuthSchemes.AuthSchemeNames.getBasicScheme(), org.apache.http.impl.auth.BasicSchemeFactory())
            // Negotiate challenges are also answered by the NTLM factory.
            httpClient.authSchemes.register("negotiate", NtlmSchemeFactory())

            val ntCredentials = org.apache.http.auth.NTCredentials(userCredentials.userName, userCredentials.password.passwordAsString, null, userCredentials.domainName)


            // The same NT credentials are offered to every host, port and realm.
            credProvider.setCredentials(org.apache.http.auth.AuthScope.ANY, ntCredentials)
        }

        return app.http.ApacheHttpClient(httpClient)
    }



}
