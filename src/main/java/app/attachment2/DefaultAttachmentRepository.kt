/*
 * Imports an attachment from a content URI into a note, running everything on the IO dispatcher.
 * It reads the MIME type and display name from the content resolver, copies the file through the
 * file provider, then creates the attachment record. Any failure gives a null result instead of an
 * exception.
 */
package app.attachment2

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.annotation.Keep
import app.attachment3.AttachmentFileProvider
import app.bitmap.isExternalUri
import app.core2.DispatcherProvider
import app.data.SolrodorDataManager
import com.lormevio.solrodor.model.NBAttachment
import javax.inject.Inject
import kotlinx.coroutines.withContext
import logging.Logger2 as Logger

/**
 * Responsible for:
 *  - Copying attachments from provided file URIs.
 *  - Storing attachments.
 */
class DefaultAttachmentRepository @Inject constructor(
    private val context: Context,
    private val contextProvider: DispatcherProvider,
    private val attachmentFileProvider: AttachmentFileProvider,
    private val dataManager: SolrodorDataManager
) : AttachmentRepository {

    @Keep
    var allowExternal = false

    override suspend fun importExternalAttachment(
        noteId: Long,
        fileUri: Uri,
        contentId: String
    ): NBAttachment? = withContext(contextProvider.ioDispatcher) {
        // External URIs are only imported when explicitly allowed
        if (!allowExternal && fileUri.isExternalUri) {
            return@withContext null
        }
        // A failed type lookup aborts the import. A failed name lookup below only falls back to an
        // empty name.
        val type = try {
            context.contentResolver.getType(fileUri).orEmpty()
        } catch (e: Exception) {
            Logger.e(e, "Exception when getting file name")
            return@withContext null
        }

        val displayName: String = try {
            context.contentResolver.query(
                fileUri,
                arrayOf(OpenableColumns.DISPLAY_NAME),
                null,
                null,
                null
            )?.use {
                // Only the first row's name is read. A cursor with no rows gives an empty name.
                if (it.moveToNext()) {
                    it.getString(0).orEmpty()
                } else {
                    ""
                }
            } ?: ""
        } catch (e: Exception) {
            Logger.e(e, "Exception when getting file name")
            ""
        }

        try {
            // With no display name, the URI's last path segment is used, so a URI ending in
            // /docs/42 gets the name 42.
            val srcName = displayName.ifEmpty {
                fileUri.lastPathSegment.orEmpty()
            }
            // The copy runs before the record is created, so a failed copy leaves no record. The
            // value from createAttachment is returned.
            attachmentFileProvider.copyAttachmentFromUri(
                noteId,
                contentId,
                fileUri
            )
            dataManager.createAttachment(
                contentId,
                srcName,
                contentId,
                noteId,
                "",
                type
            )
        } catch (e: Exception) {
            Logger.e(e, "Exception when getting file name")
            null
        }
    }
}
