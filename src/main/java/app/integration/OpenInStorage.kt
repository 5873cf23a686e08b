/*
 * Hands one or more notes to another app through a send intent. Each note is rendered as a PDF
 * and, when it has audio or other attachments the user may share, packed into a zip with them.
 * getAppsForNotes and openNotesIn both build their base intent through defineOpenInMode and
 * asIntent, so the apps offered accept the same action and MIME type that is later sent to the
 * chosen component. Policies and user settings are read again on every call rather than cached.
 */
package app.integration

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.noteopen.NoteAppLauncher
import policy.PolicyRepository
import com.lanrilor.notebook.R
import com.fenrobex.ews.attachments.FileEwsAttachment
import com.cyneren.gd.file.FileSystemRepository
import com.cyneren.gd.file.OutputStreamProvider
import com.lormevio.solrodor.model.NBAttachment
import com.lormevio.solrodor.model.NBNote
import com.lormevio.solrodor.model.OpenInApp
import com.lormevio.solrodor.model.OpenInMode
import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.model.inline.NoteId
import customsettings.EditTextInflater
import customsettings.NoteSpannedConverter
import customsettings.PagedBitmapExporter
import customsettings.SpannedBitmapRenderer
import app.attachment3.AttachmentFileProvider
import app.bitmap.ZipCompressor
import app.data.SolrodorDataManager
import app.settings.SettingsStore
import androidx.annotation.Keep
import java.io.File
import java.io.OutputStream
import javax.inject.Inject

