/*
 * Supplies AES-GCM Cipher instances and keeps one AES key per object, created on the first build()
 * call. The key is stored in the config DataStore as a Base64 string of the bytes from
 * CryptoKeys.wrapKey. Later runs pass that string back through CryptoKeys.unwrapKey, so the same
 * key is reused across restarts.
 */
package crypto

import android.content.Context
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.vmware.settings.providers.EncryptedPreferencesProvider.AesCipher
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.SecretKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class AndroidDefaultAesCipher(val context: Context, val configDataStore: DataStore<Preferences>) : AesCipher {
    /**
     * Stays null until build() runs; encrypt and decrypt read it right after calling build().
     */
    var cachedKey: Key? = null

    // Loads the wrapped AES key from the config store, or generates, wraps and stores a new one.
    fun getKey(): Key {
        // runBlocking blocks the calling thread for both this read and the write below.
        val data = runBlocking { configDataStore.data.first() }
        val aesKey: SecretKey = if (data.contains(stringPreferencesKey(KEY_PREF_KEY))) {
            val wrapped = Base64.decode(data[stringPreferencesKey(KEY_PREF_KEY)], Base64.DEFAULT)
            CryptoKeys.unwrapKey(context, wrapped)
        } else {
            val newKey = CryptoKeys.generateAesKey()
            val wrapped = CryptoKeys.wrapKey(context, newKey)
            runBlocking {
                configDataStore.edit { prefs ->
                    prefs[stringPreferencesKey(KEY_PREF_KEY)] = Base64.encodeToString(wrapped, Base64.DEFAULT)
                }
            }
            newKey
        }
        return aesKey
    }
    override fun build(): Cipher {
        val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        // The key is fetched once per object, but each call still returns a new, uninitialised
        // Cipher.
        if (cachedKey == null) {
            cachedKey = getKey()
        }
        return cipher
    }
}
