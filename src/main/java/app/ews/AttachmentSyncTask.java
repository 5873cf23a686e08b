/*
 * Synchronizes one note's attachments with an Exchange server, in the direction given by the
 * note's sync status. prepare must run first: it builds a server for the notebook and stores the
 * note, the remote attachment list and the notebook id in fields that run then reads. run keys the
 * remote list by upper-cased external id and matches local attachments against it. On a pull it
 * downloads the unmatched remote attachments; on a push it uploads local-only attachments and
 * deletes remote-only ones. The combined outcome is saved on the note as SYNCED or as a failure
 * status for that direction.
 */
package app.ews;

import android.text.TextUtils;

import com.fenrobex.ews.attachments.FileEwsAttachment;
import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.NBNotebookItem;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.service.sync.e.ServerAuthException;
import com.lormevio.solrodor.service.sync.i.IAttachment;
import com.lormevio.solrodor.service.sync.i.IServer;

import app.attachment3.AttachmentFileProvider;
import app.data.SolrodorDataManager;
import app.di2.CredentialComponent;
import logging.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AttachmentSyncTask implements Runnable {

	public final SolrodorDataManager database;
	public final AttachmentFileProvider attachmentFiles;
	public final CredentialComponent.EwsComponentBuilder serverFactory;

	/**
	 * Set by prepare and read by run and the helper methods; they are volatile so that a run on
	 * another thread sees the values written by prepare.
	 */
	public volatile NBNote note;
	public volatile IServer server;
	public volatile List<IAttachment> attachments;
	public long notebookId;

	public AttachmentSyncTask(SolrodorDataManager database, AttachmentFileProvider attachmentFiles,
							  CredentialComponent.EwsComponentBuilder serverFactory) {
		this.database = database;
		this.attachmentFiles = attachmentFiles;
		this.serverFactory = serverFactory;
	}

	/**
	 * Each remote attachment is deleted separately; a non-empty result becomes the note's change
	 * key and is saved at once, so later deletions build on the latest key. An empty result only
	 * clears the returned flag, and the loop carries on.
	 */
	public final boolean deleteRemoteAttachments(Collection<IAttachment> attachments) throws ServerAuthException {
		boolean success = true;
		for (IAttachment remoteAttachment : attachments) {
			String deleted = server.deleteAttachment(remoteAttachment);
			if (!TextUtils.isEmpty(deleted)) {
				note.setExchangeChangeKey(deleted);
				database.saveNoteContent(note);
			} else success = false;
		}
		return success;
	}

	/**
	 * Builds a fresh server bound to the notebook's Exchange credential on each call.
	 */
	public final IServer createServer(NBNotebook notebook) {
		return serverFactory.setExchangeCredential(notebook).build().server();
	}

	/**
	 * Downloads each remote attachment into the note's attachment file and returns false if any
	 * download fails. The remaining attachments are still processed after a failure.
	 */
	public final boolean pullAttachments(Collection<IAttachment> attachments) throws ServerAuthException {
		boolean success = true;
		for (IAttachment attachment : attachments) {
			String newCid = attachment.getAttachmentId();
			// The content id, upper-cased, becomes the local internal id and names the file;
			// without one, a random upper-case UUID is used.
			String newId = (attachment.getContentId() != null)
					? attachment.getContentId().toUpperCase()
					: UUID.randomUUID().toString().toUpperCase();

			// An existing local record with the same attachment id for this note is reused, so
			// repeated pulls do not create duplicate records.
			NBAttachment att = database.findAttachment(newCid, note.getId());
			if (att == null)
				att = database.createAttachment(newCid, attachment.getName(), newId, note.getId(), "", "");

			File outputFile = attachmentFiles.getAttachmentFile(note.getId(), newId);
			// Any earlier file is removed so the download starts from an empty file.
			if (outputFile.exists())
				outputFile.delete();

			FileEwsAttachment remote = new FileEwsAttachment();
			remote.name = attachment.getAttachmentId();
			if (!server.getAttachment(remote, outputFile, attachment)) {
				Logger2.warn("getAttachmentFailed for note:" + note + "att:" + att);
				database.deleteAttachment(att);
				success = false;
			} else {
				Logger2.info("Note " + note + " Attachment synced " + att);
			}
			// Name, location and MIME type are copied from the descriptor that the server call
			// filled in.
			att.setName(remote.name);
			att.setLocation(remote.contentLocation);
			att.setType(remote.mimeType);
			database.updateAttachment(att);
		}
		return success;
	}

	/**
	 * Each success saves the note's new change key, then rewrites the local record. A missing
	 * file is only logged and does not set the result to false.
	 */
	public final boolean pushAttachments(Collection<NBAttachment> attachments) throws ServerAuthException {
		boolean success = true;
		for (NBAttachment localAttachment : attachments) {
			// The file is looked up by the attachment's internal id, the same key that
			// pullAttachments uses to name downloaded files.
			File attachmentFile = attachmentFiles.getAttachmentFile(note.getId(), localAttachment.getInternalId());
			try {
				String newId = server.createAttachment(note, attachmentFile, localAttachment);
				if (!TextUtils.isEmpty(newId)) {
					server.setServerChangeKey(note, newId);
					database.saveNoteContent(note);
					database.updateAttachment(localAttachment);
				} else success = false;
			} catch (FileNotFoundException e) {
				Logger2.exception(e, "Attachment was removed before was synced");
			}
		}
		return success;
	}

	/**
	 * The server is created before the type check, so a non-note item still triggers a notebook
	 * lookup and server build before the exception is thrown.
	 */
	public void prepare(NBNotebookItem item, List<IAttachment> attachments, long notebookId) {
		server = createServer(database.getNotebookById(notebookId));
		if (!(item instanceof NBNote)) {
			throw new IllegalArgumentException("'item' must be a NBNote");
		}

		this.note = (NBNote) item;
		this.attachments = attachments;
		this.notebookId = notebookId;
	}

	@Override
	public void run() {
		// Remote attachments keyed by upper-cased external id; entries are removed as local
		// matches are found, so what remains is remote-only.
		Map<String, IAttachment> unsyncedAttachments = new HashMap<>();

		if (attachments != null) {
			for (IAttachment remoteAtt : attachments) {
				unsyncedAttachments.put(remoteAtt.getExternalID().toUpperCase(), remoteAtt);
			}
		}

		try {
			// An auth failure stops the task before any status is saved, and it is only logged.
			List<NBAttachment> localAttachments = note.getAttachments();
			// Pull: local attachments with no remote match are deleted with their files, and the
			// unmatched remote ones are downloaded.
			if (note.getSyncStatus() == SyncStatus.SYNCING_FROM_EXCHANGE) {
				Logger2.info("Pulling attachments from exchange");
				for (NBAttachment att : localAttachments) {
					if (!unsyncedAttachments.containsKey(att.getExternalId()))
						database.deleteAttachment(att);
					else unsyncedAttachments.remove(att.getExternalId());
				}
				boolean noProblems = pullAttachments(unsyncedAttachments.values());
				note.setSyncStatus(noProblems ? SyncStatus.SYNCED : SyncStatus.SYNC_FROM_EXCHANGE_FAIL);
				database.saveNoteContent(note);

			} else if (note.getSyncStatus() == SyncStatus.SYNCING_TO_EXCHANGE) {
				Logger2.info("Pushing attachments to exchange");
				// Local attachments with no remote entry are collected for upload; remote entries
				// left in the map have no local counterpart and are deleted.
				List<NBAttachment> unsynced = new ArrayList<>();
				for (NBAttachment att : localAttachments) {
					if (!unsyncedAttachments.containsKey(att.getExternalId()))
						unsynced.add(att);
					else unsyncedAttachments.remove(att.getExternalId());
				}

				boolean pushSuccess = pushAttachments(unsynced);
				boolean isDeleted = deleteRemoteAttachments(unsyncedAttachments.values());
				// Both calls have already run, so a push failure does not skip the deletions.
				boolean noProblems = (pushSuccess & isDeleted);
				note.setSyncStatus(noProblems ? SyncStatus.SYNCED : SyncStatus.SYNC_TO_EXCHANGE_FAIL);
				database.saveNoteContent(note);
			} else {
				// Any status other than the two syncing states leaves the note and its attachments
				// untouched.
				Logger2.warn("Wrong sync status on SyncAttachments task");
			}
		} catch (ServerAuthException e) {
			Logger2.error(e);
		}
	}

	public long getNotebookId() {
		return notebookId;
	}
}
