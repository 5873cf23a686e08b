/*
 * Base for attachment spans whose draw and touch rectangles both start at the drawable's intrinsic
 * size and then follow the span as it is drawn. The constructor calls init, which subclasses
 * override. Each draw moves the draw rectangle to the current position and copies it into a fresh
 * touch rectangle, which click handling tests against.
 */
package com.sytevel.richtexteditor.span.attachment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.Toast;

import com.sytevel.richtexteditor.Area;
import com.sytevel.richtexteditor.attachment.Attachment;

public abstract class GenericAttachmentSpan extends AttachmentSpan {
    public Context mContext;

    public Area mSpanArea;

    public GenericAttachmentSpan(Attachment attachment) {
        super(attachment);
        init();
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);

        // Width and height are read before the edges move, so the size is kept. Example: a 100x60
        // area drawn at x 20.7 and bottom 300 becomes left 20, right 120, top 240.
        int width = mSpanArea.getDrawArea().width();
        int height = mSpanArea.getDrawArea().height();

        mSpanArea.getDrawArea().left = (int) x;
        mSpanArea.getDrawArea().right = (int) (x + width);
        mSpanArea.getDrawArea().bottom = bottom;
        mSpanArea.getDrawArea().top = (bottom - height);

        // A copy, so later edits to the draw rectangle don't shift the touch rectangle until the
        // next draw.
        Rect touchArea = new Rect(mSpanArea.getDrawArea());
        mSpanArea.setTouchArea(touchArea);
    }

    public void init() {
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        Rect drawAreaRect = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Rect touchAreaRect = new Rect(drawAreaRect);

        mSpanArea = new Area(touchAreaRect, drawAreaRect);
        mContext = getAttachment().getContext();
    }

    public void onLongPress(MotionEvent event) {
    }

    public boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    public Drawable getImage() {
        return null;
    }

    public boolean onTouch(MotionEvent event) {
        return false;
    }

    public boolean onClick(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        boolean isTouched = mSpanArea.getTouchArea().contains(x, y);

        if (isTouched) {
            // Default click handling shows the subclass's message as a short toast and consumes
            // the tap.
            Toast.makeText(mContext, getErrorMessageID(), Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }

    public boolean isTouched(int x, int y) {
        return mSpanArea.getTouchArea().contains(x, y);
    }

    public Rect getDrawArea() {
        return mSpanArea.getDrawArea();
    }

    public abstract int getErrorMessageID();
}
