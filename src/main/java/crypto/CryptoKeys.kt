package crypto

import android.content.Context
import android.security.KeyPairGeneratorSpec
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Calendar
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

/**
 *
 * Used by EncryptedPreferences:
 *
 * -- Generate a 256 bit AES Key --
 * -- RSA wraps the AES key. --
 *
 */
object CryptoKeys {

    /**
     * Names the keystore entry and the preferences file, and, with ".key" appended, the wrapped
     * key entry.
     */
    const val ALIAS = "com.vmware.xsw.settings.providers.EncryptedPreferencesProvider"
    /**
     * Generate and return a 256 bit AES key
     */
    fun generateAesKey(): SecretKey {
        val keyGen = KeyGenerator.getInstance("AES")
        keyGen.init(256)
        return keyGen.generateKey()
    }

    /**
     * Unwrap and return the AES key using the public/private key pair
     */
    fun unwrapKey(appContext: Context, cipherText: ByteArray) : SecretKey {
        // init RSA Cipher
        val keyCipher = Cipher.getInstance(RsaConstants.RSA_CIPHER)

        // load the private key
        keyCipher.init(Cipher.DECRYPT_MODE, getOrCreateKeyPair(appContext).private)
        // The decrypted bytes are the raw AES key, 32 bytes for a key from generateAesKey.
        return SecretKeySpec(keyCipher.doFinal(cipherText), "AES")
    }

    /**
     * Encrypt the AES key using the public/private key pair
     */
    fun wrapKey(appContext: Context, key: SecretKey) : ByteArray {
        val keyCipher = Cipher.getInstance(RsaConstants.RSA_CIPHER)

        // load the public key
        keyCipher.init(Cipher.ENCRYPT_MODE, getOrCreateKeyPair(appContext).public)
        // The raw 32-byte key fits within the PKCS#1 v1.5 limit of modulus length minus 11 bytes.
        return keyCipher.doFinal(key.encoded)
    }

    /**
     * Get and return the public/private key pair from the KeyStore.
     *
     * Creates the key pair if it does not exist.
     *
     */
    private fun getOrCreateKeyPair(appContext: Context) : KeyPair {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // AndroidKeyStore must be loaded with null before entries can be read.
        keyStore.load(null)

        val entry = keyStore.getEntry(ALIAS, null)

        // A missing entry, or one without a private key, makes a new pair under the same alias.
        // Wrapped keys saved with an earlier pair then cannot be unwrapped.
        if (entry == null || entry !is KeyStore.PrivateKeyEntry) {
            val builder = KeyPairGeneratorSpec.Builder(appContext)
                .setAlias(ALIAS)
                .setSubject(X500Principal("CN=$ALIAS"))
                .setSerialNumber(BigInteger(32, SecureRandom()))
                .setStartDate(Date())
            builder.setEndDate(
                Calendar.getInstance().apply {
                    // Certificate valid for 99 years from now.
                    add(Calendar.YEAR, 99)
                }.time
            )
            val spec = builder.build()
            val kpGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            kpGenerator.initialize(spec)

            // The generated pair is stored in AndroidKeyStore under the alias.
            return kpGenerator.generateKeyPair()
        } else {
            return KeyPair(entry.certificate.publicKey, entry.privateKey)
        }
    }
}
