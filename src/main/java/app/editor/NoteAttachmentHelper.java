package app.editor;

import android.text.TextUtils;

import app.attachment3.AttachmentFileProvider;
import app.data.SolrodorDataManager;
import com.fenrobex.ews.attachments.FileEwsAttachment;
import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBNote;
import links.NoteLinks;
import logging.Logger2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

/**
 * Static helpers for a note's attachments, working through SolrodorDataManager.
 */
public class NoteAttachmentHelper {

    /**
     * Counts only audio, video, file, image and SVG attachments. A null list counts as none.
     */
    public static boolean hasMediaAttachments(SolrodorDataManager dataManager, NBNote note) {
        final List<NBAttachment> attachments = dataManager.getAttachmentsByTypes(note,
                FileEwsAttachment.Type.AUDIO_TYPE,
                FileEwsAttachment.Type.VIDEO_TYPE,
                FileEwsAttachment.Type.FILE_TYPE,
                FileEwsAttachment.Type.IMAGE_TYPE,
                FileEwsAttachment.Type.SVG_TYPE);
        return attachments != null && attachments.size() > 0;
    }

    /**
     * Replaces the note's body attachment. The old one is deleted with its file and removed
     * from the note's list. The new one gets a random uppercase UUID, and its file name is the
     * note name plus ".html", for example "Groceries.html", or "noteBackup.html" when the name is
     * empty.
     */
    public static void saveBodyAttachment(SolrodorDataManager dataManager,
                                          AttachmentFileProvider attachmentFileProvider,
                                          NBNote note) {
        // update body attachment
        final NBAttachment bodyAttachment = dataManager.getAttachmentByBodyType(note, FileEwsAttachment.Type.BODY_TYPE.getMimeType());
        if (bodyAttachment != null) {
            dataManager.deleteAttachment(bodyAttachment);
            note.getAttachments().remove(bodyAttachment);
        }

        final NBAttachment newBodyAttachment = dataManager.createAttachment("", (!TextUtils.isEmpty(note.getName()) ? note.getName() : "noteBackup") + ".html",
                UUID.randomUUID().toString().toUpperCase(), note.getId(), "", FileEwsAttachment.Type.BODY_TYPE.getMimeType());

        OutputStream outputStream = null;
        try {
            outputStream = attachmentFileProvider.createOutputStream(note.getId(), newBodyAttachment.getInternalId());
            outputStream.write(note.getBody().getDataBytes());
            outputStream.flush();

        } catch (IOException e) {
            Logger2.error(e, "Problem to get body attachment noteId: " + note.getId() + ", cid: " + newBodyAttachment.getInternalId());
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                // The new attachment is added after the stream is closed, even if the write
                // failed. If close throws, it is not added.
                note.getAttachments().add(newBodyAttachment);
            } catch (IOException e) {
                Logger2.warn("Cant close the stream");
            }
        }
    }


    /**
     * Deletes the body attachment's row and file; the note's attachment list is left unchanged.
     */
    public static void removeBodyAttachment(SolrodorDataManager dataManager, NBNote note) {
        final NBAttachment bodyAttachment = dataManager.getAttachmentByBodyType(note, FileEwsAttachment.Type.BODY_TYPE.getMimeType());
        if (bodyAttachment != null) {
            dataManager.deleteAttachment(bodyAttachment);
        }
    }

    public static boolean hasBodyAttachment(SolrodorDataManager dataManager, NBNote note) {
        return dataManager.getAttachmentByBodyType(note, FileEwsAttachment.Type.BODY_TYPE.getMimeType()) != null;
    }

    public static boolean hasLinkedItems(NBNote localNote) {
        return !NoteLinks.getLinkedItems(localNote).isEmpty();
    }
}
