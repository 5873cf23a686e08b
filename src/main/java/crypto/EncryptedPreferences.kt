/*
 * Stores preference entries in a private SharedPreferences file, keyed by Base64 SHA-256 hashes of
 * the caller's keys and holding AES-GCM encrypted values. Reads go through readValue, which hashes
 * the key, decrypts the stored string and converts it to the requested type. Writes go through
 * EncryptedEditor, which turns each typed value into a string before encrypting it. The AES key is
 * created lazily on first use, RSA-wrapped by CryptoKeys and stored in the same file under the
 * hashed reserved name CryptoKeys.ALIAS + ".key", then unwrapped on later runs.
 */
package crypto

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey

/***********************
 *
 * An implementation of SharedPreferences that encrypts key and values
 *
 * The system keystore is used to store a public/private key pair
 *
 * The preferences are stored in a file and uses the Android shared preferences provider.
 * The NameValuePairs are encrypted using AES
 * -- The key is encrypted one-way using SHA-256
 *      *** Since read/write operations are requested with the key (cleartext), the key is hashed
 *          each time.  When writing an entry to the shared preferences provider, the hash of the key is saved.
 * -- The value is encrypted
 *
 ************************/
class EncryptedPreferences(appContext: Context) : SharedPreferences {

    val context = appContext

    /**
     * The file name is the keystore alias, and the wrapped AES key shares this file with every
     * hashed entry.
     */
    val prefs = appContext.getSharedPreferences(CryptoKeys.ALIAS, Context.MODE_PRIVATE)

    fun decrypt(value: String): String {

        // The stored value is the 12-byte IV followed by the cipher text
        val buff = ByteBuffer.wrap(Base64.decode(value, Base64.DEFAULT))
        // Twelve bytes, the IV length encrypt writes; a decoded value shorter than this makes
        // buff.get throw.
        val iv = ByteArray(12)

        buff.get(iv)

        val cipherText = ByteArray(buff.remaining())
        buff.get(cipherText)

        val aesGcm = Cipher.getInstance("AES/GCM/NoPadding")
        // The first access to secretKey here runs getOrCreateKey.
        aesGcm.init(Cipher.DECRYPT_MODE, secretKey, gcmParameterSpec(iv))

        // GCM checks its tag in doFinal, so a value altered in storage or encrypted under another
        // key throws instead of returning text.
        return String(aesGcm.doFinal(cipherText), Charsets.UTF_8)
    }

    fun encrypt(value: String): String {
        // A fresh random IV on each call, so encrypting the same text twice gives different stored
        // strings.
        val iv = ByteArray(12)
        secureRandom.nextBytes(iv)

        val aesGcm = Cipher.getInstance("AES/GCM/NoPadding")
        aesGcm.init(Cipher.ENCRYPT_MODE, secretKey, gcmParameterSpec(iv))
        val cipherText = aesGcm.doFinal(value.toByteArray(Charsets.UTF_8))

        // The layout is IV then cipher text with its GCM tag; decrypt splits it again by the fixed
        // 12-byte IV length.
        val buff = ByteBuffer.allocate(iv.size + cipherText.size)
        buff.put(iv)
        buff.put(cipherText)

        return Base64.encodeToString(buff.array(), Base64.DEFAULT)
    }


    // Get values
    private fun <T> readValue(key: String, defValue: T, transform: (String) -> T): T {

        // The reserved name holds the wrapped AES key, so reading it as an ordinary entry is
        // refused.
        if(key == CryptoKeys.ALIAS+".key") {
            throw IllegalArgumentException("$key is a reserved key")
        }
        // A missing entry returns defValue without decrypting; a present entry that fails to
        // parse, such as "abc" for getInt, throws from transform instead.
        return prefs.getString(hashKey(key), null)?.let { value ->
            transform(decrypt(value))
        } ?: defValue
    }

