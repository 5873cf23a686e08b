/*
 * Implements an attachment span that a tap selects, a drag on a pin at its bottom-right corner
 * resizes, and a close icon at its top-right corner deletes. The image, pin and close icon
 * rectangles are held as Area objects, and their touch rectangles drive every hit test.
 * resizeDrawAreas or setDrawBounds must run before touch handling, since several methods read
 * these areas without null checks. onClick moves the state between DEFAULT, SELECTED and DELETED.
 * onTouch switches SELECTED to RESIZING on a pin press, passes each move to ResizingUtil, and
 * returns to SELECTED on release, reporting every change to mOnStateChangedListener before
 * updating the field.
 */
package com.sytevel.richtexteditor.span.attachment;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import com.sytevel.richtexteditor.Area;
import com.sytevel.richtexteditor.attachment.Attachment;
import com.sytevel.richtexteditor.util.DeviceDataUtil;
import com.sytevel.richtexteditor.util.ResizingUtil;

import logging.Logger2;

import androidx.annotation.Keep;

/**
 * It is an attachment span that provide user ability to resize it
 * @param <TAttachment> {@link Attachment}
 */
public abstract class ResizableAttachmentSpan<TAttachment extends Attachment> extends AttachmentSpan<TAttachment> implements Scalable {


    public static final int STROKE_WIDTH = 5;
    public static final double INITIAL_WIDTH_SCALE = 0.7;
    /**
     * Each Area pairs a touch rectangle, used for hit tests, with a draw rectangle; the pin and
     * close icon touch rectangles may be larger than their drawn icons.
     */
    public Area mResizePinArea;
    public Area mImageArea;
    //close icon
    public Area mCloseIconArea;
    public BitmapDrawable mPin;
    public int mBorderColor;
    public BitmapDrawable mCloseIcon;
    public OnDoubleTapListener mOnDoubleTapListener;
    public double mAspectRatio;
    /**
     * Starts at DEFAULT; onClick, onTouch and the cancel, select and delete methods change it,
     * always notifying the listener first with the old and new state.
     */
    public AttachmentSpanState mImageSpanState = AttachmentSpanState.DEFAULT;
    public OnImageSpanSizeChangedListener mOnImageSpanSizeChangedListener;

    /**
     * Set when ACTION_DOWN lands on the image, the close icon, or the pin of a selected span; it
     * decides the ACTION_UP result and is cleared there.
     */
    private boolean isStartedOnImage;
    /**
     * Last processed pointer position; each ACTION_MOVE measures its delta from here to
     * mNewCoords.
     */
    private Point mCurrentCoords;
    private Point mNewCoords;

    public ResizableAttachmentSpan(TAttachment attachment) {
        super(attachment);
        init(attachment.getContext());
    }

    /**
     * Update the image, resize pin and close icon areas
     *
     * @param drawArea bounds of the image
     */
    public void resizeDrawAreas(Rect drawArea) {
        Rect imageBound = new Rect(drawArea.left, drawArea.top, drawArea.right, drawArea.bottom);
        //get pin image area
        mResizePinArea = getResizePinArea(imageBound);
        //update close icon area
        mCloseIconArea = getCloseIconArea(imageBound);
        //update image area
        Rect imageArea = new Rect(imageBound);
        // The image's touch rectangle starts one pin width to the right of the bound, while its
        // draw rectangle keeps the full bound; e.g. bound left 0 with a 40 px pin gives touch left
        // 40.
        imageArea.left += mPin.getIntrinsicWidth();
        mImageArea = new Area(imageArea, imageBound);
        Logger2.e("IAMGE SPAN resizeDrawAreas");
    }


    /**
     * Unlike resizeDrawAreas, this uses the same rectangle for draw and touch, and it needs
     * mImageArea to exist already.
     */
    public void setDrawBounds(Rect bounds) {
        mImageArea.setDrawArea(bounds);
        mImageArea.setTouchArea(bounds);
        //update resize pin area
        mResizePinArea = getResizePinArea(bounds);
        //close icon
        mCloseIconArea = getCloseIconArea(bounds);
    }

    /**
     * Get the drawable area of the image with resize pin
     *
     * @param bounds of the image
     * @return area contains touchArea and drawArea of the pin
     */
    public Area getResizePinArea(Rect bounds) {
        // Centres the pin on the bottom-right corner: with bounds right 400, bottom 300 and a
        // 40x40 pin, it spans 380..420 by 280..320; an odd size such as 41 gives 380..421 because
        // of integer halving.
        Rect pinImageBound = new Rect();
        //left position
        pinImageBound.left = bounds.right - mPin.getIntrinsicWidth() / 2;
        //top position
        pinImageBound.top = bounds.bottom - mPin.getIntrinsicHeight() / 2;
        //bottom position
        pinImageBound.bottom = pinImageBound.top + mPin.getIntrinsicHeight();
        //right position
        pinImageBound.right = pinImageBound.left + mPin.getIntrinsicWidth();
        Rect touchArea = getTouchRect(pinImageBound);
        return new Area(touchArea, pinImageBound);
    }

