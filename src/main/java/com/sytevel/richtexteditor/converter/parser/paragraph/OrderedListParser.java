/*
 * Rebuilds the collected text of an OL element as numbered list paragraphs. Nested list spans and
 * marks are stripped first. The text is then split into paragraphs and the builder is emptied.
 * Each paragraph gets its own OrderedListSpan in one shared ordering group, takes over its first
 * leading margin, and gets a number mark before it is appended again in order.
 */
package com.sytevel.richtexteditor.converter.parser.paragraph;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.span.list.OrderedListSpan;
import com.sytevel.richtexteditor.span.list.OrderingGroup;
import com.sytevel.richtexteditor.span.list.marker.OrderedMarkSpan;
import com.sytevel.richtexteditor.util.TextUtil;

/**
 * Converts the content of an OL element into numbered paragraphs of one ordering group.
 */
public class OrderedListParser extends AbstractListParser {

    @Override
    public Spanned parse() {
        final SpannableStringBuilder htmlSpannable = getSpannableStringBuilder();

        // Nested lists are cleared before splitting, so that each paragraph ends up with only this
        // list's span and its number comes from this list's group.
        clearInnerLists(htmlSpannable);
        Spanned[] paragraphs = TextUtil.getParagraphs(htmlSpannable);
        // The paragraphs were taken out above, so the builder can be emptied of text and spans and
        // refilled from them.
        htmlSpannable.clear();
        htmlSpannable.clearSpans();

        // One group for the whole OL makes its paragraphs number as one sequence.
        OrderingGroup group = new OrderingGroup();
        for (Spanned spannedParagraph : paragraphs) {
            Spannable spannableParagraph = (Spannable) spannedParagraph;
            OrderedListSpan listSpan = new OrderedListSpan();
            listSpan.setOrderingGroup(group);
            // The span joins the group before its order is asked for below.
            group.addListParagraph(listSpan);

            // The first leading margin moves into the list span, as for unordered lists.
            LeadingMarginSpan[] leadingMarginSpans = spannableParagraph.getSpans(0,
                    spannableParagraph.length(), LeadingMarginSpan.class);
            if (leadingMarginSpans.length > 0) {
                // The ignore flag is read and cleared before the margin is read, so that
                // getLeadingMargin reports the real width; the flag is then carried over to the
                // list span.
                boolean ignoreMargin = getIgnoreIndentAndSetFalse(leadingMarginSpans[0]);
                listSpan.setMargin(leadingMarginSpans[0].getLeadingMargin(true));
                listSpan.setIgnoreMargin(ignoreMargin);
                // The margin now lives in the list span, so the original margin span is removed to
                // avoid indenting twice.
                spannableParagraph.removeSpan(leadingMarginSpans[0]);
            }

            spannableParagraph.setSpan(listSpan, 0, spannableParagraph.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The number sits on the second invisible symbol, 1 to 2.
            if (spannableParagraph.length() > 1) {
                // A paragraph of length 0 or 1 has no second character, so it gets no mark, though
                // it still counts in the group.
                OrderedMarkSpan markSpan = new OrderedMarkSpan(group.getOrder(listSpan));
                listSpan.setMarkSpan(markSpan);
                spannableParagraph.setSpan(markSpan, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Appending in the original order keeps the paragraphs and their numbering aligned.
            htmlSpannable.append(spannableParagraph);
        }
        finish();
        return htmlSpannable;
    }

    @Override
    public boolean canHandle(HtmlElement htmlElement) {
        return htmlElement.equals(HtmlElement.OL);
    }
}
