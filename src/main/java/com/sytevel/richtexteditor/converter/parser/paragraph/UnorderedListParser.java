/*
 * Converts the content of an unordered-list element into list spans, one per paragraph. The
 * builder is split into paragraphs and emptied, then refilled by appending each paragraph after it
 * gets a list span and, when long enough, a marker span. The list type and checkbox state come
 * from the element's CSS styles and are shared by every paragraph of the list. Bullet markers are
 * used for circle and disc lists and checkbox markers for image lists. Paragraphs of any other
 * type are left out of the result.
 */
package com.sytevel.richtexteditor.converter.parser.paragraph;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.style.CssStyle;
import com.sytevel.richtexteditor.converter.style.CssStyleListCheckboxState;
import com.sytevel.richtexteditor.converter.style.CssStyleListType;
import com.sytevel.richtexteditor.span.list.AbstractListSpan;
import com.sytevel.richtexteditor.span.list.BulletListSpan;
import com.sytevel.richtexteditor.span.list.CheckListSpan;
import com.sytevel.richtexteditor.span.list.marker.BulletMarkSpan;
import com.sytevel.richtexteditor.span.list.marker.CheckMarkSpan;
import com.sytevel.richtexteditor.span.list.marker.ListMark;
import com.sytevel.richtexteditor.util.TextUtil;

import java.util.List;

public class UnorderedListParser extends AbstractListParser {

    @Override
    public Spanned parse() {
        final SpannableStringBuilder htmlSpannable = getSpannableStringBuilder();

        // Inner lists are cleared before splitting, so each paragraph taken below belongs to this
        // list only.
        clearInnerLists(htmlSpannable);
        Spanned[] paragraphs = TextUtil.getParagraphs(htmlSpannable);
        // The paragraphs are held separately, so the builder can be emptied of text and spans and
        // then rebuilt in paragraph order.
        htmlSpannable.clear();
        htmlSpannable.clearSpans();

        // Defaults apply when no style overrides them: a circle bullet list, unchecked.
        boolean checkState = false;
        String type = CssStyleListType.CssListStyles.CIRCLE.toString();

        final List<CssStyle> cssStyles = getCssStyles();
        if (cssStyles != null) {
            // Styles are read in order and later ones win, so with two list-type styles the last
            // one sets the type.
            for (CssStyle style : cssStyles) {
                if (style instanceof CssStyleListType) {
                    type = style.getValue();
                } else if (style instanceof CssStyleListCheckboxState) {
                    // Boolean.parseBoolean accepts "true" in any case, and "on" is also accepted
                    // in any case; any other value, such as "off", resets the state to false.
                    if (Boolean.parseBoolean(style.getValue())
                            || "on".equalsIgnoreCase(style.getValue())) {
                        checkState = true;
                    } else {
                        checkState = false;
                    }
                }
            }
        }

        for (Spanned spannedParagraph : paragraphs) {
            // The cast relies on TextUtil.getParagraphs returning mutable paragraphs.
            Spannable spannableParagraph = (Spannable) spannedParagraph;
            // A new span is made for each paragraph, so no span object is shared between
            // paragraphs.
            final AbstractListSpan listSpan = createSpan(type, checkState);
            // createSpan gives null for types other than circle, disc and image, and such a
            // paragraph is never appended, so it is dropped from the output.
            if (listSpan != null) {
                final LeadingMarginSpan[] leadingMarginSpans = spannableParagraph.getSpans(0,
                        spannedParagraph.length(),
                        LeadingMarginSpan.class);
                // Only the first leading-margin span is used; its first-line margin moves onto the
                // list span and it is then removed, so the indent is set only by the list span.
                if (leadingMarginSpans.length > 0) {
                    boolean ignoreMargin = getIgnoreIndentAndSetFalse(leadingMarginSpans[0]);

                    listSpan.setMargin(leadingMarginSpans[0].getLeadingMargin(
                            true));
                    listSpan.setIgnoreMargin(ignoreMargin);
                    spannableParagraph.removeSpan(leadingMarginSpans[0]);
                }

                // The list span covers the whole paragraph, from index 0 to its length.
                spannableParagraph.setSpan(listSpan, 0, spannableParagraph.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The marker covers the single character at index 1, so a paragraph of length 1
                // keeps its list span but gets no marker.
                if (spannableParagraph.length() > 1) {
                    final ListMark markSpan = createListMark(type, checkState, listSpan);
                    listSpan.setMarkSpan(markSpan);
                    spannableParagraph.setSpan(markSpan, 1,
                            2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                htmlSpannable.append(spannableParagraph);
            }
        }
        // finish() runs after every paragraph has been appended and before the builder is
        // returned.
        finish();
        return htmlSpannable;
    }

    /**
     * Builds the marker that matches createSpan for the same type; for image lists the checkbox
     * marker takes the checked state and a link back to its list span. Returns null for other
     * types, but parse only calls it once createSpan has succeeded.
     */
    private ListMark createListMark(String type,
                                    boolean checkState,
                                    AbstractListSpan listSpan) {
        ListMark markSpan = null;
        if (CssStyleListType.CssListStyles.CIRCLE.toString().equals(type)
                || CssStyleListType.CssListStyles.DISC.toString().equals(type)) {
            markSpan = new BulletMarkSpan();
        } else if (CssStyleListType.CssListStyles.IMAGE.toString().equals(type)) {
            markSpan = new CheckMarkSpan(getAttachmentHandler().getContext());
            ((CheckMarkSpan) markSpan).setChecked(checkState);
            ((CheckMarkSpan) markSpan).setCheckListSpan((CheckListSpan) listSpan);
        }
        return markSpan;
    }

    /**
     * Maps the CSS list type to a list span: a bullet span for circle or disc, a checked or
     * unchecked check-list span for image, and null otherwise.
     */
    private AbstractListSpan createSpan(String type, boolean checkState) {
        AbstractListSpan listSpan = null;
        if (CssStyleListType.CssListStyles.CIRCLE.toString().equals(type)
                || CssStyleListType.CssListStyles.DISC.toString().equals(type)) {
            listSpan = new BulletListSpan();
        } else if (CssStyleListType.CssListStyles.IMAGE.toString().equals(type)) {
            listSpan = new CheckListSpan();
            ((CheckListSpan) listSpan).setChecked(checkState);
        }
        return listSpan;
    }

    @Override
    public boolean canHandle(HtmlElement htmlElement) {
        // Only the UL element is handled here.
        return htmlElement.equals(HtmlElement.UL);
    }
}
