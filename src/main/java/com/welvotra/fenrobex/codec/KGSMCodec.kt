/*
 * Encodes audio frames through a native GSM library that is loaded and initialized on
 * construction, writing each result into one direct buffer that every encodeFrame call reuses and
 * returns.
 */
package com.welvotra.fenrobex.codec

import codec.Codec
import java.nio.ByteBuffer

class KGSMCodec : Codec {
    private val buffer: ByteBuffer = ByteBuffer.allocateDirect(260)

    init {
        System.loadLibrary("gsm")
        initGSM()
    }

    override fun frameSize(): Int {
        return 2560
    }

    override fun encodeFrame(frame: ByteArray): ByteBuffer {
        encode(frame, buffer, 4)
        return buffer
    }

    private external fun initGSM()

    private external fun encode(data: ByteArray?, bufferOut: ByteBuffer?, bytes: Int)
}
