/*
 * Maps the CSS text-decoration value to an underline or strikethrough span, and writes either span
 * back as its keyword.
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;
import android.text.style.StrikethroughSpan;

import com.sytevel.richtexteditor.span.MyUnderlineSpan;

public class CssStyleTextDecoration extends CssStyle implements CharacterCssStyle {
    public static final String VALUE_UNDERLINE = "underline";
    public static final String VALUE_LINE_THROUGH = "line-through";

    @Override
    public void setKey() {
        mKey = KEY_TEXT_DECORATION;
    }

    @Override
    public ParagraphStyle getAndroidParagraphSpan() {
        return null;
    }

    @Override
    public CharacterStyle getAndroidCharacterSpan() {
        String value = getValue();
        if (value == null) return null;
        value = value.toLowerCase();
        // Matching uses contains, and underline is tested first. So "underline line-through"
        // yields only the underline span, since one style gives at most one span.
        if (value.contains(VALUE_UNDERLINE)) return new MyUnderlineSpan();
        if (value.contains(VALUE_LINE_THROUGH)) return new StrikethroughSpan();
        return null;
    }

    @Override
    public void parseSpan(CharacterStyle span) {
        // Any other span leaves the current value unchanged.
        if (span instanceof MyUnderlineSpan) {
            setValue(VALUE_UNDERLINE);
        } else if (span instanceof StrikethroughSpan) {
            setValue(VALUE_LINE_THROUGH);
        }
    }

    @Override
    public void parseSpan(ParagraphStyle span) {
    }
}
