/*
 * Standard leading-margin span with an ignore flag. While the flag is set, getLeadingMargin
 * reports 0 for every line, yet the indent stays stored in the parent, so clearing the flag brings
 * it back.
 */
package com.sytevel.richtexteditor.span;

import android.os.Parcel;
import android.text.style.LeadingMarginSpan;

import com.sytevel.richtexteditor.span.type.CustomSpan;

public class MyLeadingMarginSpan extends LeadingMarginSpan.Standard implements CustomSpan {
    public boolean mIgnoreMargin = false;

    @Override
    public int getLeadingMargin(boolean first) {
        if (!mIgnoreMargin) {
            return super.getLeadingMargin(first);
        } else {
            return 0;
        }
    }

    /**
     * One value serves as both the first-line and the later-line indent.
     */
    public MyLeadingMarginSpan(int every) {
        super(every);
    }

    public MyLeadingMarginSpan(Parcel src) {
        super(src);
    }

    public boolean isIgnoreMargin() {
        return mIgnoreMargin;
    }

    public void setIgnoreMargin(boolean ignoreMargin) {
        this.mIgnoreMargin = ignoreMargin;
    }

    public MyLeadingMarginSpan(int first, int every) {
        super(first, every);
    }
}
