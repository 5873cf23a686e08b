/*
 * Base attachment model keyed by a cid whose id part is kept in upper case. The context, drawable
 * and handler are given at construction, while metadata, name, type and size are set later. Each
 * subclass clone builds a new instance through the four-argument constructor and then calls
 * copyParams for the remaining fields, so the copies share the same object references.
 */
package com.sytevel.richtexteditor.attachment;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.sytevel.richtexteditor.AttachmentHandler;

public abstract class Attachment {
    private Context mContext;
    private String mCid;
    private Drawable mDrawable;
    private AttachmentHandler mAttachmentHandler;
    private Metadata mMetadata;
    private String mName;
    private String mType;
    private int mWidth;
    private int mHeight;

    /**
     * Copies all nine fields onto the target by reference, so both attachments share one Metadata,
     * Drawable and handler. The cid passes through setCid again, which leaves an already
     * upper-cased value unchanged.
     */
    public void copyParams(Attachment attachment) {
        attachment.setWidth(getWidth());
        attachment.setHeight(getHeight());
        attachment.setCid(getCid());
        attachment.setContext(getContext());
        attachment.setAttachmentHandler(getAttachmentHandler());
        attachment.setMetadata(getMetadata());
        attachment.setDrawable(getDrawable());
        attachment.setName(getName());
        attachment.setType(getType());

    }

    public abstract Attachment clone();

    public AttachmentHandler getAttachmentHandler() {
        return mAttachmentHandler;
    }

    public String getCid() {
        return mCid;
    }

    /**
     * Returns the part after the first colon when the text contains cid in any case, otherwise the
     * whole value, upper-cased either way: cid:ab12 and ab12 both give AB12. A value containing
     * cid but no colon has no element 1 and throws ArrayIndexOutOfBoundsException.
     */
    public String getInternalId() {
        String[] fullId = null;
        //Full id stored as cid:something or just something
        if (mCid.toLowerCase().contains("cid")) {
            fullId = mCid.split(":");
            fullId[1] = fullId[1].toUpperCase();
        } else {
            return mCid.toUpperCase();
        }
        return fullId[1];
    }

    /**
     * Keeps the prefix as written and upper-cases only the second part: cid:ab becomes cid:AB and
     * ab becomes AB. Any text after a second colon is dropped.
     */
    public void setCid(String cid) {
        //always keep cid upper
        if (cid.toLowerCase().contains("cid")) {
            String[] fullId = cid.split(":");
            fullId[1] = fullId[1].toUpperCase();
            mCid = fullId[0] + ":" + fullId[1];
        } else {
            mCid = cid.toUpperCase();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public int getHeight() {
        return mHeight;
    }

    public Metadata getMetadata() {
        return mMetadata;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setAttachmentHandler(AttachmentHandler attachmentHandler) {
        mAttachmentHandler = attachmentHandler;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setMetadata(Metadata metadata) {
        mMetadata = metadata;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    /**
     * Copies only the context, cid, drawable and handler; metadata, name, type and size stay at
     * their defaults.
     */
    public Attachment(Attachment attachment) {
        mContext = attachment.getContext();
        mCid = attachment.getCid();
        mDrawable = attachment.getDrawable();
        mAttachmentHandler = attachment.getAttachmentHandler();
    }

    public Attachment(Context context, String cid, Drawable drawable, AttachmentHandler attachmentHandler) {
        mContext = context;
        setCid(cid); //check for cid:111111 or just 111111 for cid value
        mDrawable = drawable;
        mAttachmentHandler = attachmentHandler;
    }

}
