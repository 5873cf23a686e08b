package com.sytevel.richtexteditor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.sytevel.richtexteditor.attachment.Attachment;

import h.n0_2;
import h.p0_2;

/**
 * Supplies the context, size limits, icons and attachment lookup that attachments need.
 */
public interface AttachmentHandler {

    @n0_2
    Context getContext();

    int getImageBorderColor();

    int getMaxAttachmentWidth();

    int getMaxAttachmentHeight();

    @n0_2
    <T extends Attachment> T getAttachmentByCid(@n0_2 String attachmentCid, @n0_2 Class<T> clazz);

    @n0_2
    BitmapDrawable getPinIcon();

    @n0_2
    BitmapDrawable getCloseImgIcon();

    @n0_2
    BitmapDrawable getDrawableByExtension(@p0_2 String extension);

    @n0_2
    BitmapDrawable getCloseAudioIcon();

    @n0_2
    BitmapDrawable getAudioStub();

    @n0_2
    BitmapDrawable getVideoStub();

}
