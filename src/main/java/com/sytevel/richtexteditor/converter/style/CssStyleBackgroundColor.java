/*
 * Maps the CSS background-color value to a FontHighlightSpan and reads a highlight span back into
 * an HTML colour string. It produces no paragraph span.
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.span.FontHighlightSpan;
import com.sytevel.richtexteditor.util.TextUtil;

public class CssStyleBackgroundColor extends CssStyle implements CharacterCssStyle {

    @Override
    public void setKey() {
        mKey = KEY_BACKGROUND_COLOR;
    }

    @Override
    public ParagraphStyle getAndroidParagraphSpan() {
        return null;
    }

    @Override
    public CharacterStyle getAndroidCharacterSpan() {
        // The same colour parsing as the text colour is used, so an unknown value gives null and
        // no span.
        Integer color = CssStyleForegroundColor.parseColor(getValue());
        return color == null ? null : new FontHighlightSpan(color);
    }

    @Override
    public void parseSpan(CharacterStyle span) {
        // The span must be a BackgroundColorSpan, or the cast throws.
        setValue(TextUtil.toHtmlColor(((BackgroundColorSpan) span).getBackgroundColor()));
    }

    @Override
    public void parseSpan(ParagraphStyle span) {
    }
}
