/*
 * Draws an image attachment inline, sized from the attachment's width or the bitmap's own width,
 * capped by the attachment's maximum width and scaled by the image's aspect ratio. getSize builds
 * the image, resize-pin and close-icon areas on first measure and reports a height that sits
 * wholly above the baseline; draw then moves those areas to the layout position and paints the
 * bitmap, adding a border, tinted pin and close icon while selected or resizing. When the bitmap
 * is missing or recycled and the attachment has a cid, the attachment is fetched again from its
 * handler.
 */
package com.sytevel.richtexteditor.span.attachment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sytevel.richtexteditor.Area;
import com.sytevel.richtexteditor.attachment.ImageAttachment;
import com.sytevel.richtexteditor.util.BitmapUtil;
import com.sytevel.richtexteditor.util.ResizingUtil;

import logging.Logger2;

public class ExtendedImageSpan extends ResizableAttachmentSpan<ImageAttachment> {

    private BitmapDrawable mImage;
    private Paint mBoundsPaint;

    public ExtendedImageSpan(ImageAttachment attachment) {
        super(attachment);
        init();
    }

    /**
     * Moves the draw rect to the layout position at its current size, rebuilds the pin and
     * close-icon areas from it, and sets the touch rect to a copy whose left edge is moved right
     * by the pin width.
     */
    private void adjustImagePosition(int start, int bottom) {
        int width = mImageArea.getDrawArea().width();
        int height = mImageArea.getDrawArea().height();

        mImageArea.getDrawArea().left = start;
        mImageArea.getDrawArea().right = start + width;
        mImageArea.getDrawArea().bottom = bottom;
        mImageArea.getDrawArea().top = bottom - height;

        mResizePinArea = getResizePinArea(mImageArea.getDrawArea());
        mCloseIconArea = getCloseIconArea(mImageArea.getDrawArea());

        Rect drawArea = new Rect(mImageArea.getDrawArea());
        drawArea.left = drawArea.left + mPin.getIntrinsicWidth();

        mImageArea.setTouchArea(drawArea);
    }

    private void drawCloseIcon(Canvas canvas) {
        Paint paint = new Paint();
        canvas.drawBitmap(mCloseIcon.getBitmap(), mCloseIconArea.getDrawArea().left, mCloseIconArea.getDrawArea().top, paint);
    }

