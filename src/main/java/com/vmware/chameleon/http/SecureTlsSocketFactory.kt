/*
 * Wraps a TLS SSLSocketFactory so that every socket it hands out has its enabled protocols
 * narrowed to TLS 1.2 and 1.3. The wrapped factory is built from the given trust manager, or from
 * platform defaults when that is null. Each createSocket overload lets the delegate create the
 * socket and then passes it through requireSecureTls. Cipher-suite queries go straight to the
 * delegate, so only protocols are restricted, not cipher suites.
 */
package com.vmware.chameleon.http

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class SecureTlsSocketFactory(private val trustManager: X509TrustManager?) : SSLSocketFactory() {

    /**
     * A null key manager and null SecureRandom select defaults; a null trust manager array selects
     * the platform's installed trust.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").run {
        if (trustManager != null) {
            init(null, arrayOf(trustManager), null)
        } else {
            init(null, null, null)
        }
        socketFactory
    }

    /**
     * Enables only those of TLSv1.2 and TLSv1.3 that the socket supports; for example, supported
     * [TLSv1, TLSv1.1, TLSv1.2] becomes [TLSv1.2]. If neither is supported, the enabled list is
     * empty and no handshake can succeed. Sockets that are not SSLSockets are returned unchanged.
     */
    private fun requireSecureTls(s: Socket): Socket {
        if (s is SSLSocket) {
            val supported = s.supportedProtocols
            val intersection = supported.toList().intersect(listOf("TLSv1.2", "TLSv1.3"))
            s.enabledProtocols = intersection.toTypedArray()
        }
        return s
    }

    /**
     * Layers TLS over an existing socket s; autoClose decides whether closing the TLS socket also
     * closes s.
     */
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        return delegate.createSocket(s, host, port, autoClose).run {
            requireSecureTls(this)
        }
    }

    override fun createSocket(host: String?, port: Int): Socket {
        return delegate.createSocket(host, port).run {
            requireSecureTls(this)
        }
    }

    override fun createSocket(
        host: String?,
        port: Int,
        localHost: InetAddress?,
        localPort: Int
    ): Socket {
        return delegate.createSocket(host, port, localHost, localPort).run {
            requireSecureTls(this)
        }
    }

    override fun createSocket(host: InetAddress?, port: Int): Socket {
        return delegate.createSocket(host, port).run {
            requireSecureTls(this)
        }
    }

    override fun createSocket(
        address: InetAddress?,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int
    ): Socket {
        return delegate.createSocket(address, port, localAddress, localPort).run {
            requireSecureTls(this)
        }
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return delegate.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate.supportedCipherSuites
    }
}
