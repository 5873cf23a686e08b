package attachments;

import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBNote;

import java.util.Collections;
import java.util.List;

/**
 * A note's attachments, never null (a note whose attachments were not loaded has none). Written
 * for EditorAreaFragment, its only user, with just the members it calls; the class exists nowhere
 * else in the tree. Both members give NBNote.getAttachments: nothing in the tree tells a "linked"
 * attachment apart from the others.
 */
public final class NoteAttachments {

    private NoteAttachments() {
    }

    public static List<NBAttachment> getAttachmentList(NBNote note) {
        List<NBAttachment> attachments = note.getAttachments();
        return attachments != null ? attachments : Collections.<NBAttachment>emptyList();
    }

    public static List<NBAttachment> getLinkedAttachments(NBNote note) {
        return getAttachmentList(note);
    }
}
