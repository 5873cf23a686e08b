/*
 * Serves stored attachments to other apps through the ContentProvider API. Each URI ends in a
 * numeric id and carries a cursor id in the extQParam query parameter; buildUri produces exactly
 * this shape. getType, openFile and query inject lazily, resolve the attachment with
 * databaseManager.findAttachment, and return null if the parameter or the record is missing.
 * openFile and query then locate the file on disk through attachmentFileProvider and
 * fileSystemRepository. Insert, update and delete always throw.
 */
package com.lormevio.solrodor.data.storage.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import app.attachment3.AttachmentFileProvider
import app.concurrency.ThreadStarter
import app.data.SolrodorDataManager
import app.injection.StreamPipes
import com.fenrobex.ews.attachments.FileEwsAttachment
import com.cyneren.gd.file.FileSystemRepository
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * ContentProvider for solrodor attachments.
 * This provider exposes the solrodor attachments to the android framework.
 * To locate an attachment, specify the note's cursor id as a query parameter
 * on the attachment URI.
 */
internal open class AttachmentProvider : ContentProvider() {

    /**
     * These fields are filled by injectIfNeeded on first use, not when the provider is created.
     */
    @Inject
    lateinit var databaseManager: SolrodorDataManager

    @Inject
    lateinit var fileSystemRepository: FileSystemRepository

    @Inject
    lateinit var attachmentFileProvider: AttachmentFileProvider

    @Inject
    lateinit var threadStarter: ThreadStarter

    /**
     * Injects the dependencies if they have not been injected yet.
     **/
    @Synchronized
    open fun injectIfNeeded(){
        // Only databaseManager is tested as the marker for all four fields; @Synchronized keeps
        // concurrent callers from injecting twice.
        if(!this::databaseManager.isInitialized){
            AndroidInjection.inject(this)
        }
    }


    override fun getType(uri: Uri): String? {
        injectIfNeeded()
        // ContentUris.parseId below reads the last path segment as the attachment id.
        val cursorId = uri.getQueryParameter(QUERY_PARAM) ?: return null
        //Do we really want to be using the cursor id to locate our attachment?
        val attachment = databaseManager.findAttachment(
            cursorId = cursorId,
            id =  ContentUris.parseId(uri)
        ) ?: return null

        // Image attachments are reported as image/jpeg
        return if (attachment.type == FileEwsAttachment.Type.IMAGE_TYPE.mimeType) "image/jpeg" else attachment.type
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        injectIfNeeded()
        val cursorId = uri.getQueryParameter(QUERY_PARAM) ?: return null
        val attachment = databaseManager.findAttachment(cursorId = cursorId, id = ContentUris.parseId(uri)) ?: return null

        val path = attachmentFileProvider.getAttachmentFile(attachment.noteId , attachment.internalId ).absolutePath
        val stream = fileSystemRepository.getFile(path)

        // A missing file yields null even in write mode, so this method never creates a new file.
        if(!stream.exists()){
            return null
        }

        val pfd :ParcelFileDescriptor?

        when{
            // Only the first letter of the mode is checked: "r" and "rw" both open a read pipe,
            // while "w" and "wt" open a write pipe.
            mode.startsWith("r") -> {
                val inputStream = fileSystemRepository.getFileInputStream(stream)
                pfd = StreamPipes.createInputPipe(threadStarter, inputStream)
            }
            mode.startsWith("w") -> {
                val outputStream = fileSystemRepository.getFileOutputStream(stream)
                pfd = StreamPipes.createOutputPipe(threadStarter, outputStream)
            }
            else -> throw UnsupportedOperationException("No supported mode for Stream Content Provider")
        }
        return pfd
    }

    /**
     * Only DISPLAY_NAME and SIZE are recognized, and i counts the columns that match. For example,
     * projection [_data, _display_name, _size] yields two columns holding the name and the file
     * length. Unknown columns are skipped, and a repeated column appears twice.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
                       sortOrder: String?): Cursor? {

        injectIfNeeded()
        val noteCursorId = uri.getQueryParameter(QUERY_PARAM) ?: return null
        val attachment = databaseManager.findAttachment(cursorId = noteCursorId, id = ContentUris.parseId(uri)) ?: return null

        // A null projection falls back to both supported columns.
        val proj = projection ?: DEFAULT_PROJECTION
        val mRequestedColumns = arrayOfNulls<String>(proj.size)
        val mResultRow = arrayOfNulls<Any>(proj.size)

        val path = attachmentFileProvider.getAttachmentFile(attachment.noteId ,attachment.internalId).absolutePath
        val stream = fileSystemRepository.getFile(path)
        if (stream.exists()) {
            var i = 0
            for (columnName in proj) {
                if (columnName == OpenableColumns.DISPLAY_NAME) {
                    mRequestedColumns[i] = OpenableColumns.DISPLAY_NAME
                    mResultRow[i] = attachment.name
                    i++
                } else if (columnName == OpenableColumns.SIZE) {
                    mRequestedColumns[i] = OpenableColumns.SIZE
                    mResultRow[i] = fileSystemRepository.getFileLength(stream)
                    i++
                }
            }

            // These copies keep the first i entries, which drops the unused null slots left by
            // skipped columns.
            val rsCols = copyStrings(mRequestedColumns, i)
            val rsRow = copyObjects(mResultRow, i)
            // The cursor always has exactly one row, even when no requested column was recognized.
            val rs = MatrixCursor(rsCols, 1)
            rs.addRow(rsRow)
            return rs
        }

        // Null is returned when the database record exists but its file does not.
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("No external inserts")
    }

    /**
     * Injection is not done here; it is deferred to the first getType, openFile or query call.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun update(uri: Uri, values: ContentValues?, where: String?, whereArgs: Array<String>?): Int {
        throw UnsupportedOperationException("No external updates")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("No external deletes")
    }

    companion object {

        /**
         * AUTHORITY is used only to form BASE_URI, and from it ATTACHMENT_URI, which
         * getAttachmentUri returns.
         */
        private const val AUTHORITY = "attachments.provider.example"

        private val DEFAULT_PROJECTION = arrayOf(
            OpenableColumns.DISPLAY_NAME,
            OpenableColumns.SIZE)

        const val QUERY_PARAM = "extQParam"

        private val BASE_URI = Uri.parse("content://$AUTHORITY")
        private val ATTACHMENT_URI = Uri.withAppendedPath(BASE_URI, "attachment")

        private fun copyStrings(original: Array<String?>, newLength: Int): Array<String?> {
            val copy = arrayOfNulls<String>(newLength)
            System.arraycopy(original, 0, copy, 0, newLength)
            return copy
        }

        private fun copyObjects(original: Array<Any?>, newLength: Int): Array<Any?> {
            val copy = arrayOfNulls<Any>(newLength)
            System.arraycopy(original, 0, copy, 0, newLength)
            return copy
        }

        @JvmStatic fun getAttachmentUri():Uri  {
            return ATTACHMENT_URI
        }

        @JvmStatic
        fun buildUri(extId: String, noteId: Long): Uri {
            return  ContentUris.withAppendedId(getAttachmentUri(), noteId)
                .buildUpon()
                .appendQueryParameter(QUERY_PARAM, extId)
                .build()
        }


    }
}
