/*
 * Holds the shared names and AES-GCM sizes, and opens a SharedPreferences file named PROVIDER_NAME
 * whose keys and values are encrypted under an AES256-GCM master key.
 */
package crypto

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

const val PROVIDER_NAME = "com.vmware.xsw.settings.providers.EncryptedPreferencesProvider"
const val CONFIG_FILE_NAME = "$PROVIDER_NAME.config"
const val KEY_PREF_KEY = "$PROVIDER_NAME.key"
const val CIPHER_TRANSFORMATION = "AES/GCM/NoPadding"
const val GCM_IV_LENGTH = 12
/**
 * GCMParameterSpec takes the tag length in bits: 16 bytes × 8 = 128.
 */
const val GCM_TAG_LENGTH = 16 * 8

fun openEncryptedPreferences(appContext: Context): SharedPreferences {
    return EncryptedSharedPreferences.create(
        appContext,
        PROVIDER_NAME,
        MasterKey.Builder(appContext).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
