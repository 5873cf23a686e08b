package com.sytevel.richtexteditor.converter.parser.paragraph;

import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;

import com.sytevel.richtexteditor.converter.parser.AbstractParser;
import com.sytevel.richtexteditor.span.MyLeadingMarginSpan;
import com.sytevel.richtexteditor.span.list.AbstractListSpan;
import com.sytevel.richtexteditor.span.list.marker.ListMark;

/**
 * Base of the list parsers, which give each paragraph of their text one list span.
 */
public abstract class AbstractListParser extends AbstractParser {

    /**
     * Removes the list spans and marks of lists nested in this one; their paragraphs become items
     * of this list.
     */
    public void clearInnerLists(SpannableStringBuilder text) {
        for (AbstractListSpan span : text.getSpans(0, text.length(), AbstractListSpan.class)) {
            text.removeSpan(span);
        }
        for (ListMark mark : text.getSpans(0, text.length(), ListMark.class)) {
            text.removeSpan(mark);
        }
    }

    /**
     * Returns whether the margin span ignores its margin, and clears that flag so that its margin
     * can be read.
     */
    public boolean getIgnoreIndentAndSetFalse(LeadingMarginSpan span) {
        if (span instanceof MyLeadingMarginSpan) {
            boolean ignore = ((MyLeadingMarginSpan) span).isIgnoreMargin();
            ((MyLeadingMarginSpan) span).setIgnoreMargin(false);
            return ignore;
        }
        return false;
    }
}
