/*
 * Checks server certificate chains against trust material packaged in the app's assets, and the
 * subtype of trustSpecs picks the mechanism. An AssetBundleSpec goes to a PublicKeyPinVerifier
 * obtained from Koin. LocalAssetPasswordSpec and LocalAssetSpec build a KeyStore from an asset,
 * pass it to the platform TrustManagerFactory and delegate to the resulting X509TrustManager. The
 * keystore and trust manager are rebuilt on each validation, and any exception raised during
 * validation is rethrown as SSLPinningCertificateException.
 */
package com.lanrilor.solleno

import android.content.Context
import app.koin.AppMarker
import app.util.Logger as LanriLorLogger
import app.oauth.IoUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.InputStream
import java.net.InetAddress
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Implementation of [X509TrustManager] which verifies server certificates
 * based on keystores bundled with the app assets.
 *
 * @param targetHost The host which will be used to verify the server certificate
 */
@AppMarker
open class LocalCertificateTrustManager (
    targetHost: String,
    trustSpecs: TrustSpecs
) : ExtendedX509TrustManager(targetHost, trustSpecs), KoinComponent {

    companion object {
        private const val TAG2 = "LocalCertificateTrustManager"
    }

    /**
     * Any exception from either branch is wrapped with targetHost, so callers see one exception
     * type. This includes the IllegalStateException that checkNotNull throws when no trust manager
     * could be built, and the RuntimeException from an unreadable PKCS12 asset.
     */
    @Throws(CertificateException::class)
    override fun validateChain(host: InetAddress, chain: Array<out X509Certificate>, authType: String) {
        try {
            when (trustSpecs) {
                is TrustSpecs.AssetBundleSpec -> {
                    get<PublicKeyPinVerifier>().verifyPinnedKey(chain, trustSpecs)
                }
                else -> {
                    val trustManager = checkNotNull(findTrustManager(context))
                    trustManager.checkServerTrusted(chain, authType)
                }
            }
        } catch (e: Exception) {
            throw SSLPinningCertificateException(targetHost, e)
        }
    }

    /**
     * Reports true whatever trustSpecs holds, so a missing or unreadable asset only shows up when
     * validateChain runs.
     */
    override fun isTrustMaterialAvailable(): Boolean = true

    /**
     * Builds an in-memory KeyStore that holds the single X.509 certificate read from the asset,
     * under the alias "ca". The store must be loaded with null first so that it is initialised
     * empty before an entry is added. Passing anything but a LocalAssetSpec makes require throw
     * IllegalArgumentException.
     */
    private fun loadCaKeyStore(context: Context, specs: TrustSpecs) : KeyStore {
        require(specs is TrustSpecs.LocalAssetSpec)
        val caCert : Certificate
        val caCf = CertificateFactory.getInstance("X.509")
        var stream: InputStream? = null
        try {
            stream = context.assets.open(specs.assetId)
            caCert = caCf.generateCertificate(stream)
            LanriLorLogger.debug(TAG2, "ca=" + (caCert as X509Certificate).subjectDN)
            return KeyStore.getInstance(KeyStore.getDefaultType())
                    .also { ks ->
                        ks.load(null, null)
                        ks.setCertificateEntry("ca", caCert)
            }
        } finally {
            stream?.close()
        }
    }

    /**
     * Loads a password-protected PKCS12 store from the asset. Any failure, including a wrong
     * password, becomes a RuntimeException, and the stream is closed quietly either way.
     */
    private fun loadTrustStore(context: Context, specs : TrustSpecs) : KeyStore {
        require(specs is TrustSpecs.LocalAssetPasswordSpec)
        var inputStream: InputStream? = null
        return try {
            val keyStore = KeyStore.getInstance("PKCS12")
            inputStream = context.assets.open(specs.assetId)
            val password = specs.password.toCharArray()
            keyStore.load(inputStream, password)
            keyStore
        } catch (e: Exception) {
            throw RuntimeException("could not load auto discovery trust store", e)
        }
        finally {
            IoUtils.closeQuietly(inputStream)
        }
    }

    /**
     * Returns the first X509TrustManager from a default-algorithm TrustManagerFactory initialised
     * with the asset keystore. It returns null when the factory throws or offers none, but throws
     * for an unsupported spec type.
     */
    open fun findTrustManager(context: Context): X509TrustManager? {
        val keyStore = when (trustSpecs) {
            is TrustSpecs.LocalAssetPasswordSpec -> {loadTrustStore(context, trustSpecs)}
            is TrustSpecs.LocalAssetSpec -> {loadCaKeyStore(context, trustSpecs)}
            else -> {throw IllegalArgumentException("Invalid trust specs")}
        }

        try {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(keyStore)
            (factory.trustManagers.find { it is X509TrustManager } as? X509TrustManager)?.let { return it }
        } catch (e: Exception) {
            LanriLorLogger.errorWithThrowable(TAG2, "Could not create trust manager from asset credentials", e)
            return null
        }
        LanriLorLogger.warn(TAG2, "A valid local trust manager was not found")
        return null
    }
}