class OpenInStorage @Inject constructor(
    private val context: Context,
    private val policyRepository: PolicyRepository,
    private val dataManager: SolrodorDataManager,
    private val fileSystemRepository: FileSystemRepository,
    private val attachmentFileProvider: AttachmentFileProvider,
    private val userPreferencesRepository: SettingsStore,
) : NoteAppLauncher {

    override suspend fun openNotesIn(noteIds: List<NoteId>, app: OpenInApp) {
        // Every id must resolve to a note, or this throws before any file is written. Files are
        // produced in order, so uris follows the order of noteIds.
        val notes = noteIds.map { dataManager.getNoteById(it.value)!! }
        val attachments = notes.map { zipNoteIfNeed(it) }
        val uris = attachments.map { toContentUri(it) }

        // The mode comes from the same permission and attachment checks that zipNoteIfNeed uses,
        // so a single note with shareable attachments gets application/zip along with its zip
        // file. An empty noteIds list gets this far without writing files and throws in
        // defineOpenInMode.
        val intent = defineOpenInMode(noteIds).asIntent()
            .apply {
                component = app.componentName

                // One URI goes as a single stream extra to match ACTION_SEND; several go as a list
                // to match ACTION_SEND_MULTIPLE.
                if (uris.size == 1) putExtra(Intent.EXTRA_STREAM, uris.first())
                else putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))

                //set the name of a single note as mail subject
                val title =
                    if (noteIds.size == 1) {
                        val note = dataManager.getNoteById(noteIds.first().value)!!
                        note.name
                    } else
                        context.getString(R.string.multiple_notes)
                putExtra(Intent.EXTRA_SUBJECT, title)
                // Needed because the activity is started from a plain Context, which may not be an
                // Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            }

        context.startActivity(intent)
    }

    /**
     * Lists every activity that accepts the intent for these notes, with the label, the icon and
     * the component that openNotesIn later targets. An empty list throws.
     */
    override suspend fun getAppsForNotes(noteIds: List<NoteId>): List<OpenInApp> {
        val pm = context.packageManager
        return defineOpenInMode(noteIds).asIntent()
            .let { pm.queryIntentActivities(it, 0) }
            .map {
                OpenInApp(
                    title = it.activityInfo.applicationInfo.loadLabel(pm).toString(),
                    icon = it.activityInfo.applicationInfo.loadIcon(pm),
                    componentName = ComponentName(
                        it.activityInfo.applicationInfo.packageName,
                        it.activityInfo.name
                    ),
                )
            }
            .toList()
    }

    @Keep
    internal suspend fun defineOpenInMode(noteIds: List<NoteId>) = when {
        noteIds.size > 1 -> OpenInMode.Multiply
        noteIds.size == 1 && hasPdfAttachments(
            dataManager.getNoteById(noteIds.first().value)!!
        ) -> OpenInMode.Zip

        noteIds.size == 1 && !hasPdfAttachments(
            dataManager.getNoteById(noteIds.first().value)!!
        ) -> OpenInMode.Pdf

        else -> error("noteIds should contain at least one id")
    }

    /**
     * Pdf and Zip both use ACTION_SEND and differ only in MIME type. Multiply uses a wildcard type
     * because its files can mix PDFs and zips.
     */
    private fun OpenInMode.asIntent() = Intent()
        .apply {
            action = when (this@asIntent) {
                OpenInMode.Pdf -> Intent.ACTION_SEND
                OpenInMode.Zip -> Intent.ACTION_SEND
                OpenInMode.Multiply -> Intent.ACTION_SEND_MULTIPLE
            }

            type = when (this@asIntent) {
                OpenInMode.Pdf -> "application/pdf"
                OpenInMode.Zip -> "application/zip"
                OpenInMode.Multiply -> "application/*"
            }
        }

    /**
     * Returns true when the note has at least one attachment the user may share: audio while the
     * microphone is allowed, or video or file while attachments are allowed.
     */
    private suspend fun hasPdfAttachments(note: NBNote): Boolean {
        val attachmentsPolicy = policyRepository.getPolicy(Policy.Attachments::class.java)
        val microphonePolicy = policyRepository.getPolicy(Policy.Microphone::class.java)

        val isMicrophoneAllowedByUser =
            userPreferencesRepository.isMicrophoneAllowed(microphonePolicy)
        val isAttachmentAllowedByUser =
            userPreferencesRepository.isAttachmentAllowed(attachmentsPolicy)

        // Each side is false only when its permission is on and matching attachments exist. When
        // the permission is off, the query for that side is skipped.
        if ((isMicrophoneAllowedByUser.not() ||
                    dataManager.getAttachmentsByTypes(
                        note,
                        FileEwsAttachment.Type.AUDIO_TYPE
                    ).isEmpty()) &&
            (isAttachmentAllowedByUser.not() ||
                    dataManager.getAttachmentsByTypes(
                        note,
                        FileEwsAttachment.Type.VIDEO_TYPE,
                        FileEwsAttachment.Type.FILE_TYPE
                    ).isEmpty())
        )
            return false

        return true
    }

    /**
     * Always writes the note's PDF first, then returns either that PDF or a zip holding the PDF
     * plus the allowed attachments.
     */
    private suspend fun zipNoteIfNeed(note: NBNote): File {

        val attachmentsPolicy = policyRepository.getPolicy(Policy.Attachments::class.java)
        val microphonePolicy = policyRepository.getPolicy(Policy.Microphone::class.java)

        val isMicrophoneAllowedByUser =
            userPreferencesRepository.isMicrophoneAllowed(microphonePolicy)
        val isAttachmentAllowedByUser =
            userPreferencesRepository.isAttachmentAllowed(attachmentsPolicy)

        // The stream is opened on the note's PDF path and handed to the exporter through this
        // provider, so the rendered pages land at that path.
        val pdfOutputStream = openPdfOutputStream(note)
        val fileOutputStreamProvider = object : OutputStreamProvider {
            override fun getFileOutputStream(): OutputStream {
                return pdfOutputStream
            }
        }
        PagedBitmapExporter(fileOutputStreamProvider, EditTextInflater())
            .apply {
                val spanned =
                    NoteSpannedConverter.convert(context, attachmentFileProvider, dataManager, note)

                renderPage(context, spanned, 1024 /*width*/, 595 /*a4 dimensions width*/, 842 /*a4 dimensions height*/)
            }

        val notePdfPath = attachmentFileProvider.getNotePdfPath(note)

        //Return the pdf path directly when the user may use neither audio nor attachments
        if (isMicrophoneAllowedByUser.not() && isAttachmentAllowedByUser.not())
            return notePdfPath

        val allowedAttachmentsList = mutableListOf<NBAttachment>()

        // Each permission adds only its own attachment types to the list.
        if (isMicrophoneAllowedByUser)
            allowedAttachmentsList += dataManager.getAttachmentsByTypes(
                note,
                FileEwsAttachment.Type.AUDIO_TYPE
            )

        if (isAttachmentAllowedByUser)
            allowedAttachmentsList += dataManager.getAttachmentsByTypes(
                note,
                FileEwsAttachment.Type.VIDEO_TYPE,
                FileEwsAttachment.Type.FILE_TYPE
            )

        // When a permission is on but the note has no matching attachments, the plain PDF is
        // returned. This matches the Pdf mode chosen for a single note.
        return if (allowedAttachmentsList.isNotEmpty()) {
            val zipPath = attachmentFileProvider.getNoteZipPath(note)
            // The stream is opened on the same file as zipPath. ZipCompressor writes the archive
            // into it, taking the PDF from mainFile's path.
            val notePdfPathOutputStream =
                attachmentFileProvider.openFileOutput(attachmentFileProvider.getNoteZipPath(note))
            mergeAttachments(zipPath, allowedAttachmentsList, notePdfPath, notePdfPathOutputStream)
            zipPath
        } else {
            notePdfPath
        }
    }

    /**
     * The authority must match a FileProvider declared for the app, and the file must lie under a
     * path that provider exposes; otherwise getUriForFile throws.
     */
    private fun toContentUri(file: File): Uri = FileProvider.getUriForFile(
        context,
        "com.lanrilor.notebook.fileprovider",
        file
    )

    private fun openPdfOutputStream(note: NBNote): OutputStream {
        return fileSystemRepository.getFileOutputStream(
            attachmentFileProvider.getNotePdfPath(note)
        )
    }

    private fun mergeAttachments(
        destFile: File,
        files: List<NBAttachment>,
        mainFile: File,
        output: OutputStream
    ) {
        ZipCompressor(
            fileSystemRepository,
            attachmentFileProvider,
            files,
            destFile,
            mainFile.absolutePath
        ).writeZip(output)
    }

}
