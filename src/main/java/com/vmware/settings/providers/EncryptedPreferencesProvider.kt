package com.vmware.settings.providers

import android.util.Base64
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.vmware.settings.MetadataPaths
import com.vmware.settings.Value
import com.vmware.settings.ValueType
import com.vmware.xsw.settings.logger.LoggerFacade
import com.vmware.xsw.settings.logger.LoggerLevel
import crypto.AndroidDefaultAesCipher
import crypto.decrypt as decryptData
import crypto.encrypt as encryptData
import androidx.annotation.VisibleForTesting
import java.io.File
import javax.crypto.Cipher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Settings provider that keeps key/value pairs encrypted with an AES cipher in a
 * preferences DataStore.
 */
open class EncryptedPreferencesProvider(private val androidContext: android.content.Context) : NoOpProvider() {

    /**
     * The AES cipher instance.
     */
    private lateinit var aesCipher: AesCipher

    /**
     * The key cache.
     */
    private var keyCache: MutableList<String>? = null

    // Values are stored as Base64 encoded encrypted strings; each key has a companion key
    // (key + INTERNAL_TYPE_SUFFIX) holding the name of its value type.

    /**
     * The configuration data store used by the default cipher.
     */
    private val android.content.Context.dataStoreConfig by preferencesDataStore(
        name = "com.vmware.xsw.settings.providers.EncryptedPreferencesProvider.config"
    )

    /**
     * The data store delegate.
     */
    private val android.content.Context.dataStore by preferencesDataStore(
        name = "com.vmware.xsw.settings.providers.EncryptedPreferencesProvider",
        produceMigrations = {
            listOf(EncryptedSharedPrefDataMigration(androidContext, "com.vmware.xsw.settings.providers.EncryptedPreferencesProvider", ::getCipher))
        }
    )

    /**
     * Object used for synchronization.
     */
    private val lock : Any = Object()

    /**
     * Helper function to determine if the value for a key is of the expected type.
     *
     * @param context the service context
     */
    private fun checkStoredType(context: Context) : Boolean {
        //get the actual stored type
        val type = ValueType.valueOf(getPreferences()[stringPreferencesKey(context.keypath + INTERNAL_TYPE_SUFFIX)] ?: "")

        //return true if types match
        if(context.expectedType == type) {
            // Only on a match does the caller go on to decode the value. On a mismatch the error
            // set below stands as the result.
            return true
        }

        //type mismatch error
        context.setError(
            ERROR_TYPE_MISMATCH,
            ERROR_DOMAIN,
            "Stored type for key '${context.keypath}' was $type, but requested type was ${context.expectedType}"
        )

        //type mismatch
        return false
    }

    /**
     * Implementation of the "clear" and "full_reset" commands.
     *
     * @param context the service context
     */
    override fun custom(context: Context?) {
        //report any failure as an error result
        try {
            //issue the clear command to reset the "data store"
            if(context?.command == CLEAR_COMMAND) {
                //ensure thread safety
                synchronized(lock) {
                    //purge our key cache
                    keyCache?.clear()
                }

                // clears all data in data store
                clearDataStore()
            } else if(context?.command == FULL_RESET_COMMAND) {
                //ensure thread safety
                synchronized(lock) {
                    //purge our key cache
                    keyCache = null
                }

                // clears all data in data store
                clearDataStore()

                //delete the data store file
                deleteDataStoreFile()
            }
            // Both commands report an unmodified result, and an unrecognized command does the same
            // without touching the store.
            context?.setUnmodifiedResult()
        } catch(e : Exception) {
            //return an error result
            LoggerFacade.logAt(LoggerLevel.error, "EncryptedPreferencesProvider.custom() failed. " + e.stackTraceToString())
            // The error message carries the full stack trace, the same text that is logged.
            context?.setError(
                ERROR_OPERATION_FAILED,
                ERROR_DOMAIN,
                "EncryptedPreferencesProvider.custom() failed. " + e.stackTraceToString()
            )
        }
    }

    /**
     * Set the AES cipher.
     *
     * @param aesCipher the AES cipher
     */
    @VisibleForTesting
    fun setAesCipher(aesCipher: AesCipher) {
        // A cipher set here before first use replaces the default that getCipher() would otherwise
        // build.
        this.aesCipher = aesCipher
    }

    /**
     * Load the keys into the key cache.
     */
    private fun loadKeys() {
        //ensure thread safety
        synchronized(lock) {
            //if the key cache hasn't been initialized
            if(this.keyCache == null) {
                //load in all keys except for the internal keys
                this.keyCache = getPreferences().asMap().keys.map { it.name }.filter {
                    // Companion type keys are filtered out by substring. Any caller key that
                    // contains the suffix is therefore left out of the cache as well.
                    !it.contains(INTERNAL_TYPE_SUFFIX)
                }.toMutableList()
            }
        }
    }

