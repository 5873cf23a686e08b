/*
 * Image span that draws a checkbox marker for a checklist line and toggles it on touch. Layout
 * calls getSize for a fixed slot width, and then draw computes the bitmap rectangle and a wider
 * touch rectangle in an Area. onClick tests the event point against that touch rectangle, so it
 * works from where the box was last drawn. A toggle swaps the bitmap, notifies the listener before
 * and after the swap, and copies the state into the linked CheckListSpan. In read-only mode a
 * click neither toggles the box nor consumes the event.
 */
package com.sytevel.richtexteditor.span.list.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.ImageSpan;
import android.view.MotionEvent;

import com.sytevel.richtexteditor.Area;
import com.sytevel.richtexteditor.lib.R;
import com.sytevel.richtexteditor.span.IReadOnlyMode;
import com.sytevel.richtexteditor.span.list.CheckListSpan;
import com.sytevel.richtexteditor.span.type.CustomSpan;
import com.sytevel.richtexteditor.span.type.GestureSpan;
import com.sytevel.richtexteditor.util.DeviceDataUtil;

import timber.log.Timber;

public class CheckMarkSpan extends ImageSpan implements ListMark, GestureSpan, CustomSpan, IReadOnlyMode {

    /**
     * Static, so it is converted on the first init and reused by every later instance.
     */
    private static int CLICK_AREA_WIDTH_DP; // In pixels

    /**
     * Source value that DeviceDataUtil.calculateDpiToPx converts into CLICK_AREA_WIDTH_DP.
     */
    private static final int CLICK_AREA_WIDTH_PX = 45;

    private static final int DEFAULT_UNCHECKED_RESOURCE = R.drawable.checkbox_unfilled;
    private static final int DEFAULT_CHECKED_RESOURCE = R.drawable.checkbox_filled;

    private boolean mIsReadOnlyMode = false;

    /**
     * Holds the draw rectangle and the touch rectangle; both are rebuilt on every draw.
     */
    private Area mCheckboxArea;
    private boolean mChecked = false;
    private BitmapDrawable mDrawable;
    private Context mContext;
    private CheckListSpan mCheckListSpan;

    private OnCheckedStateChangedListener mOnCheckedStateChangedListener;
    
    public CheckMarkSpan(Context context) {
        super(context, DEFAULT_UNCHECKED_RESOURCE);
        mContext = context;
        init(context);
    }

    public CheckMarkSpan(Context context, boolean checked) {
        super(context, checked ? DEFAULT_CHECKED_RESOURCE : DEFAULT_UNCHECKED_RESOURCE);
        mChecked = checked;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mCheckboxArea = new Area();
        // The cast expects the resource to decode to a BitmapDrawable, because draw uses its
        // bitmap.
        mDrawable = (BitmapDrawable) getDrawable();

        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());

        // Zero means not yet computed, so the first instance fixes the width for all the others.
        CLICK_AREA_WIDTH_DP = CLICK_AREA_WIDTH_DP == 0 ?
                (int) DeviceDataUtil.calculateDpiToPx(mContext, CLICK_AREA_WIDTH_PX) :
                CLICK_AREA_WIDTH_DP;
    }

    private void updateArea(int x, int top, int bottom) {
        // The draw area comes first because the click area is derived from it.
        updateDrawArea(x, bottom);
        updateClickArea(top);

    }

    private void updateDrawArea(int x, int bottom) {
        Rect drawArea = new Rect();
        // Spare width between the slot and the bitmap; the bitmap starts three quarters of it in.
        // Example: slot 60 and bitmap 40 give spare 20, so with x 100 the left edge is 115, and
        // the bitmap sits on the line bottom.
        int onePixelCheckMarkWidth = CLICK_AREA_WIDTH_DP - mDrawable.getIntrinsicWidth();
        drawArea.left = x + onePixelCheckMarkWidth * 3 / 4;
        drawArea.bottom = bottom;
        drawArea.right = drawArea.left + mDrawable.getIntrinsicWidth();
        drawArea.top = drawArea.bottom - mDrawable.getIntrinsicHeight();

        mCheckboxArea.setDrawArea(drawArea);
    }

    private void updateClickArea(int top) {
        Rect drawArea = mCheckboxArea.getDrawArea();
        // Widens the touch area by half the spare width on each side and extends it up to the line
        // top. Example: spare 20 turns left 115 and right 155 into 105 and 165. When the bitmap
        // fills the slot, the touch area equals the draw area.
        int onePixelCheckMarkWidth = CLICK_AREA_WIDTH_DP - drawArea.width();
        Rect clickArea;
        if(onePixelCheckMarkWidth > 0) {
            clickArea = new Rect();
            clickArea.left = drawArea.left - onePixelCheckMarkWidth/2;
            clickArea.top = top;
            clickArea.bottom = drawArea.bottom;
            clickArea.right = drawArea.right + onePixelCheckMarkWidth/2;
        }
        else clickArea = new Rect(drawArea);
        mCheckboxArea.setTouchArea(clickArea);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        // Areas are recomputed from the current line on each draw, so hit tests follow where the
        // box was last drawn.
        updateArea((int) x, top, bottom);

        canvas.drawBitmap(mDrawable.getBitmap(), null, mCheckboxArea.getDrawArea(), null);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Reports the bitmap height as ascent with no descent, so the line is at least as tall
            // as the box and the box rests on the baseline.
            fm.ascent = -mDrawable.getIntrinsicHeight();
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        // The slot width is fixed and does not depend on the text being replaced.
        return CLICK_AREA_WIDTH_DP;
    }

    public void setOnCheckedStateChangedListener(OnCheckedStateChangedListener listener) {
        mOnCheckedStateChangedListener = listener;
    }

    @Override
    public boolean isReadOnlyMode() {
        return mIsReadOnlyMode;
    }

    @Override
    public Rect getDrawArea() {
        // Returns the touch area rather than the bitmap rectangle, so hit tests use the enlarged
        // region.
        return mCheckboxArea.getTouchArea();
    }

    @Override
    public int getWidth() {
        return CLICK_AREA_WIDTH_DP;
    }

    @Override
    public boolean onClick(MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();

        if (getDrawArea().contains(x, y)) {
            // Returning false leaves the event unconsumed for other handlers.
            if(isReadOnlyMode()) {
                return false;
            }
            else {
                Timber.d("Proceed mark clicked");
                mChecked = !mChecked;
                changeState(mChecked);

                // Keeps the paragraph's CheckListSpan in step; setCheckListSpan must have linked
                // it first.
                mCheckListSpan.setChecked(mChecked);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {}

    @Override
    public void setReadOnlyMode(boolean isReadOnly) {
        mIsReadOnlyMode = isReadOnly;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        // Unlike onClick, this does not update the linked CheckListSpan.
        changeState(checked);
    }

    private void changeState(boolean checked) {
        if (mOnCheckedStateChangedListener != null) {
            // saveState is called before the bitmap swap and onChecked after it; mChecked already
            // holds the new value for both calls.
            mOnCheckedStateChangedListener.saveState(this);
        }

        int bitmapId = checked ? DEFAULT_CHECKED_RESOURCE : DEFAULT_UNCHECKED_RESOURCE;

        // Reloads the drawable from resources and resets its bounds in the same way as init.
        mDrawable = (BitmapDrawable) mContext.getResources().getDrawable(bitmapId);

        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());

        if (mOnCheckedStateChangedListener != null) {
            mOnCheckedStateChangedListener.onChecked(this);
        }
    }

    public void setCheckListSpan(CheckListSpan listSpan) {
        mCheckListSpan = listSpan;
    }

}
