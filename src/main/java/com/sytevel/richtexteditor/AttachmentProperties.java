/*
 * Holder of six integer settings for attachments: three icon resource ids, a border color
 * resource, and a maximum width and height. Values are fixed at construction and only read through
 * getters.
 */
package com.sytevel.richtexteditor;

public class AttachmentProperties {
    private int mBorderColorRes;
    private int mMaxHeight;
    private int mMaxWidth;
    private int mPinResource;
    private int mCloseImgIconResource;
    private int mCloseAudioIconResource;

    /**
     * The arguments take width before height, the reverse of the field assignments below, so
     * swapping the arguments swaps the limits.
     */
    public AttachmentProperties(int pinResource, int closeImgIconResource, int closeAudioIconResource, int borderColorRes, int maxWidth, int maxHeight) {
        mPinResource = pinResource;
        mCloseImgIconResource = closeImgIconResource;
        mCloseAudioIconResource = closeAudioIconResource;
        mBorderColorRes = borderColorRes;
        mMaxHeight = maxHeight;
        mMaxWidth = maxWidth;
    }

    public int getBorderColorRes() {
        return mBorderColorRes;
    }

    public int getCloseAudioIconResource() {
        return mCloseAudioIconResource;
    }

    public int getCloseImgIconResource() {
        return mCloseImgIconResource;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public int getPinResource() {
        return mPinResource;
    }

}
