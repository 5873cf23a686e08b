/*
 * Keeps private keys and certificates in a provider keystore, while sdkCertificateStore holds the
 * index that maps each identifier to records of (id, identifier, optional sub-alias) and their
 * usages. Each lookup asks the index for records, rebuilds the keystore alias as identifier or
 * identifier-subAlias, then reads the keystore. A ReentrantReadWriteLock guards the keystore and
 * index together. After a store or removal, listeners are told asynchronously, outside the lock.
 */
package com.lanrilor.storage

import app.koin.AppMarker
import app.util.Logger
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.cert.CertificateException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@AppMarker
class DefaultSDKKeyStore(val sdkCertificateStore: SDKCertificateStore) : SDKKeyStore, KoinComponent {
    private val TAG = DefaultSDKKeyStore::class.java.simpleName
    /**
     * Loading with a null stream and password initializes the keystore without reading any data;
     * KeyStore rejects other calls until it has been loaded.
     */
    private val keyStore = KeyStore.getInstance("AWKeyStore").apply {
        load(null, null)
    }
    private val lock: ReadWriteLock = ReentrantReadWriteLock()

    /**
     * A synchronized set lets add and remove come from any thread, but iteration must still hold
     * its monitor, which fireKeyStoreChanged does.
     */
    private val listeners: MutableSet<SDKKeyStore.Listener> = Collections.synchronizedSet(HashSet())