    public Area getCloseIconArea(Rect bounds) {
        // Centres the close icon on the top-right corner, with the same halving arithmetic as the
        // pin.
        Rect closeIconBound = new Rect();
        //left position
        closeIconBound.left = bounds.right - mCloseIcon.getIntrinsicWidth() / 2;
        //top position
        closeIconBound.top = bounds.top - mCloseIcon.getIntrinsicHeight() / 2;
        //bottom position
        closeIconBound.bottom = closeIconBound.top + mCloseIcon.getIntrinsicHeight();
        //right position
        closeIconBound.right = closeIconBound.left + mCloseIcon.getIntrinsicWidth();
        Rect touchArea = getTouchRect(closeIconBound);
        return new Area(touchArea, closeIconBound);
    }

    private Rect getTouchRect(Rect rect) {
        // minimum touch size of 48dp
        int minSize = (int) DeviceDataUtil.calculateDpiToPx(getAttachment().getContext(), 48);
        // Only the width is compared with 48dp, and the same offset grows all four sides, so
        // height grows even if it was already large enough. With minSize 144 and width 40, the
        // offset is 104 and each side extends by 52; an odd offset such as 105 still extends each
        // side by 52, leaving the width one pixel short.
        int offset = minSize - rect.width();
        if (offset > 0) {
            Rect touchArea = new Rect();
            touchArea.left = rect.left - offset / 2;
            touchArea.top = rect.top - offset / 2;
            touchArea.bottom = rect.bottom + offset / 2;
            touchArea.right = rect.right + offset / 2;
            return touchArea;
        } else {
            return new Rect(rect);
        }
    }

    @Override
    public boolean isTouched(int x, int y) {
        // Only the image's touch rectangle counts; the pin and close icon do not.
        return isImageTouched(x, y);
    }

    @Override
    public boolean onClick(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean handled = false;
        boolean isSelected = mImageSpanState == AttachmentSpanState.SELECTED;
        // A selected span tapped away from both the image and the close icon leaves edit mode and
        // returns false, so the tap is not consumed.
        if (isSelected) {
            if (!isImageTouched(x, y) && !isCloseIconTouched(x, y)) {
                //toggle state to default
                cancelEditMode();
                isStartedOnImage = false;
                return false;
            }
            //mark the edit flag
            handled = true;
        }

        //if user touched image
        if (isImageTouched(x, y) && mImageSpanState == AttachmentSpanState.DEFAULT && !isReadOnlyMode()) {
            //enter edit mode
            mOnStateChangedListener.onStateChanged(this, mImageSpanState, AttachmentSpanState.SELECTED);
            mImageSpanState = AttachmentSpanState.SELECTED;
            handled = true;
        } else if (mImageSpanState == AttachmentSpanState.SELECTED && isCloseIconTouched(x, y)) {
            //user touched close icon
            delete();
            cancelEditMode();
            handled = true;
        } else if (mImageSpanState == AttachmentSpanState.SELECTED) {
            onClickedInSelectedState();
            handled = true;
        }

        return handled;
    }

    /**
     * Empty hook, called from onClick for taps on a selected span that miss the close icon.
     */
    public void onClickedInSelectedState() {

    }

    private boolean isPinTouched(int x, int y) {
        // No null check; onTouch calls this only when the span is selected.
        return mResizePinArea.getTouchArea().contains(x, y);
    }

    @Keep
    public boolean isCloseIconTouched(int x, int y) {
        if (mCloseIconArea == null) {
            return false;
        }
        return mCloseIconArea.getTouchArea().contains(x, y);
    }

    @Keep
    public boolean isImageTouched(int x, int y) {
        if (mImageArea != null) {
            return mImageArea.getTouchArea().contains(x, y);
        }
        return false;
    }

    private void init(Context context) {
        mCurrentCoords = new Point();
        mNewCoords = new Point();
    }

    public boolean isSelected() {
        return mImageSpanState == AttachmentSpanState.SELECTED;
    }

    public boolean isResizing() {
        return mImageSpanState == AttachmentSpanState.RESIZING;
    }

    public boolean isDeleted() {
        return mImageSpanState == AttachmentSpanState.DELETED;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        mNewCoords.x = (int) event.getX();
        mNewCoords.y = (int) event.getY();
        boolean handled = false;
        // A pin press needs the SELECTED state; the press point is stored so that the first move
        // measures its delta from it.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isSelected() && isPinTouched(mNewCoords.x, mNewCoords.y)) {
            //enter resize mode
            mOnStateChangedListener.onStateChanged(this, mImageSpanState, AttachmentSpanState.RESIZING);
            mImageSpanState = AttachmentSpanState.RESIZING;
            mCurrentCoords.x = mNewCoords.x;
            mCurrentCoords.y = mNewCoords.y;
            isStartedOnImage = true;
            handled = true;
        }


