/*
 * Turns a Password into a storable string and back. The UTF-8 bytes are zero-padded to a multiple
 * of BLOCK_SIZE and Base64-encoded; reading decodes the string and strips NUL characters from both
 * ends.
 */
package app.data

import android.util.Base64
import com.lormevio.solrodor.model.Password
import androidx.annotation.Keep
object PasswordCipher {

    const val BLOCK_SIZE = 16

    @JvmStatic
    fun encryptPassword(password: Password): String = encodeBase64(padToBlock(password.passwordAsString))

    @JvmStatic
    fun decryptPassword(storedPassword: String?): Password {
        // A missing stored value yields an empty Password rather than an error.
        if (storedPassword == null) return Password()
        return Password(trimPadding(String(decodeBase64(storedPassword), Charsets.UTF_8)).toCharArray())
    }

    // Zero-pads the UTF-8 bytes up to the next multiple of BLOCK_SIZE.
    @Keep
    fun padToBlock(toPad: String): ByteArray {
        val toPadBuffer = toPad.toByteArray(Charsets.UTF_8)
        // At least one byte is always added: 5 bytes become 16, and 16 bytes become 32.
        val blockPaddedSize = toPadBuffer.size + (BLOCK_SIZE - (toPadBuffer.size % BLOCK_SIZE))
        val paddedBuffer = ByteArray(blockPaddedSize)
        System.arraycopy(toPadBuffer, 0, paddedBuffer, 0, toPadBuffer.size)
        return paddedBuffer
    }

    @Keep
    fun decodeBase64(storable: String): ByteArray = Base64.decode(storable, Base64.DEFAULT)

    @Keep
    fun trimPadding(padded: String) = padded.trim('\u0000')

    @Keep
    fun encodeBase64(byteArray: ByteArray): String = Base64.encodeToString(byteArray, Base64.DEFAULT)
}