    override fun getEntries(identifier: String): List<SDKKeyStore.Entry>? {
        try {
            lock.readLock().lock()
            // Returns null when the index has no records for the identifier; otherwise each record
            // becomes one entry, in index order.
            return sdkCertificateStore.getCertificatesByIdentifier(identifier)?.mapNotNull {
                val entryAlias = if (it.third != null) {
                    "${it.second}-${it.third}"
                } else {
                    it.second
                }
                // A record with no private key under its alias is read back as a certificate
                // entry; a missing certificate or failed cast throws, and the catch below turns
                // that into null.
                when (val key = keyStore.getKey(entryAlias, null)) {
                    null -> keyStore.getCertificate(entryAlias).run {
                        SDKKeyStore.Entry.CertificateEntry(entryAlias, this as X509Certificate)
                    }
                    else -> (key as PrivateKey).let { privateKey ->
                        val certificateChain = keyStore.getCertificateChain(entryAlias)
                        SDKKeyStore.Entry.KeyEntry(
                            entryAlias,
                            privateKey,
                            certificateChain
                        )
                    }
                }
            } ?: return null
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "Unable to retrieve entries with Identifier $identifier", e)
        } finally {
            lock.readLock().unlock()
        }
        return null
    }

    override fun isValid(identifier: String): Boolean {
        // A null from getEntries gives false, and an empty list passes; any certificate that is
        // expired or not yet valid at the current time gives false, while other exceptions
        // propagate.
        val entries = getEntries(identifier) ?: return false

        try {
            entries.forEach { entry ->
                val cert = when (entry) {
                    is SDKKeyStore.Entry.KeyEntry -> entry.certificateChain[0] as X509Certificate
                    is SDKKeyStore.Entry.CertificateEntry -> entry.certificate
                }
                cert.checkValidity()
            }
        } catch (e: CertificateExpiredException) {
            return false
        } catch (e: CertificateNotYetValidException) {
            return false
        }

        return true
    }

    @Throws(
        CertificateException::class,
        KeyStoreException::class,
        JSONException::class,
        NoSuchAlgorithmException::class,
        IOException::class
    )
    override fun storeCertificateResponse(identifier: String, certificateResponse: JSONObject) {
        // Delegates to SDKKeyStoreUtils resolved through Koin, without taking this class's lock.
        get<SDKKeyStoreUtils>().saveCertificateResponse(identifier, certificateResponse)
    }

    override fun clear() {
        try {
            Logger.infoWithArgs(TAG, "Clearing SDK KeyStore")
            // The write lock is reentrant, so removeEntry can take it again for each alias without
            // blocking.
            lock.writeLock().lock()
            // getAliases takes the read lock while this thread holds the write lock, which
            // ReentrantReadWriteLock allows; each removeEntry also notifies listeners for its
            // identifier.
            getAliases().forEach {
                removeEntry(it)
            }
        } finally {
            lock.writeLock().unlock()
        }
    }

    override fun removeEntries(identifier: String) {
        removeEntry(identifier)
    }

    override fun containsEntry(identifier: String): Boolean {
        return hasEntry(identifier)
    }

    override fun getAliases(): Set<String> {
        try {
            lock.readLock().lock()
            return sdkCertificateStore.getIdentifiers()
        } finally {
            lock.readLock().unlock()
        }
    }

    override fun getKeyStore(identifier: String): KeyStore? {
        return get<SDKKeyStoreUtils>().buildPkcs12KeyStore(identifier)
    }

    override fun getKeyStoreByUsage(type: SDKKeyStore.CertificateUsage): KeyStore? {
        try {
            lock.readLock().lock()
            // Copies the matching entries into a fresh in-memory PKCS12 keystore under the same
            // aliases; null means no records for that usage or a failure that was logged.
            return sdkCertificateStore.getCertificatesByUsage(type)?.let {
                KeyStore.getInstance("PKCS12").also { keyStore ->
                    keyStore.load(null)
                    it.forEach { certAlias ->
                        val alias = buildEntryAlias(certAlias)
                        val entry = this@DefaultSDKKeyStore.keyStore.getEntry(alias, null)
                        keyStore.setEntry(alias, entry, null)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "Unable to retrieve certificates with key usage $type", e)
        } finally {
            lock.readLock().unlock()
        }
        return null
    }

    override fun storeEntry(identifier: String, entry: SDKKeyStore.Entry) {
        try {
            lock.writeLock().lock()
            // The keystore write comes before the index update, so if setKeyEntry or
            // setCertificateEntry throws, the index is left unchanged.
            when (entry) {
                is SDKKeyStore.Entry.KeyEntry -> {
                    keyStore.setKeyEntry(
                        "$identifier-${entry.alias}",
                        entry.privateKey,
                        null,
                        entry.certificateChain
                    )
                    sdkCertificateStore.addIdentifier(identifier, entry.alias)
                    // Usages are derived from the first certificate of the chain, which is taken
                    // as the entry's own certificate.
                    sdkCertificateStore.addCertificateUsages(identifier, entry.alias, entry.certificateChain[0])
                }
                is SDKKeyStore.Entry.CertificateEntry -> {
                    // A certificate entry without a sub-alias is stored under the bare identifier,
                    // matching how buildEntryAlias rebuilds the alias from a record whose third
                    // field is null.
                    val alias = if (entry.alias == null) {
                        identifier
                    } else {
                        "$identifier-${entry.alias}"
                    }
                    keyStore.setCertificateEntry(alias, entry.certificate)
                    sdkCertificateStore.addIdentifier(identifier, entry.alias)
                    sdkCertificateStore.addCertificateUsages(identifier, entry.alias, entry.certificate)
                }
            }
        } catch (e: java.security.KeyStoreException) {
            Logger.errorWithThrowable(TAG, "Unable to store key-entry with Identifier $identifier", e)
            // Any exception leaves the method before listeners are notified; only
            // KeyStoreException is logged here.
            throw e
        } finally {
            lock.writeLock().unlock()
        }
        fireKeyStoreChanged(identifier)
        Logger.infoWithArgs(TAG, "Successfully saved entry with Identifier $identifier to SDK KeyStore")
    }

    override fun addListener(listener: SDKKeyStore.Listener) {
        listeners.add(listener)
    }

    override fun getCertificateAuthorities(): List<X509Certificate>? {
        try {
            lock.readLock().lock()
            // Each record with CA usage is resolved to its certificate; null comes from no records
            // or from a logged KeyStoreException.
            return sdkCertificateStore.getCertificatesByUsage(SDKKeyStore.CertificateUsage.CA_CERTIFICATE)?.map {
                val alias = buildEntryAlias(it)
                keyStore.getCertificate(alias) as X509Certificate
            }
        } catch (e: java.security.KeyStoreException) {
            Logger.errorWithThrowable(TAG, "Unable to retrieve CA certificates from keyStore", e)
        } finally {
            lock.readLock().unlock()
        }
        return null
    }

    override fun hasMultipleEntries(identifier: String): Boolean {
        try {
            lock.readLock().lock()
            // True for more than one record, or for a single record that carries a sub-alias: a
            // lone record (1, "id", null) gives false, while (1, "id", "leaf") gives true.
            return sdkCertificateStore.getCertificatesByIdentifier(identifier)?.run {
                if (size > 1) {
                    true
                } else {
                    get(0).third != null
                }
            } ?: false
        } finally {
            lock.readLock().unlock()
        }
    }

    override fun getLeafCertificate(identifier: String): X509Certificate? {
        val entries = getEntries(identifier) ?: return null
        if (entries.isEmpty()) return null
        return when (val entry = entries[0]) { // TODO: The assumption is that entry[0] is leaf.
            is SDKKeyStore.Entry.KeyEntry -> entry.certificateChain[0] as X509Certificate
            is SDKKeyStore.Entry.CertificateEntry -> entry.certificate
        }
    }

    override fun hasEntry(identifier: String): Boolean {
        // Answers from the index alone, so a record still counts even if its keystore entry is
        // gone.
        return sdkCertificateStore.getCertificatesByIdentifier(identifier) != null
    }

    override fun removeListener(listener: SDKKeyStore.Listener) {
        listeners.remove(listener)
    }

    private fun fireKeyStoreChanged(identifier: String) {
        // A new scope is made per call and the launch is not awaited, so listeners run on a
        // Default-dispatcher thread after this method has returned.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            // Copying under the set's monitor lets listeners add or remove themselves during
            // callbacks without disturbing the iteration.
            val snapshot = synchronized(listeners) { listeners.toList() }
            snapshot.forEach {
                it.onKeyStoreChanged(identifier)
            }
        }
    }

    override fun removeEntry(identifier: String): Boolean {
        var success = false
        try {
            lock.writeLock().lock()
            // No records means nothing to delete and no notification; the finally block still
            // releases the lock.
            sdkCertificateStore.getCertificatesByIdentifier(identifier)?.forEach { certificate ->
                val alias = buildEntryAlias(certificate)
                keyStore.deleteEntry(alias)
                // success holds only the last record's result: if the first removal succeeds and
                // the last fails, the method returns false.
                success = sdkCertificateStore.removeCertificate(certificate.first)
                Logger.infoWithArgs(TAG, "remove entry with Identifier $identifier from SDK KeyStore $success")
            } ?: return false
        } catch (e: java.security.KeyStoreException) {
            Logger.errorWithThrowable(TAG, "Unable to remove certificates from keyStore with Identifier $identifier", e)
        } finally {
            lock.writeLock().unlock()
        }
        // Also reached after a logged KeyStoreException, so listeners are notified even when
        // deletion stopped partway.
        fireKeyStoreChanged(identifier)

        return success
    }

    /**
     * Rebuilds the keystore alias from an index record: ("abc", null) gives "abc", and ("abc",
     * "leaf") gives "abc-leaf".
     */
    private fun buildEntryAlias(certificate: Triple<Int, String, String?>): String {
        return if (certificate.third == null) {
            certificate.second
        } else {
            "${certificate.second}-${certificate.third}"
        }
    }
}
