/*
 * Declares one operation that maps a byte array to another.
 */
package codec.transform

interface BytesTransform {
    fun transform(data: ByteArray): ByteArray
}
