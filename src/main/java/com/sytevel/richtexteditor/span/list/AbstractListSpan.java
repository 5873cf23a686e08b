/*
 * Base for list paragraph spans: it holds a list mark and gives the text layout a leading margin.
 * That margin is an optional custom indent plus, on lines after the first, the mark's width.
 * getLeadingMarginLineCount returns 1, so the layout treats only one line as the first. The
 * changeMargin methods grow or shrink the custom indent, and the ignore flag drops the whole
 * margin to zero. Subclasses share the drawn rectangle and custom text x through public fields.
 */
package com.sytevel.richtexteditor.span.list;

import android.graphics.Rect;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.span.list.marker.ListMark;

public abstract class AbstractListSpan<T extends ListMark> implements ParagraphStyle,
        LeadingMarginSpan.LeadingMarginSpan2 {

    /**
     * Mark whose width is added to the margin of non-first lines; null adds nothing.
     */
    public T mMark;
    /**
     * Custom indent in pixels; -1, or any value of 0 or less, means no indent.
     */
    public int mCustomMargin = -1;

    public Rect mDrawnCoordinates;
    public int mCustomTextX = -1;

    public boolean mIgnoreMargin = false;

    public void setMarkSpan(T clickableMark) {
        this.mMark = clickableMark;
    }

    public T getMarkSpan() {
        return mMark;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Example: custom margin 40 and a mark 30 wide give 40 on the first line and 70 on later
        // ones; with mIgnoreMargin set, both are 0.
        int margin = mIgnoreMargin || mCustomMargin <= 0 ? 0 : mCustomMargin;

        if(!mIgnoreMargin && !first && mMark != null) {
            margin += mMark.getWidth();
        }
        return margin;
    }

    @Override
    public int getLeadingMarginLineCount() {
        return 1;
    }

    public void changeMargin(int margin) {
        // The grown indent is kept only if it exceeds the drawn rectangle's width (0 when none is
        // recorded); otherwise the indent is cleared. Example: 40 plus 20 gives 60, which is kept
        // when the drawn width is under 60.
        int mWidth = mDrawnCoordinates == null ? 0 : mDrawnCoordinates.width();

        int newMargin = getLeadingMargin(true) + margin;
        if(newMargin > mWidth) {
            mCustomMargin = newMargin;
        }
        else mCustomMargin = -1;

    }

    public void changeMargin(int margin, int maxMargin) {
        changeMargin(margin);
        // Clamps to maxMargin after the adjustment and turns any negative result into -1.
        if(mCustomMargin > maxMargin) {
            mCustomMargin = maxMargin;
        }
        if(mCustomMargin < 0) mCustomMargin = -1;
    }

    public int getCustomMargin(){
        return  mCustomMargin;
    }

    public void setMargin(int margin){
        // Values of 0 or less are ignored, so this cannot clear a custom indent.
        if(margin > 0) mCustomMargin = margin;
    }

    public boolean isIgnoreMargin() {
        return mIgnoreMargin;
    }

    public void setCustomTextX(int mCustomTextX) {
        this.mCustomTextX = mCustomTextX;
    }

    public void setIgnoreMargin(boolean mIgnoreMargin) {
        this.mIgnoreMargin = mIgnoreMargin;
    }

    /**
     * Sets the ignore flag, which makes getLeadingMargin return 0 for every line.
     */
    public void useMargin() {
        mIgnoreMargin = true;
    }

    /**
     * Clears the ignore flag, so the custom indent and mark width apply again.
     */
    public void notUseMargin() {
        mIgnoreMargin = false;
    }
}
