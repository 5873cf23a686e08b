/*
 * Audio attachment with no fields of its own. Its clone rebuilds through the base constructor,
 * which normalizes the cid again, and then copies the remaining base fields.
 */
package com.sytevel.richtexteditor.attachment;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.sytevel.richtexteditor.AttachmentHandler;

public class AudioAttachment extends Attachment {

    @Override
    public Attachment clone() {
        AudioAttachment clone = new AudioAttachment(getContext(), getCid(), getDrawable(), getAttachmentHandler());
        copyParams(clone);
        return clone;
    }

    public AudioAttachment(Context context, String cid, Drawable drawable, AttachmentHandler attachmentHandler) {
        super(context, cid, drawable, attachmentHandler);
    }

}