    /**
     * Returns 1 if the keypath has a stored value, 0 otherwise.
     *
     * @param context the service context
     */
    override fun count(context: Context?) {
        // A null keypath is looked up as an empty key name, so the call still returns a count
        // instead of failing.
        if(context != null) {
            //report any failure as an error result
            try {
                //return 1 if the value exists, 0 otherwise
                context.setResult(Value.createWithInt(if(getPreferences().contains(stringPreferencesKey(context.keypath ?: ""))) 1 else 0))
            } catch(e : Exception) {
                //return an error result
                LoggerFacade.logAt(LoggerLevel.error, "EncryptedPreferencesProvider.count() failed. " + e.stackTraceToString())
                context.setError(
                    ERROR_OPERATION_FAILED,
                    ERROR_DOMAIN,
                    "EncryptedPreferencesProvider.count() failed. " + e.stackTraceToString()
                )
            }
        }
    }

    /**
     * This service can only return true for exists() if the keypath was previously set.  It will return
     * false if the keypath was not previously set.
     *
     * @param context the service context
     */
    override fun exists(context: Context?) {
        // Unlike count(), this method has no try/catch, so a failure reading the store propagates
        // to the caller.
        if(context != null) {
            //if the value exists, then return true, otherwise return false
            context.setResult(Value.createWithBool(getPreferences().contains(stringPreferencesKey(context.keypath ?: ""))))
        }
    }

    /**
     * Get the preference value.
     *
     * @param context the service context
     */
    override fun get(context: Context?) {
        // A null context gets no result at all.
        if(context == null) {
            return
        }

        //report any failure as an error result
        try {
            //if this is a metadata keypath
            if (context.hasMetadataIndicator()) {
                //get the metadata spec
                val spec: String = context.specifier
                //if this is a children metadata key
                if (MetadataPaths.isChildrenKey(spec)) {
                    //get an entry for the principal
                    getPrincipalEntry(context)
                } else {
                    //this metadata key is not recognized
                    context.setUnmodifiedResult()
                }

                //return
                return
            } //otherwise this is a regular keypath
            else {
                // A single snapshot is taken for the existence check. checkStoredType() and
                // readValue() each take their own snapshot.
                val prefs = getPreferences()
                //if the value doesn't exist
                if (!prefs.contains(stringPreferencesKey(context.keypath))) {
                    //return an unmodified result
                    context.setUnmodifiedResult()
                } //otherwise the value exist
                else {
                    //if the stored type matches the expected type
                    if (checkStoredType(context)) {
                        //read the value and return it
                        context.setResult(readValue(context.keypath, context.expectedType))
                    }
                }
            }
        } catch(e : Exception) {
            //return an error result
            LoggerFacade.logAt(LoggerLevel.error, "EncryptedPreferencesProvider.get() failed. " + e.stackTraceToString())
            context.setError(
                ERROR_OPERATION_FAILED,
                ERROR_DOMAIN,
                "EncryptedPreferencesProvider.get() failed. " + e.stackTraceToString()
            )
        }
    }

    /**
     * This provider is not allowed to modify its own metadata keys.
     *
     * @param context the service context
     */
    override fun set(context: Context?) {
        // A null context is ignored, and nothing is written.
        if(context == null) {
            return
        }

        //report any failure as an error result
        try {
            //if this is a metadata keypath
            if(context.hasMetadataIndicator()) {
                //read-only error
                context.setError(
                    ERROR_READ_ONLY,
                    ERROR_DOMAIN,
                    "metadata keypaths are read only"
                )

                //return
                return
            } //otherwise this is a regular keypath
            else {
                // Only a key new to the store is added to the cache, so repeated sets never
                // duplicate it. While the cache is null the add is skipped, and loadKeys() later
                // picks the key up from the store.
                val key = context.keypath
                //if the data store doesn't contain this key yet
                if(!getPreferences().contains(stringPreferencesKey(key))) {
                    //ensure thread safety
                    synchronized(lock) {
                        //add into the key cache
                        keyCache?.add(key)
                    }
                }

                //infer type and write
                when (context.result.type) {
                    ValueType.NIL,
                    null -> {
                        // For a NIL or missing value type this becomes a removal. On a new key,
                        // the removal takes back out the cache entry that was just added.
                        removeEntry(key)
                    }
                    ValueType.INT -> {
                        setInt(key, context.result.int)
                    }
                    ValueType.FLOAT -> {
                        setFloat(key, context.result.float)
                    }
                    ValueType.DOUBLE -> {
                        setDouble(key, context.result.double)
                    }
                    ValueType.BOOLEAN -> {
                        setBoolean(key, context.result.boolean)
                    }
                    ValueType.STRING -> {
                        setString(key, context.result.string)
                    }
                    ValueType.BLOB -> {
                        setData(key, context.result.blob)
                    }
                }

                //return unmodified result
                context.setUnmodifiedResult()
            }
        } catch(e : Exception) {
            //return an error result
            LoggerFacade.logAt(LoggerLevel.error, "EncryptedPreferencesProvider.set() failed. " + e.stackTraceToString())
            context.setError(
                ERROR_OPERATION_FAILED,
                ERROR_DOMAIN,
                "EncryptedPreferencesProvider.set() failed. " + e.stackTraceToString()
            )
        }
    }

