/*
 * Adapts CryptoWrapper to the shared OpenSSLCryptUtil instance. Streaming work starts with
 * createContext, and the Long handle it returns is then passed to update and doFinal. The string
 * methods reach the instance through getCryptUtil, which creates it from a Context on first use.
 * They key both directions with the legacy device id from KeyUtils. decryptString uses only a
 * static hash call.
 */
package app.crypto2

import android.content.Context
import android.util.Base64
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil
import com.lanrilor.integration.crypto.CryptoWrapper
import app.keys.KeyUtils

internal class OpenSslCryptoWrapper : CryptoWrapper {

    /**
     * createContext, update and doFinal reach the shared instance through !!, so they throw unless getCryptUtil has
     * already created it.
     */
    override fun createContext(mode: CryptoWrapper.Mode, key: ByteArray): Long {
        return OpenSSLCryptUtil.getInstance()!!.initCipherContext(mode.toCipherMode(), key)
    }

    override fun update(context: Long, data: ByteArray, length: Int): ByteArray {
        return OpenSSLCryptUtil.getInstance()!!.cipherUpdate(context, data, length)
    }

    override fun doFinal(context: Long): ByteArray {
        return OpenSSLCryptUtil.getInstance()!!.cipherFinal(context)
    }

    /**
     * decryptStringWithContext and encryptString pass the same legacy device id as the key argument; change both together.
     */
    override fun decryptStringWithContext(string: String, context: Context): String {
        return getCryptUtil(context)
                .decodeAndDecryptString(string, KeyUtils.getLegacyDeviceId(context))
    }

    override fun decryptString(string: String): String {
        // This hashes and does not decrypt: the SHA-256 digest is Base64-encoded with NO_WRAP, so
        // the result is a single line and cannot be turned back into the input.
        val sha = OpenSSLCryptUtil.sha256Hash(string)
        return Base64.encode(sha, Base64.NO_WRAP).toString(Charsets.UTF_8)
    }

    override fun encryptString(string: String, context: Context): String {
        return getCryptUtil(context)
                .encryptAndEncodeString(string, KeyUtils.getLegacyDeviceId(context))
    }

    /* Util */

    fun getCryptUtil(context: Context): OpenSSLCryptUtil {
        // Only the first call creates the instance; later calls reuse it and their context goes
        // unused.
        if (OpenSSLCryptUtil.getInstance() == null) {
            OpenSSLCryptUtil.createInstance(context)
        }
        return OpenSSLCryptUtil.getInstance()!!
    }

    /**
     * Encrypt maps to 1 and Decrypt to 0 for initCipherContext; adding a Mode value means adding a
     * branch before this when compiles.
     */
    fun CryptoWrapper.Mode.toCipherMode(): Int {
        return when (this) {
            CryptoWrapper.Mode.Encrypt -> 1
            CryptoWrapper.Mode.Decrypt -> 0
        }
    }
}
