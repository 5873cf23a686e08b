/*
 * Draws a resizable handwriting bitmap inline in the editor text, adding a border, resize pin and
 * close icon while selected or resizing. getSize runs before draw. It reloads the bitmap by cid if
 * missing or recycled, sizes the image areas on the first pass, and reserves room for half the pin
 * width and half the close icon height. draw then moves the areas to the current x and bottom and
 * paints them.
 */
package com.sytevel.richtexteditor.span.attachment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sytevel.richtexteditor.Area;
import com.sytevel.richtexteditor.attachment.HandwritingAttachment;
import com.sytevel.richtexteditor.util.BitmapUtil;
import com.sytevel.richtexteditor.util.ResizingUtil;

import logging.Logger2;

/**
 * Resizable span that draws a handwriting attachment together with its
 * selection bounds, resize pin and close icon.
 */
public class HandwritingSpan extends ResizableAttachmentSpan<HandwritingAttachment> {
    private Paint mBoundsPaint;
    private BitmapDrawable mImage;
    private OnHandwritingPreviewListener onHandwritingPreviewListener;

    public HandwritingSpan(HandwritingAttachment attachment) {
        super(attachment);
        init();
    }

    /**
     * Initializes the field values.
     */
    private void init() {
        HandwritingAttachment handwritingAttachment = getAttachment();
        BitmapDrawable drawable = (BitmapDrawable) handwritingAttachment.getDrawable();

        mImage = drawable;
        mAspectRatio = ResizingUtil.getAspectRatio(mImage);

        // A missing or recycled bitmap is reloaded through the handler by cid; without a cid
        // nothing is reloaded.
        if (mImage.getBitmap() == null || mImage.getBitmap().isRecycled()) {
            if (handwritingAttachment.getCid() != null) {
                reloadAttachment();
            }
        }

        mImage.setBounds(0, 0, mImage.getIntrinsicWidth(),
                mImage.getIntrinsicHeight());
        
        mPin = handwritingAttachment.getAttachmentHandler().getPinIcon();
        mCloseIcon = handwritingAttachment.getAttachmentHandler().getCloseImgIcon();

        mBorderColor = handwritingAttachment.getAttachmentHandler().getImageBorderColor();

        // Stroke-only paint, so drawBounds outlines the image in the border color without covering
        // it.
        mBoundsPaint = new Paint();
        mBoundsPaint.setStrokeWidth(5.0F);
        mBoundsPaint.setStyle(Paint.Style.STROKE);
        mBoundsPaint.setColor(mBorderColor);
        mBoundsPaint.setStrokeCap(Paint.Cap.ROUND);

    }


    /**
     * Swaps in the handler's attachment for the same cid. getSize calls init right after to
     * rebuild mImage from it.
     */
    private void reloadAttachment() {
        HandwritingAttachment handwritingAttachment = getAttachment();
        setAttachment((HandwritingAttachment) getAttachment().getAttachmentHandler()
                .getAttachmentByCid(handwritingAttachment.getCid(), HandwritingAttachment.class));
    }

    /**
     * The new span's areas are null, so its first getSize sizes them again.
     */
    @Override
    public HandwritingSpan clone() {
        return new HandwritingSpan(getAttachment());
    }

