/*
 * Encrypts and decrypts byte arrays with AES in GCM mode, and builds initialized GCM ciphers for
 * callers that manage their own IV. encrypt frames its output with the fixed bytes from
 * CryptoConstants, one byte each for IV length and tag length, the IV, and the cipher text with
 * tag; decrypt reads that same framing back, so the two must change together. Recognised crypto
 * failures in encrypt and decrypt are reported and logged and yield null, while getCipher wraps
 * key and parameter failures in SDKAndroidKeystoreException.
 */
package app.crypto

import android.annotation.SuppressLint
import android.content.Context
import android.security.keystore.UserNotAuthenticatedException
import androidx.annotation.RequiresApi
import app.koin.KoinSetup
import app.util.Logger as LanriLorLogger
import app.util.ReportAdapterUtil
import com.lanrilor.crypto.SDKAndroidKeystoreException
import com.lanrilor.storage.PreferenceErrorListener
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.GCMParameterSpec

class AesGcmCipher {
    companion object {
        /**
         * Output layout: fixed header bytes, iv length, tag length (in bytes), iv, cipher text with tag.
         */
        @JvmStatic
        @SuppressLint("NewApi")
        fun encrypt(
            plainText: ByteArray,
            key: Key
        ): ByteArray? {
            try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // No parameter spec is passed, so the provider picks the IV; it is read back from
                // cipher.iv below and stored in the output, since decryption cannot work without
                // it.
                cipher.init(Cipher.ENCRYPT_MODE, key)
                val cipherText = cipher.doFinal(plainText)
                // The tag length is how much GCM output exceeds the input: with a 16-byte tag, 10
                // plaintext bytes give 26 cipher bytes, so 16 is written. With F fixed bytes and a
                // 12-byte IV, the buffer is F + 2 + 12 + 26 bytes. Both lengths are stored as
                // single bytes.
                val cipherTextWithHeaders = ByteBuffer.allocate(CryptoConstants.getFixedBytes().size + 1 + 1 + cipher.iv.size + cipherText.size).put(
                    CryptoConstants.getFixedBytes()).put(cipher.iv.size.toByte()).put((cipherText.size - plainText.size).toByte()).put(cipher.iv).put(cipherText).array()
                return cipherTextWithHeaders
            } catch (e: Exception) {
                // Catch The NoSuchAlgorithmException exception
                // Catch The NoSuchPaddingException exception
                // Catch The InvalidKeyException exception
                // Catch The IllegalBlockSizeException exception
                // Catch The BadPaddingException exception
                // all other exception types are rethrown
                if (e is NoSuchAlgorithmException || e is NoSuchPaddingException || e is InvalidKeyException || e is IllegalBlockSizeException || e is BadPaddingException) {
                    // The Context for the warning report is resolved through KoinSetup only at the
                    // moment a failure occurs.
                    ReportAdapterUtil.reportWarnings(KoinSetup.get(
                        Context::class.java), PreferenceErrorListener.PreferenceErrorCode.CIPHER_ENCRYPT_DECRYPT_ERROR, "Error encrypting plain text ${e.message}")
                    LanriLorLogger.errorWithThrowable(CryptoConstants.getLogTag(), "Error encrypting plain text", e)
                    return null
                }
                throw e
            }
        }

