/*
 * Resizable handwriting attachment whose maximum size comes from the handler at construction and
 * whose minimum width is fixed at 150.
 */
package com.sytevel.richtexteditor.attachment;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.sytevel.richtexteditor.AttachmentHandler;

public class HandwritingAttachment extends Attachment implements ResizableAttachment {
    private int mMaxHeight;
    private int mMaxWidth;

    private static final int MIN_WIDTH = 150;
    /**
     * Not assigned anywhere in this class, so getMinAllowedHeight returns the int default 0.
     */
    private int MIN_HEIGHT;

    public void setMaxWidth(int maxWidth) {
        if (mMaxWidth != maxWidth) {
            mMaxWidth = maxWidth;
        }
    }

    public HandwritingAttachment(Context context, String cid, Drawable drawable, AttachmentHandler attachmentHandler) {
        super(context, cid, drawable, attachmentHandler);
        // Reads the limits from the handler, so a null handler throws NullPointerException here.
        mMaxHeight = attachmentHandler.getMaxAttachmentHeight();
        mMaxWidth = attachmentHandler.getMaxAttachmentWidth();
    }

    public int getMaxAllowedHeight() {
        return mMaxHeight;
    }

    @Override
    public int getMaxAllowedWidth() {
        return mMaxWidth;
    }

    @Override
    public int getMinAllowedHeight() {
        return MIN_HEIGHT;
    }

    @Override
    public int getMinAllowedWidth() {
        return MIN_WIDTH;
    }

    @Override
    public Attachment clone() {
        HandwritingAttachment clone = new HandwritingAttachment(getContext(), getCid(), getDrawable(), getAttachmentHandler());
        copyParams(clone);
        // Only the width limit is carried over; the clone's height limit is whatever the handler
        // reports at that moment.
        clone.setMaxWidth(mMaxWidth);
        return clone;
    }

    public HandwritingAttachment(HandwritingAttachment attachment) {
        super(attachment);
        // Copies both limits, but through the base copy constructor it copies none of the
        // metadata, name, type or size.
        mMaxHeight = attachment.getMaxAllowedHeight();
        mMaxWidth = attachment.getMaxAllowedWidth();
    }

}
