package com.lanrilor.net.escrowgateway

import android.net.Uri
import android.util.Base64
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil
import com.lanrilor.net.HMACHeader
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.storage.DefaultSDKKeyStore
import com.lanrilor.storage.SDKKeyStore
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.util.Logger

/**
 * Client for the escrow gateway S/MIME flow. A POST starts a request. A 200 reply carries the
 * certificates, and a 202 reply is later polled with sendGetRequest. Every request is signed with
 * an HMAC header built from the server key, groupId and deviceId.
 */
class SMIMECertRequestViaEscrowGateway(
    val url: String,
    val groupId: String,
    val deviceId: String
) : KoinComponent {

    private val TAG = "SMIMECertRequestViaEscrowGateway"
    private val payloadHashKey = "payload_hash"
    private val pkcs12Key = "pkcs12"
    private val passwordKey = "password"
    private val subjectNameKey = "subject_name"
    private val thumbprintKey = "thumbprint"
    val keystorePassword = "KEYSTORE_PASSWORD".toCharArray()

    enum class Version(val value: Int) {
        VERSION_1(1),
        VERSION_2(2)
    }

    data class CertificateInfo(val alias: String, val thumbPrint: String, val subjectCN: String)
    data class Response(var statusCode: Int,
                        var correlationId: String? = null,
                        var payloadHash: String? = null,
                        var encryption: List<CertificateInfo>? = null,
                        var signing: List<CertificateInfo>? = null,
                        var archived: List<CertificateInfo>? = null)

    /**
     * Creates a self-signed key pair and stores it as a key entry under [KEYSTORE_ALIAS]
     * in the SDK key store, unless such an entry already exists.
     */
    private fun createKeyPairIfAbsent() {
        Logger.debug(TAG, "Initializing keystore for escrow gateway")
        val storage: DefaultSDKKeyStore = get()
        /**
         * The check and the creation run under this instance's lock, so concurrent calls on one
         * object create at most one key pair.
         */
        synchronized(this) {
            if (!storage.hasEntry(KEYSTORE_ALIAS)) {
                Logger.debug(TAG, "Escrow gateway is called for the first time, creating keypair")
                val openSSLCrypUtil: OpenSSLCryptUtil = get()
                val pkcs12: ByteArray = openSSLCrypUtil.createRSAKeyPairWithSelfSignedCertificate("Examplecorp self-signed key for escrow gateway", 365)
                storeKeyStoreEntry(pkcs12, keystorePassword, KEYSTORE_ALIAS)
            }
        }
    }

    /**
     * Wrapper method that appends the given string as the [payload hash] query parameter to the supplied string of URL.
     */
    private fun appendPayloadHash(url: String, payloadHash: String): String {
        // Uri.Builder encodes the value and keeps any existing query, so "?a=1" becomes
        // "?a=1&payload-hash=abc". The parameter name uses a hyphen, while the JSON key uses an
        // underscore.
        return Uri.parse(url).buildUpon().appendQueryParameter("payload-hash", payloadHash).toString()
    }

    /**
     * Returns an empty list for an empty array or an unsupported type rather than throwing. Each
     * certificate is stored in the SDK key store under its thumbprint.
     */
    private fun parseCertificateInfos(any: Any): List<CertificateInfo> {
        val certificates = mutableListOf<CertificateInfo>()
        if (any is JSONObject) {
            Logger.debug(TAG, "Create CertificateInfo from JSONObject")
            // Flag 0 is Base64.DEFAULT.
            val pkcs12 = Base64.decode(any.getString(pkcs12Key), 0)
            val password = any.getString(passwordKey).toCharArray()
            val alias = storeKeyStoreEntry(pkcs12, password, any.getString(thumbprintKey))
            certificates.add(CertificateInfo(alias, any.getString(thumbprintKey), any.getString(subjectNameKey)))
        } else if (any is JSONArray) {
            Logger.debug(TAG, "Create CertificateInfo from JSONArrayObject. Array length: ${any.length()}")
            for(index in 0 until any.length()) {
                val item = any.getJSONObject(index)
                val pkcs12 = Base64.decode(item.getString(pkcs12Key), 0)
                val password = item.getString(passwordKey).toCharArray()
                val alias = storeKeyStoreEntry(pkcs12, password, item.getString(thumbprintKey))
                certificates.add(CertificateInfo(alias, item.getString(thumbprintKey), item.getString(subjectNameKey)))
            }
        } else {
            Logger.debug(TAG, "Unable to parse JSON object, unsupported object type")
        }
        return certificates
    }

    /**
     * Wrapper method that loads the given array of bytes as a PKCS12 KeyStore in type and creates an object holding KeyStore.
     *
     * @param p12  KeyStore content in ByteArray
     * @param pwd  KeyStore password
     * @return  a KeyStore instance loaded from the PKCS12 bytes with the supplied KeyStore password
     *
     * @throws RuntimeException when error occurs in memory of KeyStore instance, reading/ writing KeyStore, I/O error or cryptographic algorithm does not exist
     *                          or Loading of KeyStore fails
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun loadPkcs12KeyStore(p12: ByteArray, pwd: CharArray): KeyStore {
        return try {
            val keyStore: KeyStore = KeyStore.getInstance("PKCS12")
            keyStore.load(ByteArrayInputStream(p12), pwd)
            keyStore
        } catch(e: java.lang.Exception) {
            // Every failure, including a wrong password, surfaces as RuntimeException.
            throw RuntimeException("Could not save PKCS12 to keystore", e)
        }
    }

    /**
     * Parses the body of a successful HTTP response from the escrow gateway.
     * The certificate data is decrypted with the private key stored under [KEYSTORE_ALIAS]
     * and the received certificates are stored in the SDK key store.
     *
     * @param status  the HTTP status code
     * @param responseJson  the JSON response
     * @return  the [Response] holding the status code, the payload hash and the received certificates
     *
     * @throws RuntimeException when error occurs in memory of KeyStore instance reading/ writing keys within the keystore or
     *                          cryptographic algorithm does not exist
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun parseResponse(status: Int, responseJson: ByteArray): Response {
        val response = Response(status)
        Logger.debug(TAG, "Parsing response")
        val storage: DefaultSDKKeyStore = get()
        val keyEntries = storage.getEntries(KEYSTORE_ALIAS)
        // Only the first entry under KEYSTORE_ALIAS is used. If there is no entry, the cast
        // throws, so createKeyPairIfAbsent must have run first.
        val keyEntry: SDKKeyStore.Entry.KeyEntry = keyEntries?.get(0) as SDKKeyStore.Entry.KeyEntry
        val ResponseJSONObject = JSONObject(String(responseJson, Charsets.UTF_8))
        val encryptionCertificatePayloadBytes: ByteArray =
            Base64.decode(ResponseJSONObject.get("encryption_certificate_data").toString(), 0)
        val openSSLCrypUtil: OpenSSLCryptUtil = get()
        val decryptedPayloadBytes = openSSLCrypUtil.decryptPKCS7(encryptionCertificatePayloadBytes, keyEntry.privateKey)
        // The payload hash comes from the outer, unencrypted JSON. A missing "payload_hash" key
        // throws JSONException.
        response.payloadHash = ResponseJSONObject.get(payloadHashKey).toString()
        // A decrypted payload without "smime_certificates" throws JSONException. Each of the three
        // lists stays null when its key is absent.
        val smimeCertificationJSONObject = JSONObject(String(decryptedPayloadBytes, Charsets.UTF_8)).getJSONObject("smime_certificates")
        if(smimeCertificationJSONObject.has("encryption")) {
            response.encryption = parseCertificateInfos(smimeCertificationJSONObject.get("encryption"))
        }
        if(smimeCertificationJSONObject.has("signing")) {
            response.signing = parseCertificateInfos(smimeCertificationJSONObject.get("signing"))
        }
        if(smimeCertificationJSONObject.has("archived")) {
            // "archived" must be a JSON array. An object there throws JSONException, while
            // "encryption" and "signing" accept either form.
            val archivedJSONArray = smimeCertificationJSONObject.getJSONArray("archived")
            response.archived = parseCertificateInfos(archivedJSONArray)
        }
        return response
    }

    /**
     * Wrapper method that stores a KeyStore as an KeyEntry in the user keystore.
     *
     * @param [p12]  KeyStore content in ByteArray
     * @param [pwd]  KeyStore password
     * @param [identifier]  The unique identifier to tie this key entry with in the devices SDKKeyStore (keystore)
     * @return the alias to an entry in the given key store.
     * @throws IllegalStateException when the KeyStore is empty or doesn't contain a private key
     * @throws RuntimeException when error occurs in memory of KeyStore instance reading/ writing keys within the keystore or
     *                          cryptographic algorithm does not exist
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @Throws(IllegalStateException::class)
    fun storeKeyStoreEntry(p12: ByteArray, pwd: CharArray, identifier: String): String {
        // Stores only the first private key entry found, under identifier. The returned alias is
        // the alias inside the PKCS12, not identifier.
        val p12KeyStore: KeyStore = loadPkcs12KeyStore(p12, pwd)
        // An empty store and a store without a private key raise different messages.
        if (p12KeyStore.aliases().hasMoreElements()) {
            val aliases = p12KeyStore.aliases().toList()
            for(alias in aliases) {
                // Certificate entries take no password, so only key entries are read with one.
                val entry = if (p12KeyStore.isKeyEntry(alias)) p12KeyStore.getEntry(alias, KeyStore.PasswordProtection(pwd)) else null
                if (entry is KeyStore.PrivateKeyEntry) {
                    val storage: DefaultSDKKeyStore = get()
                    storage.storeEntry(identifier, SDKKeyStore.Entry.KeyEntry(alias,
                            entry.privateKey, entry.certificateChain))
                    return alias
                }
            }
            throw IllegalStateException("KeyStore doesn't contain private key")
        } else {
            throw IllegalStateException("KeyStore can't be empty")
        }
    }

    /**
     * Responsible for sending [SMIMECertificateGETMessage] along with its request body and retrieving the [Response]
     * of the GET request made earlier through [SMIMECertificatePostMessage]
     *
     * @param correlationId  This is the tickedId, that is stored somewhere, in order for us to
     *                         query the status of an pending response in the future
     * @param payloadHash  An unique identifier of the payload sent in the POST request
     * @return Response to the GET request
     *
     * @throws IllegalStateException when CorrelationId is empty. Make sure to call send() before calling checkForResponse.
     */
    @Suppress("unused")
    @Throws(IllegalStateException::class)
    fun sendGetRequest(correlationId: String, payloadHash: String): Response {
        // An empty id is rejected before any network call is made.
        return if (correlationId.isNotEmpty()) {
            Logger.debug(TAG, "Sending GET request")
            val getMessage = SMIMECertificateGETMessage(appendPayloadHash(url, payloadHash), correlationId)
            getMessage.setHMACHeader(HMACHeader(get<SDKDataModel>().key, groupId, deviceId))
            getMessage.send()
            val responseCode: Int = getMessage.responseStatusCode
            var response: Response
            // Only a 200 reply is parsed. Any other status returns just the code and the
            // correlation id, with no certificates.
            if (responseCode == 200) {
                Logger.debug(TAG, "GET request is successful with status code $responseCode")
                response = parseResponse(responseCode, getMessage.responsePayload)
                response.correlationId = correlationId
            } else {
                Logger.debug(TAG, "GET request failed with status code $responseCode")
                // The second positional argument is correlationId.
                response = Response(responseCode, correlationId)
            }
            response
        } else {
            /**
             * Correlation Id is required for checkForResponse method
             */
            throw IllegalStateException("CorrelationId can't be empty. Make sure to call send() before calling checkForResponse")
        }
    }

    /**
     * Send [SMIMECertificatePostMessage] with the version provided.
     *
     * @param version  Version of the payload, the payload will differ based on the version provided.
     * @return the [Response] whose correlationId is the session id used to keep track of the POST request
     */
    fun sendPostRequest(version: Version): Response {
        // The key pair must exist before the POST, because parseResponse decrypts the gateway
        // reply with the private key stored under KEYSTORE_ALIAS.
        createKeyPairIfAbsent()
        Logger.debug(TAG, "Sending POST request")
        // A new session id is made for every POST. It is returned as correlationId in every
        // branch, so the caller can poll with sendGetRequest even after a failure status.
        val sessionId = UUID.randomUUID().toString()
        val postMessage = SMIMECertificatePostMessage(url, sessionId, version)
        postMessage.setHMACHeader(HMACHeader(get<SDKDataModel>().key, groupId, deviceId))
        postMessage.send()
        val responseCode: Int = postMessage.responseStatusCode
        val response: Response =
            when (responseCode) {
                200 -> {
                    Logger.debug(TAG, "POST request is successful with status code $responseCode")
                    val localResponse = parseResponse(responseCode, postMessage.responsePayload)
                    localResponse.correlationId = sessionId
                    localResponse
                }
                202 -> { // Certificate Request has been received and PendingResponse is active
                    // Send a Get request to fetch the certificates
                    Logger.debug(TAG, "POST request is successful, response is pending")
                    // Only payload_hash is read from a 202 body. It is needed later for the GET
                    // query, and if it is missing, JSONException is thrown.
                    val localResponse = JSONObject(String(postMessage.responsePayload, Charsets.UTF_8))
                    Response(responseCode, correlationId = sessionId, payloadHash = localResponse.get(payloadHashKey).toString())
                }
                else -> {
                    Logger.debug(TAG, "POST request failed with status code $responseCode")
                    // The second positional argument is correlationId, so the session id is still
                    // returned on failure.
                    Response(responseCode, sessionId)
                }
            }
        return response
    }

    companion object {
        const val KEYSTORE_ALIAS = "escrowGateway"
    }
}
