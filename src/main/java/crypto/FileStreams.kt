/*
 * Wraps EncryptedRandomAccessFile in plain java.io streams so encrypted files can be read and
 * written like ordinary files, and makes random bytes from SecureRandom.
 */
package crypto

import app.crypto.file.EncryptedRandomAccessFile
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom

/**
 * Fills a new array of size bytes from a fresh SecureRandom on each call.
 */
fun randomBytes(size: Int): ByteArray = ByteArray(size).also { SecureRandom().nextBytes(it) }

/**
 * Reads the file decrypted with key, in the format EncryptedRandomAccessFile writes.
 */
@Throws(FileNotFoundException::class)
fun File.decryptingInputStream(key: ByteArray): InputStream {
    // Fails up front, as FileInputStream does, when the path is missing or is a directory.
    if (!isFile) throw FileNotFoundException(path)
    val file = EncryptedRandomAccessFile(this, "r", key)
    return object : InputStream() {
        override fun read(): Int {
            val single = ByteArray(1)
            // Masks the byte to 0..255, so a byte of 0xFF reads as 255 rather than -1, which would
            // mean end of stream.
            return if (file.read(single, 0, 1) == 1) single[0].toInt() and 0xff else -1
        }

        // A zero-length request returns 0 without reading, as the InputStream contract requires.
        override fun read(b: ByteArray, off: Int, len: Int): Int = if (len == 0) 0 else file.read(b, off, len)

        override fun close() = file.close()
    }
}

/**
 * Writes the file encrypted with key, replacing what it held, as a FileOutputStream would.
 */
@Throws(FileNotFoundException::class)
fun File.encryptingOutputStream(key: ByteArray): OutputStream {
    // Opening and closing a FileOutputStream truncates the file to zero length, so no old bytes
    // remain past the new end.
    FileOutputStream(this).close()
    val file = EncryptedRandomAccessFile(this, "rw", key)
    return object : OutputStream() {
        override fun write(b: Int) = file.write(byteArrayOf(b.toByte()))

        // Copies just the off..off+len range, since file.write is called with one whole array.
        override fun write(b: ByteArray, off: Int, len: Int) = file.write(b.copyOfRange(off, off + len))

        override fun close() = file.close()
    }
}
