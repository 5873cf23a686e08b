package com.lormevio.solrodor.model

import android.content.Context
import com.lanrilor.notebook.R
import com.fenrobex.ews.attachments.FileEwsAttachment
import com.fenrobex.ews.attachments.FileEwsAttachment.Type.AUDIO_TYPE
import com.fenrobex.ews.attachments.FileEwsAttachment.Type.HANDWRITING_TYPE
import com.fenrobex.ews.attachments.FileEwsAttachment.Type.IMAGE_TYPE

object AttachmentPreviewHelper {

  /**
   * Attachment type which can be displayed in text preview.
   */
  private val previewedAttachmentTypes = listOf(
    FileEwsAttachment.Type.AUDIO_TYPE,
    FileEwsAttachment.Type.IMAGE_TYPE,
    FileEwsAttachment.Type.HANDWRITING_TYPE,
    FileEwsAttachment.Type.FILE_TYPE
  )

  fun createAttachmentPreviewText(
    context: Context,
    attachmentInfos: List<AttachmentInfo>
  ): String {
    val filteredAttachments = attachmentInfos.filter { previewedAttachmentTypes.contains(it.type) }
    // Branch order matters: several files with no audio that are not all images or handwriting end
    // in the empty string.
    return when {
      // isNotEmpty is needed because all() is true for an empty list.
      attachmentInfos.isNotEmpty() && attachmentInfos.all { it.type == AUDIO_TYPE } -> {
        context.getString(R.string.audio_note)
      }
      // Several attachments that are all of IMAGE_TYPE or HANDWRITING_TYPE: list their non-blank names
      attachmentInfos.size > 1 &&
        attachmentInfos.all { it.type == IMAGE_TYPE || it.type == HANDWRITING_TYPE } -> {
        // Blank names are dropped, so if all are blank the list part is empty.
        val names = attachmentInfos.map { it.name }.filter { it.isNotBlank() }
        context.getString(R.string.multiple_attachment, names.joinToString())
      }
      // "When only one attachment: Display its full file name"
      filteredAttachments.size == 1 -> {
        context.getString(R.string.single_attachment, filteredAttachments[0].name)
      }
      // More than one attachment including audio: "Audio" followed by the names of the others
      filteredAttachments.size > 1 && filteredAttachments.any { it.type == AUDIO_TYPE } -> {
        // For audio, a.jpg, b.pdf this gives "Audio, a.jpg, b.pdf"; several audio files still give
        // one "Audio".
        val names = listOf(context.getString(R.string.audio)) +
          filteredAttachments.filter { it.type != AUDIO_TYPE }.map { it.name }
        context.getString(R.string.multiple_attachment, names.joinToString())
      }
      // No previewable attachments: the empty note text
      filteredAttachments.isEmpty() -> {
        // Also reached when every type is null or not in the preview list.
        context.getString(R.string.empty_note)
      }
      else -> ""
    }
  }

  /**
   * A null type is never previewed.
   */
  data class AttachmentInfo(val name: String, val type: FileEwsAttachment.Type?)
}
