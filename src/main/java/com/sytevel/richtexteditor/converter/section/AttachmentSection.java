/*
 * Ties a text range, given as start and end, to the attachment span found in that range; the span
 * can be swapped later through the setter.
 */
package com.sytevel.richtexteditor.converter.section;

import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;

public class AttachmentSection extends Section {

    private AttachmentSpan mAttachmentSpan;

    public AttachmentSection(int start, int end, AttachmentSpan attachmentSpan) {
        super(start, end);
        mAttachmentSpan = attachmentSpan;
    }

    public AttachmentSpan getAttachmentSpan() {
        return mAttachmentSpan;
    }

    public void setAttachmentSpan(AttachmentSpan attachmentSpan) {
        mAttachmentSpan = attachmentSpan;
    }
}
