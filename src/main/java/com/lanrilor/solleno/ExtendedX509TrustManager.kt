/*
 * Adds host-specific pin validation, supplied by subclasses through validateChain and
 * isTrustMaterialAvailable, in front of the platform trust manager. onConnect must run before a
 * chain is checked so the connected address and port are known. On a mismatch the failure goes to
 * the PinningFailureListener resolved from Koin. The connection then either fails or is handed to
 * the system trust manager, depending on whether pinning is enforced. The system trust manager is
 * created lazily and cached unless one is supplied beforehand.
 */
package com.lanrilor.solleno

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.velnefen.PinningFailureListener
import app.velnefen.SslPinningFailureHostRecord
import app.util.Logger as LanriLorLogger
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import java.net.InetAddress
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
abstract class ExtendedX509TrustManager(
    val targetHost: String,
    val trustSpecs: TrustSpecs
) : X509TrustManager, PinningSocketFactory.ConnectionListener, KoinComponent {
    /**
     * Reading this before onConnect throws; it is read on the pinning path whenever trust material
     * is available.
     */
    private lateinit var host: InetAddress
    private var port: Int = 0
    private var systemTrustManager: X509TrustManager? = null
    val context = get<Context>()
    private val trustService = get<PinningFailureListener>()

    override fun onConnect(host: InetAddress, port: Int) {
        this.host = host
        this.port = port
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        // Only server authentication is supported; every client check throws.
        throw UnsupportedOperationException()
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        var serverChain = chain

        // No certs in chain, so no point in going further
        if (serverChain.isEmpty()) {
            LanriLorLogger.info(TAG, "No Certificate chain from server")
            throw CertificateException("SSL pinning failure enforced: No server certificate")
        }

        // Without trust material, fall back to the system trust manager
        if (!isTrustMaterialAvailable()) {
            LanriLorLogger.info(TAG, "Trust Material unavailable")
            // Without pins, the full server chain must pass platform validation.
            checkWithSystemTrust(chain, authType)
            return
        }

        LanriLorLogger.info(TAG, "TrustMaterialAvailable, check the trust.")

        // Change to leaf cert only
        if (trustSpecs.depth == TrustSpecs.Depth.LEAF) {
            // With LEAF depth a three-certificate chain becomes a one-element array holding only
            // the first certificate.
            serverChain = arrayOf(serverChain.first())
        }

        try {
            val depth = trustSpecs.depth
            LanriLorLogger.debug(TAG, "Checking trust with $depth")

            // validateChain signals a mismatch by throwing; returning normally counts as a match.
            validateChain(host, serverChain, authType)
            if (host.hostName.isNotEmpty()) {
                trustService.onHostFailure(host.hostName)
            }

            // No exception means success
            LanriLorLogger.info(TAG, "checkServerTrusted: Server certificate pin match for $host")

            // If the server URL contains the target host, re-enable reporting
            val preferencesData = get<SDKDataModel>().serverUrl
            // This is a substring check, so reporting is re-enabled only when the stored server
            // URL is non-empty and contains targetHost.
            if (preferencesData.isNotEmpty() && get<SDKDataModel>().serverUrl.contains(targetHost)) {
                trustService.setReportingEnabled(true)
            }
        } catch (e: Exception) {
            // Any exception raised in the try block, not only one from validateChain, takes this
            // failure path.
            LanriLorLogger.warning(TAG, "checkServerTrusted: Error matching certificate -> ${e.message}")

            val failureRecord =
                SslPinningFailureHostRecord(host.hostName, port)

            // The listener is notified whether or not pinning is enforced.
            trustService.onPinningFailure(
                failureRecord,
                trustSpecs,
                serverChain.first()
            )

            if (isPinningEnforced()) {
                trustService.onCertificateFailure(host.hostName, trustSpecs, serverChain.first())
                LanriLorLogger.error(TAG, "checkServerTrusted: Failing request")
                throw SSLPinningCertificateException(host.hostName, e.message)
            } else {
                // Non-enforced mode validates the original full chain, not the leaf-trimmed one,
                // and can still throw.
                checkWithSystemTrust(chain, authType)
            }
        }
    }

    @Throws(CertificateException::class)
    abstract fun validateChain(
        host: InetAddress,
        chain: Array<out X509Certificate>,
        authType: String
    )

    abstract fun isTrustMaterialAvailable(): Boolean

    /**
     * True if any of the three sources asks for strict pinning.
     */
    fun isPinningEnforced(): Boolean {
        return PinningState.isStrictPinningEnabled(context)
                || PinningState.isStrictOverrideSet()
                || trustSpecs.strict
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun overrideSystemTrustManager(trustManager: X509TrustManager) {
        systemTrustManager = trustManager
    }

    @Throws(CertificateException::class)
    private fun checkWithSystemTrust(chain: Array<X509Certificate>, authType: String) {
        LanriLorLogger.debug(TAG, "Validating server trust with system trust manager")
        // Created once and cached; a manager set earlier by override is used as is.
        val trustManager = systemTrustManager ?: createSystemTrustManager().also { systemTrustManager = it }
        trustManager.checkServerTrusted(chain, authType)
        LanriLorLogger.debug(TAG, "Certificated trusted by system.")
    }

    @VisibleForTesting
    fun createSystemTrustManager(): X509TrustManager {
        return try {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default trusted CA store.
            factory.init(null as KeyStore?)
            factory.trustManagers[0] as X509TrustManager
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Replaces any cached or overridden manager eagerly and returns this for chaining.
     */
    open fun withSystemTrustManager(): ExtendedX509TrustManager {
        systemTrustManager = createSystemTrustManager()
        return this
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return emptyArray()
    }

    companion object {
        private const val TAG = "ExtendedX509TrustManager"
    }

}
