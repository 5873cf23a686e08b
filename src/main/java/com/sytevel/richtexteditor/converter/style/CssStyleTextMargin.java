/*
 * Converts a left margin value to a MyLeadingMarginSpan of that many pixels, and writes a margin
 * span's width back as a px value.
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.style.CharacterStyle;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.converter.style.unitparser.UnitParser;
import com.sytevel.richtexteditor.span.MyLeadingMarginSpan;

/**
 * The left margin of a paragraph, e.g. "margin-left:20px".
 */
public class CssStyleTextMargin extends CssStyle implements ParagraphCssStyle {

    @Override
    public void setKey() {
        mKey = KEY_TEXT_MARGIN;
    }

    /**
     * Only positive margins produce a span.
     */
    @Override
    public ParagraphStyle getAndroidParagraphSpan() {
        // The value is converted to pixels by UnitParser. A result of 0 or less gives no span, so
        // only positive margins indent.
        int margin = new UnitParser().parseToPixels(getValue(), 0);
        return margin > 0 ? new MyLeadingMarginSpan(margin) : null;
    }

    @Override
    public CharacterStyle getAndroidCharacterSpan() {
        return null;
    }

    @Override
    public void parseSpan(CharacterStyle span) {
    }

    @Override
    public void parseSpan(ParagraphStyle span) {
        // The first-line margin is read and stored in pixels through the int overload below.
        setValue(((LeadingMarginSpan) span).getLeadingMargin(true));
    }

    /**
     * A width of 40 is stored as "40px".
     */
    public void setValue(int margin) {
        setValue(margin + "px");
    }
}