    /**
     * Width is the stored width, else the intrinsic width, capped at the max allowed width (0
     * means no cap). It is then reduced by the close icon width when both would not fit. Example:
     * intrinsic 800, max 600 and close icon 48 give 600, then 552, and at mAspectRatio 1.5 a
     * height of 368. The size is written back to the attachment.
     */
    private void initDrawAreas() {
        HandwritingAttachment handwritingAttachment = getAttachment();
        int drawableWidth = 0;

        if (handwritingAttachment.getWidth() > 0) {
            drawableWidth = handwritingAttachment.getWidth();
        } else {
            drawableWidth = mImage.getIntrinsicWidth();
        }

        if (drawableWidth > handwritingAttachment.getMaxAllowedWidth() && handwritingAttachment.getMaxAllowedWidth() != 0) {
            drawableWidth = handwritingAttachment.getMaxAllowedWidth();
        }

        if (handwritingAttachment.getMaxAllowedWidth() != 0 && (drawableWidth+ mCloseIcon.getIntrinsicWidth()) > handwritingAttachment.getMaxAllowedWidth()) {
            drawableWidth = drawableWidth - mCloseIcon.getIntrinsicWidth();
        }

        int drawableHeight = (int) (drawableWidth / mAspectRatio);

        getAttachment().setWidth(drawableWidth);
        getAttachment().setHeight(drawableHeight);

        Rect drawAreaRect = new Rect(0, 0, drawableWidth, drawableHeight);
        mImage.setBounds(0, 0, drawableWidth, drawableHeight);

        mResizePinArea = getResizePinArea(drawAreaRect);
        mCloseIconArea = getCloseIconArea(drawAreaRect);
        // The touch rectangle starts one pin width right of the draw rectangle's left edge.
        // Example: left 0 with a 40-pixel pin gives touch left 40.
        Rect imageAreaRect = new Rect(drawAreaRect);
        imageAreaRect.left = imageAreaRect.left + mPin.getIntrinsicWidth();
        mImageArea = new Area(imageAreaRect, drawAreaRect);
    }

    /**
     * After recycling, a later getSize reloads the bitmap only if the attachment has a cid.
     */
    public void destroy() {
        BitmapUtil.recycle(mImage.getBitmap());
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // Positioning comes first so the image, border, pin and close icon all use the current x
        // and bottom.
        adjustImagePosition((int) x, bottom);
        drawResizedImage(canvas);

        if (mImageSpanState == AttachmentSpanState.SELECTED ||
                mImageSpanState == AttachmentSpanState.RESIZING) {
            drawBounds(canvas);
            drawPin(canvas);
            drawCloseIcon(canvas);
        }
    }

    @Override
    public void onClickedInSelectedState() {
        // Coordinates are passed as 0, 0.
        if (null != onHandwritingPreviewListener) onHandwritingPreviewListener.onPreview(HandwritingSpan.this, 0, 0);
    }

    /**
     * Keeps the draw size and moves its bottom-left corner to (x, bottom), then rebuilds the pin,
     * close and touch areas from it. Example: a 552x368 area at x 10, bottom 500 gets top 132.
     */
    private void adjustImagePosition(int x, int bottom) {
        int drawableWidth = mImageArea.getDrawArea().width();
        int drawableHeight = mImageArea.getDrawArea().height();

        mImageArea.getDrawArea().left = x;
        mImageArea.getDrawArea().right = x + drawableWidth;
        mImageArea.getDrawArea().bottom = bottom;
        mImageArea.getDrawArea().top = bottom - drawableHeight;

        mResizePinArea = getResizePinArea(mImageArea.getDrawArea());
        mCloseIconArea = getCloseIconArea(mImageArea.getDrawArea());

        Rect touchRect = new Rect(mImageArea.getDrawArea());
        touchRect.left = touchRect.left + mPin.getIntrinsicWidth();
        mImageArea.setTouchArea(touchRect);
    }

    /**
     * Draw the bitmap with dimensions equivalent to the width and height
     * returned by getSize() method.
     *
     * @param canvas
     */
    private void drawResizedImage(Canvas canvas) {
        // Stretches the whole bitmap into the draw rectangle. A missing or recycled bitmap is only
        // logged.
        if (mImage != null && mImage.getBitmap() != null && !mImage.getBitmap().isRecycled()) {
            canvas.drawBitmap(mImage.getBitmap(), null, mImageArea.getDrawArea(), null);
        } else {
            Logger2.log("Fucking Invalid Image span");
        }
    }