        if (event.getAction() == MotionEvent.ACTION_DOWN && (isImageTouched(mNewCoords.x, mNewCoords.y) || isCloseIconTouched(mNewCoords.x, mNewCoords.y))) {
            isStartedOnImage = true;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE && isResizing()) {
            // The coordinates advance even when canChangeBound rejects the delta, so rejected
            // motion is dropped rather than accumulated.
            int delta = ResizingUtil.calculateDelta(mCurrentCoords, mNewCoords);
            if (ResizingUtil.canChangeBound(this, delta)) {
                Rect oldBound = mImageArea.getDrawArea();
                ResizingUtil.changeBounds(this, delta);
                Rect newBound = mImageArea.getDrawArea();
                // The size listener is called without a null check, so it must be set before any
                // resize.
                mOnImageSpanSizeChangedListener.onImageSpanSizeChanged(oldBound, newBound);

            }

            mCurrentCoords.x = mNewCoords.x;
            mCurrentCoords.y = mNewCoords.y;
            handled = true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isResizing()) {
                cancelResizeMode();
            }
            // On release the result depends only on where the gesture began, before the final hit
            // test below may still set it.
            handled = isStartedOnImage;
            isStartedOnImage = false;
        }

        // Any event whose point lies on the image or close icon is reported handled, whatever was
        // decided above.
        if (isImageTouched(mNewCoords.x, mNewCoords.y) || isCloseIconTouched(mNewCoords.x, mNewCoords.y)) {
            handled = true;
        }
        return handled;
    }

    public void cancelResizeMode() {
        mOnStateChangedListener.onStateChanged(this, mImageSpanState, AttachmentSpanState.SELECTED);
        mImageSpanState = AttachmentSpanState.SELECTED;
    }

    @Override
    public boolean cancelEditMode() {
        // Returns true only from SELECTED; RESIZING or DELETED are also reset to DEFAULT but
        // return false, and the listener is notified even if the state was already DEFAULT.
        boolean isChanged = false;
        if (mImageSpanState == AttachmentSpanState.SELECTED) {
            isChanged = true;
        }
        mOnStateChangedListener.onStateChanged(this, mImageSpanState, AttachmentSpanState.DEFAULT);
        mImageSpanState = AttachmentSpanState.DEFAULT;
        return isChanged;
    }


    public void delete() {
        mOnStateChangedListener.onStateChanged(this, mImageSpanState, AttachmentSpanState.DELETED);
        mImageSpanState = AttachmentSpanState.DELETED;
    }

    @Override
    public void select() {
        mOnStateChangedListener.onStateChanged(this, mImageSpanState, AttachmentSpanState.SELECTED);
        mImageSpanState = AttachmentSpanState.SELECTED;
    }


    public void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
        mOnDoubleTapListener = onDoubleTapListener;

    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (isImageTouched((int) event.getX(), (int) event.getY())) {
            // The double-tap listener is called without a null check once the image is hit.
            return mOnDoubleTapListener.onDoubleTap(this);
        }
        return false;
    }

    @Override
    public abstract BitmapDrawable getImage();

    @Override
    public Rect getDrawArea() {
        // Returns a copy of the touch rectangle, whose left edge is inset by the pin width, or
        // (-1,-1,-1,-1) before any areas exist.
        return new Rect(mImageArea != null ? mImageArea.getTouchArea() : new Rect(-1, -1, -1, -1));
    }

    public Rect getDrawBounds() {
        // The full draw rectangle, unlike getDrawArea.
        return mImageArea.getDrawArea();
    }

    @Override
    public void setDefaultState() {
        mOnStateChangedListener.onStateChanged(this, mImageSpanState, AttachmentSpanState.DEFAULT);
        mImageSpanState = AttachmentSpanState.DEFAULT;
    }


    public void setOnImageSpanSizeChangedListener(OnImageSpanSizeChangedListener imageSpanSizeChangedListener) {
        mOnImageSpanSizeChangedListener = imageSpanSizeChangedListener;
    }

    @Override
    public Point scaleFromTo(int oldWidth, int newWidth) {
        // Scales the attachment's stored size, not the areas: old 400, new 200 gives 0.5, so
        // 800x600 becomes 400x300. If oldWidth is 0, the float division yields Infinity, or NaN
        // when newWidth is also 0, and the int casts then give Integer.MAX_VALUE or 0.
        float ratio = (float) newWidth / oldWidth;
        TAttachment attachment = getAttachment();
        int newHeight = (int) (attachment.getHeight() * ratio);
        int widthInPx = (int) (attachment.getWidth() * ratio);

        return new Point(widthInPx, newHeight);
    }

    public int getActualWidth() {
        // Adds half the close icon's drawn width, the part of the centred icon that extends past
        // the right edge of the bounds.
        return mImageArea.getAreaWidth() + (mCloseIconArea.getDrawArea().width() / 2);
    }

    public double getAspectRatio() {
        return mAspectRatio;
    }
}
