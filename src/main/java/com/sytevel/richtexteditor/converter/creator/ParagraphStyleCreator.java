/*
 * Turns Android paragraph spans into CSS classes and styles for HTML output. create with an
 * element picks a class type for each of six element kinds. create with a span builds a style
 * array: checklist, bullet and ordered list spans get two slots, holding the list style and an
 * optional text margin, while alignment and leading-margin spans get one slot. The first style
 * then parses the span and is dropped if it produces no value.
 */
package com.sytevel.richtexteditor.converter.creator;

import android.text.style.AlignmentSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.converter.cssclass.CssClassCheckList;
import com.sytevel.richtexteditor.converter.cssclass.CssClassDiv;
import com.sytevel.richtexteditor.converter.cssclass.CssClassListItem;
import com.sytevel.richtexteditor.converter.cssclass.CssClassOrderedList;
import com.sytevel.richtexteditor.converter.cssclass.CssClassParagraph;
import com.sytevel.richtexteditor.converter.cssclass.CssClassUnorderedList;
import com.sytevel.richtexteditor.converter.style.ComplexCssChecklistStyle;
import com.sytevel.richtexteditor.converter.style.CssStyle;
import com.sytevel.richtexteditor.converter.style.CssStyleListType;
import com.sytevel.richtexteditor.converter.style.CssStyleMargin;
import com.sytevel.richtexteditor.converter.style.CssStyleNumberedListType;
import com.sytevel.richtexteditor.converter.style.CssStyleTextAlign;
import com.sytevel.richtexteditor.converter.style.CssStyleTextMargin;
import com.sytevel.richtexteditor.span.list.AbstractListSpan;
import com.sytevel.richtexteditor.span.list.BulletListSpan;
import com.sytevel.richtexteditor.span.list.CheckListSpan;
import com.sytevel.richtexteditor.span.list.OrderedListSpan;
import com.sytevel.richtexteditor.span.list.OrderingGroup;

public class ParagraphStyleCreator extends CssClassCreator<ParagraphStyle> {

    /**
     * This casts to AbstractListSpan, so it is called only from the list branches. It fills slot 1
     * only for a positive custom margin: a margin of 0 leaves slot 1 null.
     */
    private void addMargin(CssStyle[] styles, ParagraphStyle span) {
        CssStyleTextMargin textMarginStyle = new CssStyleTextMargin();
        int indent = ((AbstractListSpan) span).getCustomMargin();
        if (indent > 0) {
            textMarginStyle.setValue(indent);
            styles[1] = textMarginStyle;
        }
    }

    @Override
    public CssClass create(HtmlElement element, String divider) {
        CssClass cssClass = null;
        // Element kinds outside these six cases, such as SPAN, leave cssClass null, and null is
        // returned.
        switch (element) {
            case P:
                cssClass = new CssClassParagraph(divider);
                break;
            case UL:
                cssClass = new CssClassUnorderedList(divider);
                break;
            case ULC:
                cssClass = new CssClassCheckList(divider);
                break;
            case OL:
                cssClass = new CssClassOrderedList(divider);
                break;
            case LI:
                cssClass = new CssClassListItem(divider);
                break;
            case DIV:
                cssClass = new CssClassDiv(divider);
                break;
        }
        return cssClass;
    }

    @Override
    //解析段落属性样式
    public CssStyle[] create(ParagraphStyle span) {
        CssStyle[] styles = null;
        // The list checks come before AlignmentSpan and LeadingMarginSpan, so a list span that
        // also implements either of those interfaces is treated as a list.
        if (span instanceof CheckListSpan) {
            styles = new CssStyle[2];
            styles[0] = new ComplexCssChecklistStyle();
            addMargin(styles, span);
        } else if (span instanceof BulletListSpan) {
            styles = new CssStyle[2];
            styles[0] = new CssStyleListType();
            addMargin(styles, span);
        } else if (span instanceof OrderedListSpan) {
            styles = new CssStyle[2];
            styles[0] = new CssStyleNumberedListType();
            // The ordering group is handed to the numbered-list style before the shared parseSpan
            // step below runs.
            OrderingGroup orderingGroup = ((OrderedListSpan) span).getOrderingGroup();
            ((CssStyleNumberedListType) styles[0]).setOrderingGroup(orderingGroup);
            addMargin(styles, span);
        } else if (span instanceof AlignmentSpan) {
            styles = new CssStyle[1];
            styles[0] = new CssStyleTextAlign();
        } else if (span instanceof LeadingMarginSpan) {
            styles = new CssStyle[1];
            styles[0] = new CssStyleMargin();
        }

        // styles is still null when no branch matched, and the method then returns null instead of
        // an array.
        if (styles != null) {
            styles[0].parseSpan(span);
            // Only slot 0 is cleared here, so a margin in slot 1 survives. For example, an ordered
            // list span with custom margin 20 whose list style parses to a null value returns
            // [null, margin style].
            if (styles[0].getValue() == null) {
                styles[0] = null;
            }
        }
        return styles;
    }

}
