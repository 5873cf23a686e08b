/*
 * Implements SharedPreferences over one private preferences file, passing keys through hashString
 * and values through encrypt before writing, and reversing both on reads. Typed puts store the
 * value's string form via putString, and typed getters decrypt and parse it back. Writes collect
 * in an EncryptedEditor and take effect only on its apply or commit. String sets keep the caller's
 * key but encrypt each element.
 */
package app.di3

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import androidx.annotation.VisibleForTesting
import com.lanrilor.integration.crypto.CryptoWrapper
import javax.inject.Inject
import kotlin.reflect.full.createInstance

/**
 * SharedPreferences that hashes keys and encrypts values through [CryptoWrapper].
 * String sets are stored under the plain key.
 */
open class EncryptedSharedPreferences2 @Inject constructor(
    private val context: Context,
    private val cryptoUtil: CryptoWrapper
) : SharedPreferences {

    /**
     * Fixed name, so every instance of this class reads and writes the same backing file.
     */
    private val SHARED_PREFS_NAME: String = "54gm4CTd0,R~8Qw'nQeGMaAXl.%^"

    private val preferences: SharedPreferences = context.getSharedPreferences(
        SHARED_PREFS_NAME, Context.MODE_PRIVATE
    )

    override fun contains(key: String): Boolean {
        return preferences.contains(hashString(key))
    }

    @VisibleForTesting
    fun hashString(key: String): String {
        return cryptoUtil.decryptString(key)
    }

    //
    // PREFERENCES ENCRYPTION
    //


    inner class EncryptedEditor : Editor {

        /**
         * Created once per EncryptedEditor, so every put, remove and clear on it joins one pending
         * batch.
         */
        val editor: Editor = preferences.edit()

        override fun putString(key: String, value: String?): Editor {
            // A null value is passed on unencrypted, and the platform editor treats putString with
            // null as removing the key.
            editor.putString(
                hashString(key),
                if (value != null) encrypt(value) else null
            )
            return this
        }


        override fun putStringSet(key: String, values: MutableSet<String>?): Editor {
            val encryptedValues: MutableSet<String>? = if (values != null) {
                // Builds the result with the input set's runtime class through its no-argument
                // constructor; createInstance throws if that class has none.
                val cloned = values::class.createInstance() as MutableSet<String>
                for (value in values) {
                    cloned.add(encrypt(value))
                }
                cloned
            } else {
                null
            }
            editor.putStringSet(key, encryptedValues)
            return this
        }

        override fun apply() {
            editor.apply()
        }

        /**
         * The platform editor performs clear before the batched puts on apply or commit, whatever
         * the call order.
         */
        override fun clear(): Editor {
            editor.clear()
            return this
        }

        override fun commit(): Boolean {
            return editor.commit()
        }

        // The following methods can be implemented using putString
        override fun putBoolean(key: String, value: Boolean): Editor {
            // Example: putBoolean(k, true) stores encrypt("true") under the transformed key, and
            // getBoolean decrypts and parses it back.
            return putString(key, value.toString())
        }

        override fun putFloat(key: String, value: Float): Editor {
            return putString(key, value.toString())
        }

        override fun putInt(key: String, value: Int): Editor {
            return putString(key, value.toString())
        }

        override fun putLong(key: String, value: Long): Editor {
            return putString(key, value.toString())
        }

        override fun remove(key: String): Editor {
            editor.remove(hashString(key))
            return this
        }
    }

    override fun edit(): Editor {
        return EncryptedEditor()
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        val hashedKey = hashString(key)
        val encryptedValue = preferences.getString(hashedKey, null)
        // The default is used only when the key is absent; toBoolean yields true only for "true"
        // in any letter case.
        return encryptedValue?.let { decrypt(it).toBoolean() } ?: defValue
    }

    override fun getFloat(key: String, defValue: Float): Float {
        val hashedKey = hashString(key)
        val encryptedValue = preferences.getString(hashedKey, null)
        return encryptedValue?.let { decrypt(it).toFloat() } ?: defValue
    }

    override fun getInt(key: String, defValue: Int): Int {
        val hashedKey = hashString(key)
        val encryptedValue = preferences.getString(hashedKey, null)
        // Decrypted text that isn't an integer, such as "true" from putBoolean, makes toInt throw
        // NumberFormatException instead of returning the default.
        return encryptedValue?.let { decrypt(it).toInt() } ?: defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        val hashedKey = hashString(key)
        val encryptedValue = preferences.getString(hashedKey, null)
        return encryptedValue?.let { decrypt(it).toLong() } ?: defValue
    }

    override fun getString(key: String, defValue: String?): String? {
        val hashedKey = hashString(key)
        val encryptedValue = preferences.getString(hashedKey, null)
        return encryptedValue?.let { decrypt(it) } ?: defValue
    }

    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? {
        val encryptedValues = preferences.getStringSet(key, null)
        return encryptedValues?.let {
            // Decrypts each element into a set of the stored set's runtime class; an empty stored
            // set gives an empty set, not the default.
            val decryptedValues: MutableSet<String> = it::class.createInstance() as MutableSet<String>
            for (encryptedValue in it) {
                decryptedValues.add(decrypt(encryptedValue))
            }
            decryptedValues
        } ?: defValues
    }

    @VisibleForTesting
    open fun encrypt(value: String): String {
        // Open so a subclass can replace the cipher; every value and set element written passes
        // through here.
        return cryptoUtil.encryptString(value, context)
    }

    @VisibleForTesting
    open fun decrypt(value: String): String {
        // Every getter uses this; its output must equal what encrypt received, or the typed
        // parsing fails.
        return cryptoUtil.decryptStringWithContext(value, context)
    }

    /**
     * Not implemented
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        throw UnsupportedOperationException("Listeners not supported")
    }

    override fun getAll(): MutableMap<String, *> {
        throw UnsupportedOperationException("'getAll' not supported")
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        throw UnsupportedOperationException("Listeners not supported")
    }
}
