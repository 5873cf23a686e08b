/*
 * Opens a note in an external mail app by building a send intent aimed at one fixed package.
 * openNote loads the note, takes its body text and title, and collects content URIs for the
 * attachments that the current policies let through. getAttachments decides each attachment
 * through two policy checks, one for audio and one for everything else. The attachment count then
 * picks the single or multiple send action and how the URIs are attached.
 */
package app.integration

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenrobex.ews.attachments.FileEwsAttachment
import com.lormevio.solrodor.data.storage.provider.AttachmentProvider
import com.lormevio.solrodor.model.NBAttachment
import com.lormevio.solrodor.model.NBNote
import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.model.inline.NoteId
import app.settings.SettingsStore
import app.data.SolrodorDataManager
import javax.inject.Inject
import app.noteopen.NoteOpener
import policy.PolicyRepository
import app.concurrency.extract

class OpenInBoxerRepo @Inject constructor(
	private val context: Context,
	private val dataManager: SolrodorDataManager,
	private val policyRepository: PolicyRepository,
	private val preferences: SettingsStore
) : NoteOpener
{
	override suspend fun openNote(noteId: NoteId)
	{
		// An unknown note id returns quietly and starts no activity.
		val note = dataManager.getNoteById(noteId.value) ?: return
		// A missing body is sent as empty text.
		val body = getBodyText(note) ?: ""
		val subject = note.title
		val attachmentsUri = getAttachments(note)
		
		// One URI uses ACTION_SEND with a single stream extra, while two or more, say three, use
		// ACTION_SEND_MULTIPLE with a list.
		val intentAction =
			if (attachmentsUri.size > 1)
				Intent.ACTION_SEND_MULTIPLE
			else
				Intent.ACTION_SEND
		val newSendIntent = Intent(intentAction)
		// Needed because the injected context is not known to be an Activity, and starting an
		// activity from a non-Activity context requires a new task.
		newSendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		newSendIntent.setPackage("com.boxer.email")
		newSendIntent.type = "message/rfc822"
		newSendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
		newSendIntent.putExtra(Intent.EXTRA_TEXT, body)
		
		when (attachmentsUri.size)
		{
			0 -> {}
			1 -> {
				// Lets the receiving app read the provider URIs it is handed.
				newSendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				newSendIntent.putExtra(Intent.EXTRA_STREAM, attachmentsUri[0])
			}
			else -> {
				newSendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				newSendIntent.putParcelableArrayListExtra(
					Intent.EXTRA_STREAM,
					ArrayList(attachmentsUri)
				)
			}
		}
		context.startActivity(newSendIntent)
	}
	
	private suspend fun getAttachments(note: NBNote): List<Uri>
	{
		val attachments =
			note.attachments.filter {
				// The two checks are exclusive: audio types pass only the microphone check, and
				// other types pass only the attachment check. Each attachment triggers its own
				// policy lookups.
				shouldShareAudioAttachment(it) || shouldShareAttachment(it)
			}
		
		return attachments.map {
			// URIs come from the attachment's internal id together with the note id.
			AttachmentProvider.buildUri(it.internalId, note.id)
		}
	}
	
	private fun getBodyText(note: NBNote): String?
	{
		return note.body?.data?.extract()
	}
	
	private suspend fun shouldShareAttachment(attachment: NBAttachment): Boolean
	{
		val policy = policyRepository.getPolicy(Policy.Attachments::class.java)
		
		// True only when attachments are allowed and the type is neither the body mime type nor
		// the audio mime type, so body-type attachments are never shared.
		return !(!preferences.isAttachmentAllowed(policy) || attachment.type == FileEwsAttachment.Type.BODY_TYPE.mimeType || attachment.type == FileEwsAttachment.Type.AUDIO_TYPE.mimeType)
	}
	
	private suspend fun shouldShareAudioAttachment(attachment: NBAttachment): Boolean
	{
		val policy = policyRepository.getPolicy(Policy.Microphone::class.java)
		
		// True only when the microphone is allowed and the type is the audio mime type.
		return !(!preferences.isMicrophoneAllowed(policy) || attachment.type != FileEwsAttachment.Type.AUDIO_TYPE.mimeType)
	}
}
