/*
 * Declares how an attachment is imported from a URI into a note.
 */
package app.attachment2

import android.net.Uri
import com.lormevio.solrodor.model.NBAttachment

interface AttachmentRepository {

    suspend fun importExternalAttachment(
        noteId: Long,
        fileUri: Uri,
        contentId: String
    ): NBAttachment?

}