    /**
     * Remove a key/value pair associated with this service.  The result is always true when
     * the removal succeeds.
     *
     * @param context the service context
     */
    override fun remove(context: Context?) {
        if(context != null) {
            //report any failure as an error result
            try {
                //remove the key from the key cache and the data store
                removeEntry(context.keypath)

                // True is reported even when the key was absent, because the edit succeeds either
                // way.
                context.setResult(Value.createWithBool(true))
            } catch(e : Exception) {
                //return an error result
                LoggerFacade.logAt(LoggerLevel.error, "EncryptedPreferencesProvider.remove() failed. " + e.stackTraceToString())
                context.setError(
                    ERROR_OPERATION_FAILED,
                    ERROR_DOMAIN,
                    "EncryptedPreferencesProvider.remove() failed. " + e.stackTraceToString()
                )
            }
        }
    }

    /**
     * Remove a key, its value and its type entry.
     *
     * @param key the keypath
     */
    private fun removeEntry(key: String) {
        //ensure thread safety
        synchronized(lock) {
            //remove the key from the key cache
            keyCache?.remove(key)
        }
        // runBlocking holds the calling thread until DataStore has persisted the edit.
        runBlocking {
            androidContext.dataStore.edit { store ->
                // remove the entry and its type
                store.remove(stringPreferencesKey(key))
                store.remove(stringPreferencesKey(key + INTERNAL_TYPE_SUFFIX))
            }
        }
    }

    /**
     * Read a value using the type stored alongside its key.
     *
     * @param key the keypath
     */
    @VisibleForTesting
    fun readStoredValue(key: String) : Value {
        //get the stored type
        val type = ValueType.valueOf(getPreferences()[stringPreferencesKey(key + INTERNAL_TYPE_SUFFIX)] ?: "")
        // NIL is refused here because readValue() sends any type it cannot decode back to this
        // method.
        if (type == ValueType.NIL) {
            throw IllegalStateException("got NIL type for $key")
        }
        return readValue(key, type)
    }

    /**
     * Read a value from the data store.
     *
     * @param key the keypath
     * @param type the value type
     */
    private fun readValue(key: String, type : ValueType) : Value {
        //get the store and the cipher
        val store = getPreferences()
        val cipher = getCipher()

        return when(type) {
            // If only the type key exists and the value key is absent, each type falls back to a
            // default: -1, 0.0f, 0.0, false, an empty string or an empty blob.
            ValueType.INT -> store[stringPreferencesKey(key)]?.run {
                Value.createWithInt(String(decryptData(cipher, Base64.decode(this, Base64.DEFAULT))).toInt())
            } ?: Value.createWithInt(-1) // set default to -1
            // Floats are stored with Float.toString, which parses back to the same float.
            ValueType.FLOAT ->  store[stringPreferencesKey(key)]?.run {
                Value.createWithFloat(String(decryptData(cipher, Base64.decode(this, Base64.DEFAULT))).toFloat())
            } ?: Value.createWithFloat(0.0F) // set default to 0.0f
            ValueType.DOUBLE ->  store[stringPreferencesKey(key)]?.run {
                // Doubles are stored as the decimal text of their raw IEEE 754 bits, so the exact
                // bit pattern survives the round trip, NaN payloads included. For example, 1.0 is
                // stored as "4607182418800017408".
                Value.createWithDouble(longToDouble(String(decryptData(cipher, Base64.decode(this, Base64.DEFAULT))).toLong()))
            } ?: Value.createWithDouble(0.0)
            ValueType.BOOLEAN ->  store[stringPreferencesKey(key)]?.run {
                Value.createWithBool(String(decryptData(cipher, Base64.decode(this, Base64.DEFAULT))).toBoolean())
            } ?: Value.createWithBool(false)
            ValueType.STRING ->  store[stringPreferencesKey(key)]?.run {
                Value.createWithString(String(decryptData(cipher, Base64.decode(this, Base64.DEFAULT))))
            } ?: Value.createWithString("")
            ValueType.BLOB ->  store[stringPreferencesKey(key)]?.run {
                Value.createWithBlob(decryptData(cipher, Base64.decode(this, Base64.DEFAULT)))
            } ?: Value.createWithBlob("".toByteArray())
            else ->
                readStoredValue(key)
        }
    }

