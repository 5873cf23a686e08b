/*
 * An ImageSpan that shows an attachment's bitmap inside the text and carries the attachment, a
 * read-only flag and two listeners. Subclasses supply the image, the hit test and the state
 * changes through select, setDefaultState, cancelEditMode and destroy. This base class routes a
 * long press through isTouched to the long-press listener and exposes the state listener that
 * subclasses notify.
 */
package com.sytevel.richtexteditor.span.attachment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.MotionEvent;

import com.sytevel.richtexteditor.attachment.Attachment;
import com.sytevel.richtexteditor.span.IReadOnlyMode;
import com.sytevel.richtexteditor.span.type.CustomSpan;
import com.sytevel.richtexteditor.span.type.GestureSpan;

public abstract class AttachmentSpan<T extends Attachment> extends ImageSpan
        implements GestureSpan, CustomSpan, IReadOnlyMode {
    /**
     * No-op listener used as the default, so state, audio and delete callbacks can be invoked
     * without null checks until setOnStateChangedListener supplies a real one.
     */
    public static final OnStateChangedListener NULL_LISTENER = new OnStateChangedListener() {
        @Override
        public void onStateChanged(ResizableAttachmentSpan attachmentSpan, AttachmentSpanState oldState, AttachmentSpanState newState) {
        }

        @Override
        public void onAudioAction(AttachmentSpan attachmentSpan, AudioState state) {
        }

        @Override
        public void onAudioStateChanged(AttachmentSpan attachmentSpan, AttachmentSpanState oldState, AttachmentSpanState newState) {
        }

        @Override
        public void onDeleteAttachmentSpan(AttachmentSpan attachmentSpan) {
        }

        @Override
        public void onFileStateChanged(AttachmentSpan attachmentSpan, AttachmentSpanState oldState, AttachmentSpanState newState) {

        }
    };
    public OnStateChangedListener mOnStateChangedListener = NULL_LISTENER;
    private T mAttachment;
    private OnLongPressListener mOnLongPressListener;
    public boolean mIsReadOnlyMode;

    public AttachmentSpan(T attachment) {
        // The attachment's drawable must be a BitmapDrawable; any other drawable type makes this
        // cast throw ClassCastException.
        super(attachment.getContext(), ((BitmapDrawable) attachment.getDrawable()).getBitmap());
        mAttachment = attachment;
    }

    public abstract Drawable getImage();

    public abstract void destroy();

    public T getAttachment() {
        return mAttachment;
    }

    public void setAttachment(T attachment) {
        mAttachment = attachment;
    }

    /**
     * Returns the result of the attachment's clone(), cast to T, rather than the stored instance.
     */
    public T getParams() {
        return (T) mAttachment.clone();
    }

    @Override
    public boolean isReadOnlyMode() {
        return mIsReadOnlyMode;
    }

    @Override
    public void setReadOnlyMode(boolean isReadOnly) {
        mIsReadOnlyMode = isReadOnly;
    }

    public void setOnLongPressListener(OnLongPressListener onLongPressListener) {
        mOnLongPressListener = onLongPressListener;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Event coordinates are truncated to ints for the subclass hit test; a long-press listener
        // must be set before a press lands on the span, since it is called without a null check.
        if (isTouched((int) e.getX(), (int) e.getY())) {
            mOnLongPressListener.onLongPress(this);
        }
    }

    public abstract void setDefaultState();

    public abstract void select();

    public abstract boolean cancelEditMode();

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    public abstract boolean isTouched(int x, int y);
}
