/*
 * Encrypts and decrypts byte arrays with AES-GCM using the key held by an AndroidDefaultAesCipher.
 * Each function calls build() first, which loads cachedKey, then casts to read that key, so any
 * other AesCipher implementation throws ClassCastException.
 */
package crypto

import com.vmware.settings.providers.EncryptedPreferencesProvider.AesCipher
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

// Output layout: the IV followed by the ciphertext.
fun encrypt(aesCipher: AesCipher, data: ByteArray): ByteArray {
    val cipher = aesCipher.build()
    val generatedIv = ByteArray(GCM_IV_LENGTH)
    SecureRandom().nextBytes(generatedIv)
    // A new random 12-byte IV is used per call; for 100 bytes of input the output is 12 IV + 100
    // ciphertext + 16 tag = 128 bytes.
    cipher.init(Cipher.ENCRYPT_MODE, (aesCipher as AndroidDefaultAesCipher).cachedKey, gcmParameterSpec(generatedIv))
    val encrypted = cipher.doFinal(data)
    val result = ByteBuffer.allocate(encrypted.size + generatedIv.size)
    result.put(generatedIv)
    result.put(encrypted)
    return result.array()
}
fun decrypt(aesCipher: AesCipher, data: ByteArray): ByteArray {
    val cipher = aesCipher.build()
    val byteBuffer = ByteBuffer.wrap(data)
    val generatedIv = ByteArray(GCM_IV_LENGTH)
    // Input shorter than 12 bytes throws BufferUnderflowException here; altered data fails later
    // at doFinal with AEADBadTagException.
    byteBuffer.get(generatedIv)
    val encryptedBuf = ByteArray(byteBuffer.remaining())
    byteBuffer.get(encryptedBuf)
    cipher.init(Cipher.DECRYPT_MODE, (aesCipher as AndroidDefaultAesCipher).cachedKey, gcmParameterSpec(generatedIv))
    return cipher.doFinal(encryptedBuf)
}
fun gcmParameterSpec(iv: ByteArray): AlgorithmParameterSpec {
    return GCMParameterSpec(GCM_TAG_LENGTH, iv)
}
