package links;

import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBNote;

import java.util.List;

import attachments.NoteAttachments;

/**
 * The items linked to a note, its attachments. Written for NoteAttachmentHelper, its only user,
 * with just the member it calls; the class exists nowhere else in the tree.
 */
public final class NoteLinks {

    private NoteLinks() {
    }

    public static List<NBAttachment> getLinkedItems(NBNote note) {
        return NoteAttachments.getLinkedAttachments(note);
    }
}