        /**
         * Reverses encrypt's layout: it reads the IV and tag lengths from the two bytes after the
         * fixed prefix, copies out the IV, and treats everything after it as cipher text with tag.
         * The prefix is skipped by its size only, and its contents are never compared.
         */
        @JvmStatic
        @SuppressLint("NewApi")
        fun decrypt(
            cipherTextWithHeaders: ByteArray,
            key: Key
        ): ByteArray? {
            try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                val ivLength = cipherTextWithHeaders[CryptoConstants.getFixedBytes().size].toInt()
                val tLength = cipherTextWithHeaders[CryptoConstants.getFixedBytes().size + 1].toInt()
                // Only 16-byte (128-bit) tags are accepted; any other stored length throws here,
                // and the catch below turns that into a reported null result.
                if (tLength * 8 != 128) {
                    throw InvalidAlgorithmParameterException("Unsupported tag length")
                }
                val encryptedWithIvBAOS = ByteArray(ivLength)
                System.arraycopy(
                    cipherTextWithHeaders,
                    CryptoConstants.getFixedBytes().size + 1 + 1,
                    encryptedWithIvBAOS,
                    0,
                    ivLength
                )
                val gcmSpec = GCMParameterSpec(tLength * 8, encryptedWithIvBAOS)
                cipher.init(Cipher.DECRYPT_MODE, key, gcmSpec)
                // Offset where the cipher text starts: with F fixed bytes and a 12-byte IV it is F
                // + 14, and every remaining byte up to the end of the input is copied.
                val header = CryptoConstants.getFixedBytes().size + 1 + 1 + ivLength
                val cipherText = ByteArray(cipherTextWithHeaders.size - header)
                System.arraycopy(
                    cipherTextWithHeaders,
                    header,
                    cipherText,
                    0,
                    cipherTextWithHeaders.size - header
                )
                // doFinal verifies the GCM tag. A wrong key or altered data raises
                // AEADBadTagException, a BadPaddingException subclass, so that case ends in the
                // null branch.
                return cipher.doFinal(cipherText)
            } catch (e: Exception) {
                // NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
                // IllegalBlockSizeException and BadPaddingException are reported; all other exception types are rethrown
                if (e is NoSuchAlgorithmException || e is NoSuchPaddingException || e is InvalidKeyException || e is InvalidAlgorithmParameterException || e is IllegalBlockSizeException || e is BadPaddingException) {
                    ReportAdapterUtil.reportWarnings(KoinSetup.get(Context::class.java),
                        PreferenceErrorListener.PreferenceErrorCode.CIPHER_ENCRYPT_DECRYPT_ERROR, "Error decrypting cipher text ${e.message}")
                    LanriLorLogger.errorWithThrowable(CryptoConstants.getLogTag(), "Error decrypting cipher text", e)
                    return null
                }
                throw e
            }
        }

        /**
         * Getter for {@link Cipher}
         *
         * Uses AES/GCM/NoPadding
         *
         * @param cipherMode One of {@link Cipher#ENCRYPT_MODE}, {@link Cipher#DECRYPT_MODE} or {@link Cipher#WRAP_MODE}
         * @param secretKey <pre>secretkey</pre> mandatory
         * @param iv <pre>iv</pre> - mandatory, used for the GCM parameter spec
         * @return Cipher - for given op mode and spec
         * @throws SDKAndroidKeystoreException for an unsupported mode, and wrapping {@link UserNotAuthenticatedException},
         * {@link InvalidAlgorithmParameterException} and {@link InvalidKeyException}
         */
        @JvmStatic
        @RequiresApi(23)
        @Throws(SDKAndroidKeystoreException::class)
        fun getCipher(
            cipherMode: Int,
            secretKey: Key,
            iv: ByteArray
        ): Cipher {
            try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // The tag length in bits is taken from the IV size, so a 12-byte iv gives a 96-bit
                // tag and a 16-byte iv gives 128 bits.
                val spec: AlgorithmParameterSpec = when (cipherMode) {
                    Cipher.DECRYPT_MODE, Cipher.ENCRYPT_MODE, Cipher.WRAP_MODE -> GCMParameterSpec(iv.size * 8, iv)
                    else -> throw SDKAndroidKeystoreException("Unsupported Cipher mode!")
                }
                cipher.init(cipherMode, secretKey, spec)
                return cipher
            } catch (e: java.lang.Exception) {
                // Each failure is logged at verbose level, including the unsupported-mode
                // exception thrown above and exceptions that are rethrown unchanged.
                LanriLorLogger.verboseWithThrowable(CryptoConstants.getLogTag(), "Exception caught while getting Cipher=$e")
                // These three exception types, including the Android Keystore's
                // UserNotAuthenticatedException for keys that need recent user authentication, are
                // wrapped with the original kept as the cause; any other exception propagates as
                // thrown.
                if (e is UserNotAuthenticatedException || e is InvalidAlgorithmParameterException || e is InvalidKeyException) {
                    throw SDKAndroidKeystoreException("Cipher operation Exception", e)
                }
                throw e
            }
        }
    }
}
