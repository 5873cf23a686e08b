/*
 * Callback contract an attachment uses to reach its host: context, border color, size limits,
 * lookup of another attachment by cid and class, and the bitmap icons and stubs it draws. Image
 * and handwriting attachments read the two size limits once in their constructors.
 */
package com.sytevel.richtexteditor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.sytevel.richtexteditor.attachment.Attachment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AttachmentHandler {

    @NonNull
    Context getContext();

    int getImageBorderColor();

    int getMaxAttachmentWidth();

    int getMaxAttachmentHeight();

    @NonNull
    <T extends Attachment> T getAttachmentByCid(@NonNull String attachmentCid, @NonNull Class<T> clazz);

    @NonNull
    BitmapDrawable getPinIcon();

    @NonNull
    BitmapDrawable getCloseImgIcon();

    @NonNull
    BitmapDrawable getDrawableByExtension(@Nullable String extension);

    @NonNull
    BitmapDrawable getCloseAudioIcon();

    @NonNull
    BitmapDrawable getAudioStub();

    @NonNull
    BitmapDrawable getVideoStub();

}
