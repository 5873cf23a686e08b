/*
 * Wraps a RandomAccessFile so that written bytes are encrypted and read bytes are decrypted
 * through CryptoWrapper stream contexts made from one key. Writes send each update's ciphertext
 * straight to the file. Reads decrypt one chunk at a time into an internal buffer and hand it out
 * from bufferPos. Seeking rewinds to the start, then decrypts and discards plaintext up to the
 * target. The file and both contexts are created on first use.
 */
package app.crypto.file

import com.lanrilor.integration.crypto.CryptoWrapper
import app.crypto2.OpenSslCryptoWrapper
import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import kotlin.math.min

class EncryptedRandomAccessFile(file: File, mode: String, private val key: ByteArray, private val cryptoWrapper:
CryptoWrapper = OpenSslCryptoWrapper()) {
    private val lazyFile = lazy { RandomAccessFile(file, mode) }
    val filePath = file.path
    private val lazyEncryptState = lazy { cryptoWrapper.createContext(CryptoWrapper.Mode.Encrypt, key) }
    private val lazyDecryptState = lazy { cryptoWrapper.createContext(CryptoWrapper.Mode.Decrypt, key) }
    /**
     * Set by write so that flush appends the encrypt context's final output once.
     */
    private var hasPendingWrite = false
    /**
     * True while ciphertext has been fed to the decrypt context but not yet finalised.
     */
    private var hasPendingRead = false
    private var buffer: ByteArray? = null
    /**
     * bufferPos is the next unread index in buffer, and bufferRemaining counts the decrypted bytes
     * still to hand out from there.
     */
    private var bufferPos: Int = 0
    private var bufferRemaining: Int = 0
    private var eof = false

    /**
     * Flush runs first so final ciphertext reaches the file; the finally block closes the file
     * even if flush throws.
     */
    fun close() {
        try {
            flush()
        } finally {
            file.close()
        }
    }

    fun flush() {
        if (hasPendingWrite) {
            file.write(cryptoWrapper.doFinal(encryptState))
            hasPendingWrite = false
        }

        if (hasPendingRead) {
            cryptoWrapper.doFinal(decryptState)
            hasPendingRead = false
        }

        // Clearing the counters and eof makes the next read start fresh from the current file
        // position.
        bufferPos = 0
        bufferRemaining = 0
        eof = false
    }

    /**
     * Decrypts the whole file with its own stream and a fresh context, so the read state and
     * position stay untouched, and sums the plaintext sizes.
     */
    val length: Long
        get() = FileInputStream(filePath).use { fis ->
            val state = cryptoWrapper.createContext(CryptoWrapper.Mode.Decrypt, key)
            var buf = ByteArray(IoConstants.bufferSize)
            var length = 0L
            var writtenData = false
            while(true) {
                val read = fis.read(buf)
                if (read == -1) break
                val out = cryptoWrapper.update(state, buf, read)
                length += out.size
                writtenData = true
            }
            // The final block is taken only if some chunk was read, so an empty file gives 0.
            if (writtenData) {
                buf = cryptoWrapper.doFinal(state)
                length += buf.size
            }
            length
        }

    /**
     * A null dest skips bytes without copying, which is how seek advances.
     */
    fun read(dest: ByteArray?, byteOffset: Int, byteCount: Int): Int {
        var bytesRead = 0
        while (bytesRead < byteCount) {
            if (bufferRemaining > 0) { // First try to copy the data from the buffer
                val bytesToRead = min(bufferRemaining, byteCount - bytesRead)
                if (dest != null) {
                    buffer!!.copyInto(dest, bytesRead + byteOffset, bufferPos, bufferPos + bytesToRead)
                }
                bytesRead += bytesToRead
                bufferRemaining -= bytesToRead
                if (bufferRemaining == 0) // Reset position once buffer has been consumed
                    bufferPos = 0
                else
                    bufferPos += bytesToRead
            }
            if (bytesRead >= byteCount || eof) break

            if (buffer == null || buffer!!.size < IoConstants.bufferSize) // lazy buffer creation
                buffer = ByteArray(IoConstants.bufferSize)

            // buffer may hold the wrapper's last output, so it is recreated when shorter than bufferSize.
            val read = file.read(buffer!!, 0, buffer!!.size)
            buffer = if (read > 0) { // Read in some data, update buffer
                hasPendingRead = true
                cryptoWrapper.update(decryptState, buffer!!, read)
            } else { // Nothing left to read, we'll have the finalised data
                // Once set, eof stays until flush, so later calls drain what is buffered and then
                // return -1.
                eof = true
                if (hasPendingRead) {
                    hasPendingRead = false
                    cryptoWrapper.doFinal(decryptState)
                } else {
                    null
                }
            }
            bufferPos = 0 // Update buffer position and remaining bytes
            bufferRemaining = buffer?.size ?: 0
        }

        // For example, asking for 10 bytes with 4 left returns 4, and the next call returns -1.
        return if (eof && bytesRead == 0) -1 else bytesRead
    }

    fun seek(pos: Long) {
        flush() // Reset encrypt / decrypt state and clear buffer
        file.seek(0) // Reset back to file start
        // For example, seek(5000) decrypts and drops the first 5000 plaintext bytes, so the next
        // read returns byte 5000 onward.
        read(null, 0, pos.toInt()) // Read in bytes to pos
    }

    fun write(bytes: ByteArray) {
        file.write(cryptoWrapper.update(encryptState, bytes, bytes.size))
        hasPendingWrite = true
    }

    /**
     * These getters force the lazy creation of the file and the contexts.
     */
    private val file: RandomAccessFile
        get() = lazyFile.value
    private val decryptState: Long
        get() = lazyDecryptState.value
    private val encryptState: Long
        get() = lazyEncryptState.value
}
