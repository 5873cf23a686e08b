/*
 * Holds the RSA transformation CryptoKeys uses to wrap and unwrap AES keys.
 */
package crypto

object RsaConstants {
    const val RSA_CIPHER = "RSA/ECB/PKCS1Padding"
}
