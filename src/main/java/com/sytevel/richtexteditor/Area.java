/*
 * Pairs a touch rectangle with a draw rectangle so both can be moved and measured together. The
 * rectangles are kept by reference, so mutating a passed-in or returned Rect changes this Area.
 */
package com.sytevel.richtexteditor;

import android.graphics.Rect;

public class Area {
    private Rect mTouchArea;
    private Rect mDrawArea;

    public Area() {
        init(new Rect(), new Rect());
    }

    private void init(Rect touchArea, Rect drawArea) {
        mTouchArea = touchArea;
        mDrawArea = drawArea;
    }

    public int getAreaWidth() {
        // Width of the span covering both rectangles: draw 10..60 and touch 0..80 give 80 - 0 =
        // 80.
        final int min = Math.min(mDrawArea.left, mTouchArea.left);
        final int max = Math.max(mDrawArea.right, mTouchArea.right);
        return max - min;
    }

    public void offset(int dx, int dy) {
        mTouchArea.offset(dx, dy);
        mDrawArea.offset(dx, dy);
    }

    public Area(Rect touchArea, Rect drawArea) {
        init(touchArea, drawArea);
    }

    public Rect getDrawArea() {
        return mDrawArea;
    }

    public Rect getTouchArea() {
        return mTouchArea;
    }

    public void setDrawArea(Rect drawArea) {
        mDrawArea = drawArea;
    }

    public void setTouchArea(Rect touchArea) {
        mTouchArea = touchArea;
    }
}
