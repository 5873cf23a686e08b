/*
 * Moves entries from encrypted SharedPreferences into a Preferences DataStore as a DataStore
 * migration, re-encrypting each value with the cipher from getCipher and storing it as a Base64
 * string. shouldMigrate checks for the XML file named fileName under shared_prefs beside the files
 * directory, migrate copies every entry into a copy of the current data, and cleanUp deletes that
 * file. If anything in migrate throws, it logs, deletes the file and returns the current data
 * unchanged, so the old entries are not tried again.
 */
package com.vmware.settings.providers

import android.content.Context
import android.util.Base64
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.vmware.xsw.settings.logger.LoggerLevel
import com.vmware.xsw.settings.logger.LoggerFacade.logAt
import crypto.encrypt
import crypto.openEncryptedPreferences
import java.io.File

class EncryptedSharedPrefDataMigration(
    private val context: Context,
    private val fileName: String,
    private val getCipher: () -> EncryptedPreferencesProvider.AesCipher
) : DataMigration<Preferences> {

    override suspend fun cleanUp() {
        val prefsDir = context.filesDir.parentFile?.resolve("shared_prefs")
        File(prefsDir, "$fileName.xml").delete()
    }

    override suspend fun shouldMigrate(currentData: Preferences): Boolean {
        val prefsDir = context.filesDir.parentFile?.resolve("shared_prefs")
        return File(prefsDir, "$fileName.xml").exists()
    }

    override suspend fun migrate(currentData: Preferences): Preferences {
        try {
            val prefs = openEncryptedPreferences(context)
            val migratedPrefs = currentData.toMutablePreferences()

            // The cipher is fetched once per migration, and only when migration actually runs.
            val cipher = getCipher()

            prefs.all.forEach { (name, value) ->
                when (value) {
                    is String -> {
                        // Entries whose names end in "__epp_internal_type" are copied as plain
                        // text and not encrypted.
                        val encryptedValue = if (name.endsWith("__epp_internal_type")) {
                            value
                        } else {
                            Base64.encodeToString(
                                encrypt(
                                    cipher,
                                    value.toByteArray()
                                ), Base64.DEFAULT
                            )
                        }
                        migratedPrefs[stringPreferencesKey(name)] = encryptedValue
                    }

                    else -> {
                        // Other types are stored through toString, so their type is lost; an Int 5
                        // becomes the encrypted text "5" under a string key.
                        migratedPrefs[stringPreferencesKey(name)] =
                            Base64.encodeToString(
                                encrypt(
                                    cipher,
                                    value.toString().toByteArray()
                                ), Base64.DEFAULT
                            )
                    }
                }
            }
            return migratedPrefs.toPreferences()
        } catch (ex: Exception) {
            logAt(LoggerLevel.error, "Failed to migrate data from SharedPreferences. Exception: " + ex.stackTraceToString())
            // Deleting the source file on failure drops its entries.
            cleanUp()
            return currentData
        }
    }
}