    /**
     * Draws the pin on bottom right corner of the underlying bitmap
     *
     * @param canvas
     */
    private void drawPin(Canvas canvas) {
        Paint paint = new Paint();
        // SRC_IN fills the pin's opaque pixels with the border color and keeps its shape.
        paint.setColorFilter(new PorterDuffColorFilter(mBorderColor, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(mPin.getBitmap(), mResizePinArea.getDrawArea().left,
                mResizePinArea.getDrawArea().top, paint);
    }

    /**
     * Draw the close icon on the top right of the bitmap
     *
     * @param canvas
     */
    private void drawCloseIcon(Canvas canvas) {
        Paint paint = new Paint();
        canvas.drawBitmap(mCloseIcon.getBitmap(), mCloseIconArea.getDrawArea().left,
                mCloseIconArea.getDrawArea().top, paint);
    }

    /**
     * Returns the size of the bitmap to be drawn in the editor.
     */
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Reload and init run before sizing, so mImage and the icons come from the reloaded
        // attachment.
        if (((mImage.getBitmap() == null) || mImage.getBitmap().isRecycled())
                && getAttachment().getCid() != null) {
            reloadAttachment();
            init();
        }

        if (isFirstDraw()) {
            initDrawAreas();
        }

        Drawable bitmap = mImage;
        Rect drawable;
        HandwritingAttachment attachment = getAttachment();

        int imageWidth = attachment.getWidth();
        int imageHeight = attachment.getHeight();

        // The size source is the positioned image area if present, else the stored width and
        // height, else the drawable bounds. With the image area, the cap below edits its draw
        // rectangle in place.
        if (mImageArea != null) {
            drawable = mImageArea.getDrawArea();
        } else if (imageWidth > 0 && imageHeight > 0) {
            drawable = new Rect(0, 0, imageWidth, imageHeight);
        } else {
            drawable = bitmap.getBounds();
        }

        // Above the max, the width becomes the max plus half a pin, and the height follows the
        // aspect ratio. Example: width 700, max 600, pin 40 give a difference of 100 - 20 = 80, so
        // the width is 620 and, at ratio 1.5, the height is 413.
        if (drawable.width() > attachment.getMaxAllowedWidth() && attachment.getMaxAllowedWidth() != 0) {
            int widthDifference = (drawable.width() - attachment.getMaxAllowedWidth())
                    - mPin.getIntrinsicWidth() / 2;
            drawable.right -= widthDifference;
            drawable.bottom = drawable.top
                    + (int) (drawable.width() / mAspectRatio);
        }

        // Adds half the pin width and half the close icon height for the overhanging icons.
        // Example: 552x368 with pin 40 and close icon 48 returns 572 with ascent -392.
        int rect_width = drawable.width() + mPin.getIntrinsicWidth() / 2;
        int rect_height = drawable.height() + mCloseIcon.getIntrinsicHeight() / 2;

        if (fm != null) {
            fm.ascent = -rect_height;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return rect_width;
    }

    /**
     * True until initDrawAreas has filled all three areas, or again after setImageArea(null).
     */
    private boolean isFirstDraw() {
        return ((mImageArea == null) || (mCloseIconArea == null) || (mResizePinArea == null));
    }

    /**
     * Returns the underlying drawable of the editor item.
     */
    public BitmapDrawable getImage() {
        return mImage;
    }

    /**
     * Draws the boundary rectangle for the bitmap when it is selected.
     *
     * @param canvas
     */
    private void drawBounds(Canvas canvas) {
        Rect imageRect = mImageArea.getDrawArea();
        canvas.drawRect(imageRect, mBoundsPaint);
    }

    public Rect getDrawRect() {
        return mImageArea.getDrawArea();
    }

    /**
     * Only mImage changes; aspect ratio, bounds and areas keep the values from the earlier image.
     */
    public void replaceDrawable(BitmapDrawable drawable) {
        this.mImage = drawable;
    }

    /**
     * Null makes the next getSize recompute all three areas.
     */
    public void setImageArea(Area mImageArea) {
        this.mImageArea = mImageArea;
    }

    public void setOnHandwritingPreviewListener(OnHandwritingPreviewListener onHandwritingPreviewListener) {
        this.onHandwritingPreviewListener = onHandwritingPreviewListener;
    }
}
