/*
 * Decodes input bytes through the native GSM library, which is loaded and initialized on
 * construction, writing into one 640-byte direct buffer that each transform call reuses.
 */
package com.welvotra.fenrobex.codec

import codec.transform.BytesTransform
import java.nio.ByteBuffer

class KGSMDecoder : BytesTransform {
    private val buffer: ByteBuffer = ByteBuffer.allocateDirect(BYTES_PER_DECODED_FRAME)

    init {
        System.loadLibrary("gsm")
        initGSM()
    }

    override fun transform(input: ByteArray): ByteArray {
        decode(input, buffer, 1)
        return buffer.array()
    }

    private external fun initGSM()

    private external fun decode(data: ByteArray?, bufferOut: ByteBuffer?, bytes: Int)

    companion object {
        const val BYTES_PER_DECODED_FRAME = 640
    }
}
