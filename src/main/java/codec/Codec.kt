package codec

import java.nio.ByteBuffer

/**
 * Encodes audio frame by frame; each frame passed to encodeFrame holds frameSize() bytes.
 */
interface Codec {
    fun frameSize(): Int

    fun encodeFrame(frame: ByteArray): ByteBuffer
}
