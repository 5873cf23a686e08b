/*
 * List paragraph span for numbered items. It carries an OrderedMarkSpan as its mark and an
 * OrderingGroup in which its position is counted. Margin handling comes from AbstractListSpan. The
 * alignment helper keeps a ListAlignmentMarkerSpan on the paragraph's first character in step with
 * its AlignmentSpan.
 */
package com.sytevel.richtexteditor.span.list;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.AlignmentSpan;

import com.sytevel.richtexteditor.span.list.marker.OrderedMarkSpan;

public class OrderedListSpan extends AbstractListSpan<OrderedMarkSpan> {

    private static final String NUMBER_TEMPLATE = "%d. ";
    /**
     * Group of sibling numbered paragraphs; null until setOrderingGroup is called.
     */
    private OrderingGroup mGroup;

    /**
     * Inspects the character at start. A non-normal AlignmentSpan there gets one
     * ListAlignmentMarkerSpan tied to this span. A normal alignment, or no AlignmentSpan at all,
     * resets the custom text x, and the normal case also removes those markers. Nothing happens
     * when start is at or past the end.
     */
    private void checkForCustomAlignment(Spannable spannable, int start) {
        if (start < spannable.length()) {
            AlignmentSpan[] spans = spannable.getSpans(start, start + 1, AlignmentSpan.class);
            if (spans != null && spans.length > 0) {
                Layout.Alignment alignment = spans[0].getAlignment();
                ListAlignmentMarkerSpan[] alignmentMarkerSpans = spannable.getSpans(start, start + 1,
                        ListAlignmentMarkerSpan.class);
                if (!alignment.equals(Layout.Alignment.ALIGN_NORMAL)) {
                    //Check if alignment was already applied
                    if (alignmentMarkerSpans == null || alignmentMarkerSpans.length == 0) {
                        spannable.setSpan(new ListAlignmentMarkerSpan(this), start, start + 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                else {
                    //Reset alignment
                    mCustomTextX = -1;
                    //Delete ListAlignmentMarkerSpan
                    if (alignmentMarkerSpans != null) {
                        for (ListAlignmentMarkerSpan span : alignmentMarkerSpans) {
                            spannable.removeSpan(span);
                        }
                    }
                }
            }
            else {
                mCustomTextX = -1;
            }
        }
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top,
                                  int baseline, int bottom, CharSequence text, int start,
                                  int end, boolean first, Layout layout) {

    }


    public OrderingGroup getOrderingGroup() {
        return mGroup;
    }

    public void setOrderingGroup(OrderingGroup mGroup) {
        this.mGroup = mGroup;
    }
}
