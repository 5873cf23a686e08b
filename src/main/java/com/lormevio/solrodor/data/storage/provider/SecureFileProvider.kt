package com.lormevio.solrodor.data.storage.provider

import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.core.content.FileProvider
import app.concurrency.ThreadStarter
import app.injection.StreamPipes
import com.cyneren.gd.file.FileSystemRepository
import dagger.android.AndroidInjection
import logging.Logger2 as Logger
import java.io.File
import javax.inject.Inject

/**
 * FileProvider that opens URIs whose first path segment is `.notes` through the file repository.
 */
open class SecureFileProvider : FileProvider() {

    @Inject
    lateinit var fileRepo: FileSystemRepository

    @Inject
    lateinit var threadStarter: ThreadStarter

    open fun injectIfNeeded(){
        if(!this::fileRepo.isInitialized){
            AndroidInjection.inject(this)
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // Only a first segment of exactly ".notes" goes through the repository. Every other URI
        // keeps FileProvider's own handling.
        if(uri.pathSegments.isEmpty() || uri.pathSegments.first() != ".notes") {
            return super.openFile(uri, mode)
        }

        injectIfNeeded()

        Logger.debug("openFile($uri, $mode)")
        // The leading slash is dropped and the rest decoded, so the whole path is taken relative
        // to filesDir. For example, /.notes/a maps to filesDir/.notes/a.
        val path = Uri.decode(uri.encodedPath!!.substring(1))
        val baseDir = context?.filesDir ?: return null
        val file = File(baseDir, path)
        // Canonical paths resolve ".." and symlinks, so a path leaving filesDir is refused.
        if (!isWithin(baseDir, file)) {
            return null
        }

        return when {
            mode.startsWith("r") -> {
                val inputStream = fileRepo.getFileInputStream(file)
                StreamPipes.createInputPipe(
                    threadStarter,
                    inputStream)
            }
            mode.startsWith("w") -> {
                val outputStream = fileRepo.getFileOutputStream(file)
                StreamPipes.createOutputPipe(
                    threadStarter,
                    outputStream)
            }
            else -> throw UnsupportedOperationException("No supported mode for Stream Content Provider")
        }
    }

    private fun isWithin(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        // The separator suffix stops a sibling such as "files2" from matching "files".
        return filePath == basePath || filePath.startsWith(basePath + File.separator)
    }
}
