/*
 * Shares the stored credentials for an identifier with peers and stores the credentials it
 * receives. On the sending side, fetchLocalDataWithParams takes the identifier from the first
 * param, and buildBundle packs it with either a base64 PKCS12 keystore or a base64 array of
 * certificates. The keystore form is used when the identifier has several entries, the certificate
 * array otherwise. fetchLocalData without params sends nothing. On the receiving side,
 * applyPeerData reverses this and checks certificates with CertChainVerifier before they reach the
 * SDK keystore. Both directions use the same keystore password field, so both ends must agree on
 * it.
 */
package app.p2p

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import app.util.Logger as LanriLorLogger
import app.util.CertChainVerifier
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.storage.SDKKeyStore
import com.lanrilor.storage.SDKKeyStoreUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CredentialChannel(context: Context) : AbstractP2PChannel(
    context, Looper.getMainLooper()), KoinComponent {

    /**
     * Used to store and load the PKCS12 stream and to read its key entries. A peer that packs the
     * keystore with a different value fails to load it, and applyPeerData then returns false.
     */
    private val keystorePassword = "channel"
    private val keystoreKey = "Keystore"
    private val identifierKey = "Identifier"
    private val certificateKey = "Certificate"

    override fun getId(): String {
        return buildChannelId(appContext)
    }

    override fun getName(): String {
        return NAME
    }

    override fun fetchLocalData(timeout: Int, unit: TimeUnit?): Bundle? {
        return null
    }

    override fun fetchLocalDataWithParams(
        timeout: Int,
        unit: TimeUnit?,
        params: Array<String>?
    ): Bundle? {
        // Only the first param is read. Null params give a null bundle.
        val bundle: Bundle? = params?.let { buildBundle(params[0]) }
        return bundle
    }

    override fun shouldMerge(first: Bundle?, second: Bundle?): Boolean {
        return true
    }

    override fun applyPeerData(peerData: Bundle?): Boolean {
        peerData?.let {
            try {
                val peerKeystoreByte: String? = peerData.getString(keystoreKey)
                // A bundle without an identifier is rejected before anything is parsed or stored.
                val identifer = peerData.getString(identifierKey) ?: return false
                // The keystore form takes precedence. When a non-empty keystore string is present,
                // the certificate array is never read.
                if (!TextUtils.isEmpty(peerKeystoreByte)) {
                    val peerKeyStore: KeyStore = KeyStore.getInstance("PKCS12")
                    peerKeystoreByte?.let {
                        val input = ByteArrayInputStream(Base64.decode(it, Base64.DEFAULT))
                        peerKeyStore.load(input, keystorePassword.toCharArray())
                    }
                    // One invalid entry rejects the whole keystore, so nothing from it is stored.
                    if (!validateKeyStore(peerKeyStore)) {
                        return false
                    }
                    SDKKeyStoreUtils().storeKeyStoreEntries(identifer, peerKeyStore, keystorePassword.toCharArray())
                    LanriLorLogger.info(TAG,"Saved keystore through P2P $identifer")
                    return true
                }
                // In the certificate form, invalid certificates are skipped one at a time while
                // valid ones are stored. True is still returned when none were stored, for example
                // when the array is empty.
                val certificatesBase = peerData.getStringArray(certificateKey) ?: return false
                for(certificateBase in certificatesBase) {
                val certificateBytes = Base64.decode(certificateBase, Base64.DEFAULT)
                val certificate = CertChainVerifier.parseCertificate(certificateBytes)
                    if (CertChainVerifier.isValid(certificate)) {
                        //Comment: Stores received certificate through P2P
                        getKeyStore().storeEntry(identifer,
                            SDKKeyStore.Entry.CertificateEntry(certificate = certificate!!))
                    }
                }
                LanriLorLogger.info(TAG,"Saved certificate through P2P $identifer")
                return true
            } catch (exception: Exception) {
                LanriLorLogger.warn(TAG,"Failed to save cert through p2p ${exception.message}")
            }
        }
        return false
    }

    override fun isPersistent(): Boolean {
        return true
    }

    /**
     * The keystore is resolved from Koin on every call and is not cached.
     */
    private fun getKeyStore() : SDKKeyStore {
        return get<SDKContext>().keyStore
    }

    /**
     * Key entries can only be read with password protection, while trusted-certificate entries are
     * read with null protection. For private keys, only the first certificate of the chain is
     * checked. Entries of any other type pass without a check.
     */
    private fun validateKeyStore(peerKeyStore : KeyStore) : Boolean {
        peerKeyStore.aliases().iterator().forEach {
            val protection = if (peerKeyStore.isKeyEntry(it))
                KeyStore.PasswordProtection(keystorePassword.toCharArray()) else null
            val peerEntry = peerKeyStore.getEntry(it, protection)
            if (peerEntry is KeyStore.PrivateKeyEntry) {
                val peerCert = peerEntry.certificateChain[0] as X509Certificate
                if (!CertChainVerifier.isValid(peerCert))
                    return false
            } else if (peerEntry is KeyStore.TrustedCertificateEntry) {
                val peerCert = peerEntry.trustedCertificate as X509Certificate
                if (!CertChainVerifier.isValid(peerCert))
                    return false
            }
        }
        return true
    }

    /**
     * Returns null when the identifier has no entry, or when the failure happens before the bundle
     * is created. If the prefixed keystore is null, the bundle holds only the identifier.
     */
    private fun buildBundle(identifier: String): Bundle? {
        var bundle: Bundle? = null
        try {
            if (getKeyStore().hasEntry(identifier)) {
                bundle = Bundle()
                bundle.putString(identifierKey, identifier)
                if(getKeyStore().hasMultipleEntries(identifier)) {
                    val pkcs12Stream = ByteArrayOutputStream()
                    val pkcs12KeyStore = SDKKeyStoreUtils().buildPrefixedKeyStore(identifier)
                    if (pkcs12KeyStore != null) {
                        pkcs12KeyStore.store(pkcs12Stream, keystorePassword.toCharArray())
                        // Flag 0 is Base64.DEFAULT, which matches the decoding in applyPeerData.
                        bundle?.putString(keystoreKey, Base64.encodeToString(pkcs12Stream.toByteArray(), 0))
                    }
                }
                else {
                    val certificateMap = SDKKeyStoreUtils().getCertificateMap(identifier)
                    val certificateList = ArrayList<String>()
                    // A null map throws here. The catch then returns the bundle that already holds
                    // the identifier but no certificates.
                    for (entry in certificateMap!!) {
                        val encodedCertificate: String = Base64.encodeToString(entry.value.encoded, Base64.DEFAULT)
                        certificateList.add(encodedCertificate)
                    }
                    bundle?.putStringArray(certificateKey, certificateList.toTypedArray())
                }
            }
        } catch (exception: Exception) {
            LanriLorLogger.warn(TAG,"Failed creating bundle ${exception.message}")
        }
        return bundle
    }

    companion object {
        private const val TAG = "CredentialChannel"
        private const val ID_SUFFIX = "credential_channel"
        const val NAME = "CredentialChannel"

        @JvmStatic
        fun buildChannelId(context: Context): String {
            return (Uri.parse(getPreferences(context).getString("host", "")?.lowercase(Locale.getDefault())!!.let {
                if (it.startsWith("http")) it else "https://$it"
            }).host ?: "") +
                    getPreferences(context).getString("groupId", "") +
                    ID_SUFFIX
        }
    }
}