    // SHA-256 the key before saving
    private fun hashKey(key: String) = Base64.encodeToString(
        MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)),
        Base64.NO_WRAP
    )

    override fun getString(key: String, defValue: String?): String? = readValue(key, defValue, String::toString)

    /**
     * String.toBoolean gives true only for "true" ignoring case and false for anything else, so it
     * never throws.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean = readValue(key, defValue, String::toBoolean)

    override fun getFloat(key: String, defValue: Float): Float = readValue(key, defValue, String::toFloat)

    override fun getInt(key: String, defValue: Int): Int = readValue(key, defValue, String::toInt)

    override fun getLong(key: String, defValue: Long): Long = readValue(key, defValue, String::toLong)

    /**
     * Compares the hashed name, so it finds entries written through this class.
     */
    override fun contains(key: String): Boolean = prefs.contains(hashKey(key))

    // Write values

    inner class EncryptedEditor : SharedPreferences.Editor {
        // Edits collect in this one delegate editor and reach the file only on commit or apply.
        val delegate = prefs.edit()

        // A null value removes the entry, so a later get returns its default.
        fun putEncryptedValue(key: String, value: String?) {
            if (value != null) {
                delegate.putString(hashKey(key), encrypt(value))
            } else {
                remove(key)
            }
        }

        // The wrapped AES key is put back in the same edit, so the key entry survives the clear.
        override fun clear(): SharedPreferences.Editor {
            delegate.clear()
            putWrappedKey(delegate)
            return this
        }

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            if(key == CryptoKeys.ALIAS+".key") {
                throw IllegalArgumentException("$key is a reserved key")
            }
            putEncryptedValue(key, value)
            return this
        }

        // Typed puts store the value's string form, which the matching getter parses back.
        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor =
            putString(key, value.toString())

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor = putString(key, value.toString())

        override fun putInt(key: String, value: Int): SharedPreferences.Editor = putString(key, value.toString())

        override fun putLong(key: String, value: Long): SharedPreferences.Editor = putString(key, value.toString())

        override fun remove(key: String): SharedPreferences.Editor {
            if(key == CryptoKeys.ALIAS+".key") {
                throw IllegalArgumentException("$key is a reserved key")
            }
            delegate.remove(hashKey(key))
            return this
        }

        override fun commit(): Boolean = delegate.commit()

        override fun apply() = delegate.apply()

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            throw UnsupportedOperationException()
        }
    }

    override fun edit(): SharedPreferences.Editor {
        return EncryptedEditor()
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String> {
        throw UnsupportedOperationException()
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        throw UnsupportedOperationException()
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        throw UnsupportedOperationException()
    }

    override fun getAll(): MutableMap<String, *> {
        throw UnsupportedOperationException()
    }

    // RSA wrapped key storage
    @SuppressLint("ApplySharedPref")
    private fun getOrCreateKey(appContext: Context): SecretKey {
        val key: SecretKey

        // The reserved name is hashed like any caller key, so it sits beside them in the file.
        val alias = hashKey(CryptoKeys.ALIAS + ".key")

        // The first run creates and persists a new AES key; later runs unwrap the stored one with
        // the keystore RSA private key.
        if (prefs.contains(alias)) {
            val wrappedKey = prefs.getString(alias, "")
            key = CryptoKeys.unwrapKey(appContext, Base64.decode(wrappedKey, Base64.DEFAULT))
        } else {
            key = CryptoKeys.generateAesKey()

            val wrappedKey = CryptoKeys.wrapKey(appContext, key)
            // commit writes synchronously, so the wrapped key is on disk before this method
            // returns the key.
            prefs
                .edit()
                .putString(
                    alias,
                    Base64.encodeToString(wrappedKey, Base64.DEFAULT)
                )
                .commit()
        }

        return key
    }

    private fun putWrappedKey(editor: SharedPreferences.Editor) {
        // Wraps the cached key again; PKCS#1 padding is randomized, so the stored bytes change but
        // still unwrap to the same AES key.
        val wrappedKey = CryptoKeys.wrapKey(context, secretKey)
        editor.putString(
            hashKey(CryptoKeys.ALIAS + ".key"),
            Base64.encodeToString(wrappedKey, Base64.DEFAULT)
        )
    }

    private val secureRandomLazy = lazy { SecureRandom() }
    private val secureRandom by secureRandomLazy

    // Load the key from the keystore when it is used
    private val secretKeyLazy = lazy { getOrCreateKey(context) }
    /**
     * Lazy, so the keystore and the key entry are touched only when a value is first encrypted or
     * decrypted, or the editor is cleared.
     */
    private val secretKey by secretKeyLazy
}