    /**
     * Clear the data store.
     */
    private fun clearDataStore() {
        // This removes every entry, including the type companions, but the file itself stays on
        // disk.
        runBlocking {
            androidContext.dataStore.edit {
                // clear all the entries
                it.clear()
            }
        }
    }

    /**
     * Get the preference data store.
     */
    private fun getPreferences() = runBlocking { androidContext.dataStore.data.first() }

    /**
     * Get the key at the requested index among the keys that start with the principal, or a
     * null value if there is none.
     *
     * @param context the service context
     */
    private fun getPrincipalEntry(context: Context) {
        //build the list of keys
        val resultKeys = ArrayList<String>()

        //load the keys
        loadKeys()

        //ensure thread safety
        synchronized(lock) {
            //the builds the list of keys
            for (key in this.keyCache!!) {
                //keep keys that extend the principal
                if (key.length > context.principal.length &&
                    key.startsWith(context.principal)) {
                    // Only keys strictly longer than the principal count, so the principal itself
                    // is never listed. For principal "a/" and cached keys "a/x", "a/", "a/y", the
                    // list is ["a/x", "a/y"], in cache order.
                    resultKeys.add(key)
                }
            }
        }

        //only return the specified index
        if (context.arrayIndex < 0 || context.arrayIndex >= resultKeys.size) {
             // A negative or out-of-range index yields a null value rather than an error.
             context.setResult(Value.createWithNull())
         } else {
            context.setResult(Value.createWithString(resultKeys[context.arrayIndex.toInt()]))
        }
    }

    /**
     * Convert double to long.
     */
    private fun doubleToLong(value: Double) = java.lang.Double.doubleToRawLongBits(value)

    /**
     * Convert long to double.
     */
     fun longToDouble(value : Long?) : Double {
         // A null input maps to 0.0.
         value ?: return 0.0
        return java.lang.Double.longBitsToDouble(value)
    }

    /**
     * Get the AES cipher.
     */
    private fun getCipher() : AesCipher {
        //if the AES cipher is not initialized
        if(!this::aesCipher.isInitialized) {
            //ensure thread safety
            synchronized(this) {
                //check again now that the lock is held
                if(!this::aesCipher.isInitialized) {
                    // default implementation
                    // (clients can inject their own by setting aesCipher)
                    this.aesCipher = AndroidDefaultAesCipher(androidContext, androidContext.dataStoreConfig)
                }
            }
        }
        // The double-checked lock on this object ensures the default cipher is built at most once,
        // even when several threads reach this point together.
        return aesCipher
    }

    /**
     * Set the string value.
     *
     * @param key the keypath
     * @param value the value to encrypt and set as a Base64 encoded string
     */
    private fun setString(key: String, value : String) {
        runBlocking {
            //edit the data store
            androidContext.dataStore.edit { prefs ->
                //get the AES cipher
                val cipher = getCipher()

                // set value and signature
                prefs.apply {
                    // The value and its type companion are written in the same edit, so DataStore
                    // commits both together or neither.
                    this[stringPreferencesKey(key)] = Base64.encodeToString(
                        encryptData(cipher, value.toByteArray()), Base64.DEFAULT
                    )
                    this[stringPreferencesKey(key + INTERNAL_TYPE_SUFFIX)] = ValueType.STRING.name
                }
            }
        }
    }

    /**
     * Set the int value.
     *
     * @param key the keypath
     * @param value the value to encrypt and set as a Base64 encoded string
     */
    private fun setInt(key: String, value : Int) {
        runBlocking {
            //edit the data store
            androidContext.dataStore.edit { prefs ->
                //get the AES cipher
                val cipher = getCipher()

                // set value and signature
                prefs.apply {
                    // Ints are stored as decimal text and parsed back with toInt().
                    this[stringPreferencesKey(key)] = Base64.encodeToString(
                        encryptData(cipher, value.toString().toByteArray()), Base64.DEFAULT
                    )
                    this[stringPreferencesKey(key + INTERNAL_TYPE_SUFFIX)] = ValueType.INT.name
                }
            }
        }
    }

