/*
 * Keeps files encrypted at rest by overriding FileSystemStorage's stream, text and random-access
 * methods so that each one uses a single 32-byte key. The key is created lazily on first use. It
 * is Base64-decoded from the preference store, or generated and saved there if none exists, so
 * later runs can still decrypt earlier files. Text reads and writes wrap the decrypting and
 * encrypting streams with the caller's charset.
 */
package com.cyneren.gd.file

import android.content.Context
import android.util.Base64
import crypto.decryptingInputStream
import crypto.encryptingOutputStream
import crypto.randomBytes
import app.prefs.PreferenceStore
import app.storage.EncryptedFile
import app.storage.FileStorage
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import javax.inject.Inject

private const val KEY_KEY = "AWFileSystemStorage.key"

class AWFileSystemStorage @Inject constructor(
    context: Context,
    private val preferenceRepository: PreferenceStore
): FileSystemStorage(context) {

    /**
     * Every stream and EncryptedFile here shares this key, so the preference store is read only on
     * first use.
     */
    val key: ByteArray by lazy {
        restoreKey()
    }

    @Synchronized
    private fun restoreKey(): ByteArray {
        val savedKeyStr = preferenceRepository.getString(KEY_KEY)
        return if (savedKeyStr != null) {
            Base64.decode(savedKeyStr, Base64.NO_WRAP)
        } else {
            // A missing key means a fresh random one is stored, so files written with it stay
            // readable later.
            val newKey = randomBytes(32)
            val newKeyStr = Base64.encodeToString(newKey, Base64.NO_WRAP)
            preferenceRepository.putString(KEY_KEY, newKeyStr)
            newKey
        }
    }

    @Throws(FileNotFoundException::class)
    override fun getFileContent(inFile: File, charset: Charset): String {
        // use closes the reader, and with it the decrypting stream underneath.
        return getFileInputStream(inFile).reader(charset).buffered().use { it.readText() }
    }

    // Length of the decrypted content, counted byte by byte
    override fun getFileLength(file: File): Long {
        var size = 0L
        // This decrypts the whole file, so the time grows with its size; an empty file gives 0.
        file.decryptingInputStream(key).use { while (it.read() != -1) size++ }
        return size
    }

    @Throws(FileNotFoundException::class)
    override fun putFileContent(inFile: File, charset: Charset, content: String) {
        // Closing the writer through use flushes the buffer into the encrypting stream; skipping
        // the close could leave data unwritten.
        getFileOutputStream(inFile).writer(charset).buffered().use { it.write(content) }
    }

    @Throws(FileNotFoundException::class)
    override fun getFileInputStream(inFile: File): InputStream = inFile.decryptingInputStream(key)
    @Throws(FileNotFoundException::class)
    override fun getFileOutputStream(outFile: File): OutputStream = outFile.encryptingOutputStream(key)
    override fun getRandomAccessFile(file: File, mode: String): FileStorage {
        return EncryptedFile(file, mode, key)
    }

}
