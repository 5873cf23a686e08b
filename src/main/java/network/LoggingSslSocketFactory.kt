/*
 * Provides an Apache HTTP socket factory whose TLS context uses LoggingTrustManager. That manager
 * writes a fatal-level log entry for each trust callback and then defers to the platform's default
 * X509 trust manager. The sockets created here come from the private SSL context built from the
 * given key managers.
 */
package network

import logging.Logger2
import java.net.Socket
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class LoggingSslSocketFactory(keyManagers: Array<KeyManager>?, truststore: KeyStore) : org.apache.http.conn.ssl.SSLSocketFactory(truststore) {
    private val sslContext: SSLContext

    init {
        // Built eagerly, unlike ClientCertSocketFactory, so TLS setup errors appear at
        // construction.
        sslContext = SSLContext.getInstance("TLS")
        sslContext.init(keyManagers, arrayOf<TrustManager>(LoggingTrustManager()), null)
    }

    override fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        val sslSocket = sslContext.socketFactory.createSocket(socket, host, port, autoClose) as SSLSocket
        // The verifier throws when the certificate does not match host, so a mismatched socket is
        // never returned.
        hostnameVerifier.verify(host, sslSocket)
        return sslSocket
    }

    override fun createSocket(): Socket {
        return sslContext.socketFactory.createSocket()
    }

    class LoggingTrustManager : X509TrustManager {
        // Certificates are still verified by the platform's default trust manager
        private val defaultTrustManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            // Created on the first trust callback; first() throws if the default factory offers no
            // X509 manager.
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            Logger2.forTag(TAG).logFatal(" checkClientTrusted(Certificate Chain: $chain,Server SSL AuthType: $authType)")
            defaultTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            Logger2.forTag(TAG).logFatal(" checkServerTrusted(Certificate Chain: $chain, Server SSL AuthType: $authType)")
            // Logging happens before the check, so rejected chains are logged too, and a rejection
            // propagates as the default manager's exception.
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate>? {
            Logger2.forTag(TAG).logFatal(" getAcceptedIssuers()")
            return defaultTrustManager.acceptedIssuers
        }
    }

    companion object {

        private val TAG = LoggingSslSocketFactory::class.java.simpleName
    }
}