    /**
     * Set the float value.
     *
     * @param key the keypath
     * @param value the value to encrypt and set as a Base64 encoded string
     */
    private fun setFloat(key: String, value : Float) {
        runBlocking {
            //edit the data store
            androidContext.dataStore.edit { prefs ->
                //get the AES cipher
                val cipher = getCipher()

                // set value and signature
                prefs.apply {
                    this[stringPreferencesKey(key)] = Base64.encodeToString(
                        encryptData(cipher, value.toString().toByteArray()), Base64.DEFAULT
                    )
                    this[stringPreferencesKey(key + INTERNAL_TYPE_SUFFIX)] = ValueType.FLOAT.name
                }
            }
        }
    }

    /**
     * Set the double value.
     *
     * @param key the keypath
     * @param value the value to encrypt and set as a Base64 encoded string
     */
    private fun setDouble(key: String, value : Double) {
        runBlocking {
            //edit the data store
            androidContext.dataStore.edit { prefs ->
                //get the AES cipher
                val cipher = getCipher()

                // set value and signature
                prefs.apply {
                    this[stringPreferencesKey(key)] = Base64.encodeToString(
                        encryptData(cipher, doubleToLong(value).toString().toByteArray()), Base64.DEFAULT)
                    this[stringPreferencesKey(key + INTERNAL_TYPE_SUFFIX)] = ValueType.DOUBLE.name
                }
            }
        }
    }

    /**
     * Set the boolean value.
     *
     * @param key the keypath
     * @param value the value to encrypt and set as a Base64 encoded string
     */
    private fun setBoolean(key: String, value : Boolean) {
        runBlocking {
            //edit the data store
            androidContext.dataStore.edit { prefs ->
                //get the AES cipher
                val cipher = getCipher()

                // set value and signature
                prefs.apply {
                    // Booleans are stored as "true" or "false". toBoolean() reads any other text
                    // as false.
                    this[stringPreferencesKey(key)] = Base64.encodeToString(
                        encryptData(cipher, value.toString().toByteArray()), Base64.DEFAULT
                    )
                    this[stringPreferencesKey(key + INTERNAL_TYPE_SUFFIX)] = ValueType.BOOLEAN.name
                }
            }
        }
    }

    /**
     * Set the blob value.
     *
     * @param key the keypath
     * @param value the value to encrypt and set as a Base64 encoded string
     */
    private fun setData(key: String, value : ByteArray) {
        runBlocking {
            //edit the data store
            androidContext.dataStore.edit { prefs ->
                //get the AES cipher
                val cipher = getCipher()

                // set value and signature
                prefs.apply {
                    // Blobs are encrypted as given, with no text conversion.
                    this[stringPreferencesKey(key)] = Base64.encodeToString(encryptData(cipher, value), Base64.DEFAULT
                    )
                    this[stringPreferencesKey(key + INTERNAL_TYPE_SUFFIX)] = ValueType.BLOB.name
                }
            }
        }
    }

    /**
     * Delete the data store file.
     */
    private fun deleteDataStoreFile() {
        // This is the location preferencesDataStore uses: files/datastore/<name>.preferences_pb.
        // The name must stay in step with the dataStore delegate.
        val prefsFile = File(androidContext.filesDir.resolve("datastore"), "com.vmware.xsw.settings.providers.EncryptedPreferencesProvider.preferences_pb")
        // The result of delete() is ignored. A missing file is not treated as an error.
        prefsFile.delete()
    }

    /**
     * Companion object.
     */
    companion object {
        /**
         * The suffix used to identify internally managed keys.
         */
        const val INTERNAL_TYPE_SUFFIX = "__epp_internal_type"

        /**
         * The error domain.
         */
        const val ERROR_DOMAIN = "com.vmware.xsw.settings.encryptedpreferences"

        /**
         * Error code; the requested and actual types did not match.
         */
        const val ERROR_TYPE_MISMATCH = 900603

        /**
         * Error code; metadata keypaths are read-only.
         */
        const val ERROR_READ_ONLY = 900604

        /**
         * Error code; an internal operation failed.
         */
        const val ERROR_OPERATION_FAILED = 900605

        /**
         * Command string for clearing all values.
         */
        const val CLEAR_COMMAND = "clear"

        /**
         * Command string for resetting the DataStore.
         */
        const val FULL_RESET_COMMAND = "full_reset"
    }

    /**
     * AES cipher interface.
     */
    interface AesCipher {
        /**
         * Builds the AES cipher.
         */
        fun build() : Cipher
    }
}