    private void drawPin(Canvas canvas) {
        Paint paint = new Paint();
        // SRC_IN keeps the pin's alpha shape and fills it with the border colour.
        paint.setColorFilter(new PorterDuffColorFilter(mBorderColor, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(mPin.getBitmap(), mResizePinArea.getDrawArea().left, mResizePinArea.getDrawArea().top, paint);
    }

    private void drawResizedImage(Canvas canvas) {
        // Nothing is drawn for a missing or recycled bitmap.
        if(mImage == null || mImage.getBitmap() == null || mImage.getBitmap().isRecycled()){
            Logger2.log("Fucking Invalid Image span");
            return;
        }

        Bitmap image = mImage.getBitmap();
        Rect bounds = mImageArea.getDrawArea();
        canvas.drawBitmap(image, null, bounds, null);
    }

    /**
     * Reads the drawable, aspect ratio, icons and border colour from the attachment and prepares
     * the border paint; getSize calls it again after a reload so mImage comes from the replacement
     * attachment.
     */
    private void init() {
        ImageAttachment attachment = getAttachment();
        mImage = (BitmapDrawable) attachment.getDrawable();
        mAspectRatio = ResizingUtil.getAspectRatio(mImage);
        if(((mImage.getBitmap() == null) || (mImage.getBitmap().isRecycled())) && attachment.getCid() != null){
            reloadAttachment();
        }
        mImage.setBounds(0, 0, mImage.getIntrinsicWidth(), mImage.getIntrinsicHeight());
        mPin = attachment.getAttachmentHandler().getPinIcon();
        mCloseIcon = attachment.getAttachmentHandler().getCloseImgIcon();
        mBorderColor = attachment.getAttachmentHandler().getImageBorderColor();

        mBoundsPaint = new Paint();
        mBoundsPaint.setStrokeWidth(5);
        mBoundsPaint.setStyle(Paint.Style.STROKE);
        mBoundsPaint.setColor(mBorderColor);
        mBoundsPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Chooses the width: the attachment's width if positive, else the bitmap's intrinsic width,
     * capped at the maximum and then reduced by the close icon's width if the icon would not fit.
     * Example: intrinsic 800, maximum 600 and a 40 px icon give 600, then 560; an aspect ratio of
     * 1.6 gives height 350. A maximum of 0 disables both limits.
     */
    private void initDrawAreas() {
        int width = getAttachment().getWidth() > 0 ? getAttachment().getWidth()
                : mImage.getIntrinsicWidth();
        int maxAllowedWidth = getAttachment().getMaxAllowedWidth();

        if (width > maxAllowedWidth && maxAllowedWidth != 0) {
            width = maxAllowedWidth;
        }
        if (maxAllowedWidth != 0 && width + mCloseIcon.getIntrinsicWidth() > maxAllowedWidth) {
            width = width - mCloseIcon.getIntrinsicWidth();
        }

        int height = (int) (width / mAspectRatio);
        getAttachment().setWidth(width);
        getAttachment().setHeight(height);

        Rect rect = new Rect(0, 0, width, height);
        mImage.setBounds(0, 0, width, height);

        mResizePinArea = getResizePinArea(rect);
        mCloseIconArea = getCloseIconArea(rect);

        // The first Area argument is the pin-shifted rect, matching the touch rect
        // adjustImagePosition sets later, and the second is the full rect.
        Rect drawArea = new Rect(rect);
        drawArea.left = drawArea.left + mPin.getIntrinsicWidth();
        mImageArea = new Area(drawArea, rect);
    }

    private void reloadAttachment(){
        ImageAttachment reload = (ImageAttachment) getAttachment().getAttachmentHandler().getAttachmentByCid(
                getAttachment().getCid(),
                ImageAttachment.class
                );
        setAttachment(reload);
    }

    /**
     * After this, getSize sees a recycled bitmap and reloads the attachment if it has a cid.
     */
    @Override
    public void destroy() {
        BitmapUtil.recycle(mImage.getBitmap());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int baseline, int bottom, Paint paint) {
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
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        // A recycled bitmap of an attachment with a cid forces a reload and full re-init before measuring.
        if (((mImage.getBitmap() == null) || (mImage.getBitmap().isRecycled())) && getAttachment().getCid() != null) {
            reloadAttachment();
            init();
        }
        // Areas are built lazily here because the first measure comes before the first draw.
        if (isFirstDraw()) {
            initDrawAreas();
        }

        Drawable d = mImage;
        ImageAttachment attachment = getAttachment();
        int w = attachment.getWidth();
        int h = attachment.getHeight();
        // Size source in order: the current image area, then the attachment's width and height if
        // both are positive, then the drawable's bounds.
        Rect drawableArea = mImageArea != null ? mImageArea.getDrawArea() :
                (w > 0 && h > 0) ? new Rect(0, 0, w, h) : d.getBounds();
        // A rect still wider than the maximum is shrunk in place to the maximum plus half the pin
        // width, and its height is recomputed; when it is the image area's draw rect, draw uses
        // the new size. Example: width 700, maximum 600 and a 30 px pin give difference 85 and
        // width 615.
        if ((drawableArea.width() > attachment.getMaxAllowedWidth()) && (attachment.getMaxAllowedWidth() != 0)) {
            int intrinsicWidth = drawableArea.width();
            int difference = intrinsicWidth - attachment.getMaxAllowedWidth() - (mPin.getIntrinsicWidth() / 2);
            drawableArea.right = drawableArea.right - difference;
            int measuredHeight = (int) (drawableArea.width() / mAspectRatio);
            drawableArea.bottom = drawableArea.top + measuredHeight;
        }

        // Width adds half the pin and height half the close icon, leaving room for the parts that
        // overhang the image.
        int totalImageWidth = drawableArea.width() + mPin.getIntrinsicWidth() / 2;
        int totalImageHeight = drawableArea.height() + mCloseIcon.getIntrinsicHeight() / 2;

        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = -totalImageHeight;
            fontMetricsInt.descent = 0;

            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = 0;
        }

        return totalImageWidth;
    }

    /**
     * The copy shares the attachment and builds its own areas on its first measure.
     */
    @Override
    public ExtendedImageSpan clone() {
        return new ExtendedImageSpan(getAttachment());
    }

    @Override
    public BitmapDrawable getImage() {
        return mImage;
    }

    private void drawBounds(Canvas canvas) {
        canvas.drawRect(mImageArea.getDrawArea(), mBoundsPaint);
    }

    /**
     * True until all three areas exist; setImageArea(null) makes the next getSize rebuild them.
     */
    private boolean isFirstDraw() {
        return mImageArea == null || mCloseIconArea == null || mResizePinArea == null;
    }

    public Rect getDrawRect(){
        return mImageArea.getDrawArea();
    }

    public void setImageArea(Area area){
        mImageArea = area;
    }

}
