package app.tls

import app.util.Logger as AppLogger
import app.util.CertChainVerifier
import com.lanrilor.sdk.context.SDKContext
import androidx.annotation.Keep
import java.security.KeyStoreException
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManager

/**
 * This class is responsible for creating [ClientTLSAuthKeyManager].
 * This is one time initialization and uses same [X509ExtendedKeyManager]s all throughout the app life time.
 *
 */
internal class ClientKeyManagerFactory {
    /**
     * One cached manager per host. Cache hits skip the renewal policy lookup done in
     * createKeyManager.
     */
    private val keyManagers: MutableMap<String, ClientTLSAuthKeyManager> = mutableMapOf()

    /**
     * Holds hosts, not aliases. Each host is notified at most once for the factory's lifetime, so
     * a later expiry after an earlier soon-to-expire notice is not reported.
     */
    private val notifiedAliases = mutableListOf<String>()

    private fun createKeyManager(host: String, storage: CertificateStorage, updateMap: Boolean): ClientTLSAuthKeyManager? {
        // With no renewal policy, no manager is built and the cache is left untouched.
        val policy = storage.getRenewalPolicy(host) ?: return null
        AppLogger.debug(TAG, "Building KeyManager for $host")
        var manager: ClientTLSAuthKeyManager? = null
        storage.getCertificateAlias(host)?.let { alias ->
            manager = ClientTLSAuthKeyManager(host, alias)
            if (updateMap) {
                keyManagers[host] = manager as ClientTLSAuthKeyManager
            } else {
                // With updateMap false, any cached entry is dropped and the new manager is
                // returned without being cached.
                keyManagers.remove(host)
            }
        }
        return manager
    }

    /**
     * Synchronized because the cache and the notified list are plain mutable collections.
     */
    @Synchronized
    fun getKeyManagers(
            host: String,
            sdkContext: SDKContext,
            updateMap: Boolean = true): Array<KeyManager?>? {
        return try {
            // fetch/create key manager
            val storage = sdkContext.certificateStorage ?: return null
            // A cached entry wins even when updateMap is false.
            val km = if (keyManagers.containsKey(host)) keyManagers[host]!! else createKeyManager(host, storage, updateMap)
            // The KeyStore is set on every call, cache hit or not, so a rotated certificate is
            // picked up.
            km?.apply {
                // Update the KeyStore instance to handle cert rotation
                updateKeyStore(storage.keyStore)
                // Verify the certificate and the chain for exp
                if (!isChainValid(this, sdkContext, storage.getRenewalPolicy(host))) {
                    // This returns from getKeyManagers, so an invalid leaf certificate yields no
                    // key managers at all.
                    return null
                }
            }
            km?.let {
                arrayOf(km)
            }
        } catch (e: Exception) {
            // Any failure, including those thrown out of isChainValid, ends as null.
            AppLogger.errorWithThrowable(TAG, "Unable to create key manager ", e)
            null
        }
    }

    /**
     * Checks to determine if the client TLS certificate needs renewal
     *
     * If the validity period is greater than minCertValidityPeriodInMillis return true if the cert has less than rotateCertBeforeExpirationInMillis remaining.
     * If the validity period is less than minCertValidityPeriodInMillis return true only if cert has used up rotationFraction of its valid lifetime.
     *
     * @param certificate The client TLS certificate
     * @return true if the cert needs to be renewed; false otherwise
     */
    private fun needsRotation(
            certificate: X509Certificate,
            policy: CertificateRenewalPolicy?): Boolean {
        if (policy == null) {
            return false
        }

        val notBefore = certificate.notBefore
        val notAfter = certificate.notAfter
        val validity = notAfter.time - notBefore.time
        val now = System.currentTimeMillis()

        // For example, with a minimum of 30 days and rotate-before of 7 days, a 90-day certificate
        // rotates once under 7 days remain.
        return if (validity > policy.getMinCertValidityPeriodMillis()) {
            notAfter.time - now < policy.getRotateCertBeforeExpMillis()
        } else {
            // Percentage test without division. For example, with 10 days of validity and 80
            // percent, rotation starts after 8 days have elapsed.
            validity * policy.getRotatePercentage() < (now - notBefore.time) * 100
        }
    }

    private fun notifyRotation(context: SDKContext, host: String, certState: Int, expTime: Long) {
        // Only an application context that implements the listener is notified.
        if (context.context is EventLogger) {
            if (!notifiedAliases.contains(host)) {
                (context.context as EventLogger).log(host, certState, expTime)
                AppLogger.info(TAG, "Notified caller about the cert expiry")
                notifiedAliases.add(host)
            }
        } else {
            AppLogger.info(TAG, "Unable to notify the caller, as application class is not implementing EventLogger")
        }
    }

    @Keep
    fun isChainValid(keyManager: ClientTLSAuthKeyManager, sdkContext: SDKContext, policy: CertificateRenewalPolicy?): Boolean {
        return try {
            val chain = keyManager.getCertificateChain(keyManager.alias)
            chain?.let {
                // The first element of the chain is the client's own certificate.
                with(chain[0]) {
                    // Check to rotate or has notify already
                    val isValid = CertChainVerifier.isValid(this)
                    // State 0 means expired and state 1 means expiring soon. An invalid
                    // certificate is never also checked for rotation.
                    if (!isValid) {
                        // Notify: certificate expired
                        notifyRotation(sdkContext, keyManager.host, 0, notAfter.time)
                    } else if (needsRotation(this, policy)) {
                        // Notify: certificate expires soon
                        notifyRotation(sdkContext, keyManager.host, 1, notAfter.time)
                    }
                    isValid
                }
            } ?: false
        } catch (e: KeyStoreException) {
            AppLogger.warnWithThrowable(TAG, "KeyStore error", e)
            // Only KeyStoreException is handled here; other exceptions reach the caller.
            false
        }
    }

    companion object {
        private const val TAG = "ClientKeyManagerFactory"

        private var _instance: ClientKeyManagerFactory? = null

        /**
         * Returns the shared factory, creating it on first use.
         */
        @JvmStatic
        @Synchronized
        fun getSharedInstance(): ClientKeyManagerFactory {
            // Lazy creation under the class lock, so all callers share one factory and its cache.
            if (_instance == null) {
                _instance = ClientKeyManagerFactory()
            }
            return _instance!!
        }
    }
}
