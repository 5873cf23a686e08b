package app.tls

import app.util.Logger as AppLogger
import java.net.Socket
import java.security.KeyStore
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.net.ssl.X509ExtendedKeyManager

/**
 * This class is responsible for offering a [PrivateKey] and its corresponding certificate chain from a KeyStore on the device
 * to use while negotiating mutual TLS authentication with a server.
 *
 */
internal class ClientTLSAuthKeyManager(val host: String, val alias: String): X509ExtendedKeyManager() {

    /**
     * Stays null until updateKeyStore is called. Until then, the chain and private key lookups
     * return null.
     */
    private var keyStore: KeyStore? = null

    /**
     * Replaces the KeyStore used to look up the certificate chain and private key.
     */
    fun updateKeyStore(keystore: KeyStore) {
        keyStore = keystore
    }

    /**
     * Server aliases are not supported; this manager only acts as a client.
     */
    override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): Nothing? {
        return null
    }


    /**
     * Always offers the alias this manager was created with.
     */
    override fun chooseClientAlias(keyTypes: Array<out String>?, issuers: Array<out Principal>?, socket: Socket?): String? {
        // Key types and issuers are ignored; the one configured alias is always offered.
        return alias
    }

    /**
     * Server aliases are not supported; always returns null.
     */
    override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Nothing? {
        // not used on the client side
        return null
    }

    /**
     * Returns the alias this manager was created with as the only client alias.
     */
    override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? {
        return arrayOf(alias)
    }

    /**
     * Returns a certificate chain associated with the given alias.
     *
     * @param alias the alias name
     *
     * @return certificate chain (ordered with the user's certificate first
     * and the root certificate authority last), or null if no KeyStore is set,
     * the given alias does not exist or does not contain a certificate chain.
     */
    override fun getCertificateChain(alias: String?): Array<X509Certificate>? {
        // Returns null when no KeyStore is set or the alias has no chain.
        val certChain = keyStore?.getCertificateChain(alias) ?:return null
        val result = ArrayList<X509Certificate>(certChain.size)
        for (cert in certChain) {
            // Throws ClassCastException if the chain holds a certificate that is not X.509.
            result.add(cert as X509Certificate)
        }
        return result.toTypedArray()
    }

    /**
     * Returns the private key associated with the given alias.
     *
     * @param alias the alias name
     * @return the requested key, or null if it cannot be read from the KeyStore.
     */
    override fun getPrivateKey(alias: String?): PrivateKey? {
        return try {
            // A null protection parameter is passed. When there is no KeyStore or no entry, the
            // cast below throws and the catch returns null.
            val entry = keyStore?.getEntry(alias, null)
            (entry as KeyStore.PrivateKeyEntry).privateKey
        } catch (e: Exception) {
            // Any lookup or cast failure is logged and reported as a missing key instead of being
            // thrown.
            AppLogger.warnWithThrowable(TAG, "Failed to get private key", e)
            null
        }
    }
    companion object {
        private const val TAG = "ClientTLSAuthKeyManager"
    }
}
