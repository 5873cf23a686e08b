/*
 * Supplies Apache HTTP with TLS sockets whose context combines optional client key managers with a
 * trust manager that merges the platform's default trust store and a given key store. The context
 * is created lazily, so trust store loading errors surface on the first socket rather than at
 * construction. Layered sockets pass the inherited hostname verifier before being returned.
 */
package network

import androidx.annotation.Keep
import org.apache.http.conn.ssl.SSLSocketFactory
import java.net.Socket
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Arrays
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@Keep
class ClientCertSocketFactory(@Keep val keyManagers: Array<KeyManager>?, @Keep val keyStore: KeyStore?)
    : SSLSocketFactory(null, null, null, null, null, null as org.apache.http.conn.scheme.HostNameResolver?) {

    /**
     * A null keyManagers means no client certificate is offered, and the null SecureRandom lets
     * the provider choose its own.
     */
    private val sslContext by lazy {
        SSLContext.getInstance("TLS").apply {
            init(keyManagers, arrayOf<TrustManager>(CompositeTrustManager(keyStore)), null)
        }
    }

    override fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        val sslSocket = sslContext.socketFactory.createSocket(socket, host, port, autoClose) as SSLSocket
        // The verifier throws if the peer certificate does not match host, so a mismatched socket
        // is not returned.
        hostnameVerifier.verify(host, sslSocket)
        return sslSocket
    }

    override fun createSocket(): Socket {
        return sslContext.socketFactory.createSocket()
    }

    /**
     * Collects X509 managers from the default trust store first, then from each key store in
     * order; a null key store also loads the default store.
     */
    class CompositeTrustManager(vararg additionalKeyStores: KeyStore?) : X509TrustManager {
        private val x509TrustManagers = ArrayList<X509TrustManager>()

        init {
            val factories = ArrayList<TrustManagerFactory>()

            try {
                // The default Trustmanager with default keystore
                var tmf = TrustManagerFactory.getInstance(TrustManagerFactory
                        .getDefaultAlgorithm())
                tmf.init(null as KeyStore?)
                factories.add(tmf)

                for (keyStore in additionalKeyStores) {
                    tmf = TrustManagerFactory.getInstance(TrustManagerFactory
                            .getDefaultAlgorithm())
                    tmf.init(keyStore)
                    factories.add(tmf)
                }
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

            for (tmf in factories) {
                val tms = tmf.trustManagers
                val x509m = ArrayList<X509TrustManager>()

                for (tm in tms) {
                    if (tm is X509TrustManager) {
                        x509m.add(tm)
                    }
                }

                for (tm in x509m) {
                    x509TrustManagers.add(tm)
                }
            }

            // Construction stops here because the checks below need at least one manager.
            if (x509TrustManagers.isEmpty()) {
                throw RuntimeException("Couldn't find any X509TrustManagers")
            }
        }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            /* Delegate to the default trust manager. */
            val defaultX509TrustManager = x509TrustManagers[0]
            // Index 0 comes from the default trust store whenever that store produced an X509
            // manager, since its factory was added first.
            defaultX509TrustManager.checkClientTrusted(chain, authType)
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            /**
             * Delegate to default trust managers
             */
            for (tm in x509TrustManagers) {
                try {
                    // The first accepting manager ends the check, so a server certificate rejected
                    // by the default store but trusted in the custom key store passes on the
                    // second try.
                    tm.checkServerTrusted(chain, authType)
                    return
                } catch (e: CertificateException) {
                    // ignore
                }
            }
            // Reached only when every manager rejected the chain; their individual causes are
            // dropped.
            throw CertificateException()
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            val certificates = ArrayList<X509Certificate>()
            for (tm in x509TrustManagers) {
                certificates.addAll(Arrays.asList<X509Certificate>(*tm.acceptedIssuers))
            }
            return certificates.toTypedArray<X509Certificate>()
        }
    }
}
