/*
 * Adapts an encrypted random-access file to FileStorage by passing each call straight through. The
 * underlying file is opened lazily, with the mode and key given to the constructor, so building
 * this object does no I/O.
 */
package app.storage

import app.crypto.file.EncryptedRandomAccessFile
import java.io.File
import java.io.IOException

class EncryptedFile(
    file: File,
    mode: String,
    private val key: ByteArray,
) : FileStorage {
    /**
     * Created on first access through the file getter, not in the constructor.
     */
    private val lazyFile by lazy {
        EncryptedRandomAccessFile(
            file,
            mode,
            key,
        )
    }

    @Throws(IOException::class)
    override fun close() {
        file.close()
    }

    @Throws(IOException::class)
    override fun write(bytes: ByteArray) {
        file.write(bytes)
    }

    @Throws(IOException::class)
    override fun read(
        buffer: ByteArray?,
        byteOffset: Int,
        byteCount: Int,
    ): Int = file.read(buffer, byteOffset, byteCount)

    @Throws(IOException::class)
    override fun length(): Long = file.length

    @Throws(IOException::class)
    override fun seek(pos: Long) {
        file.seek(pos)
    }

    /**
     * Every override reads the file through this getter, so whichever runs first opens it.
     */
    private val file: EncryptedRandomAccessFile
        get() = lazyFile
}
