/*
 * Maps the CSS font-style value to an ItalicSpan. When reading a span back, it always writes
 * "italic".
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.span.ItalicSpan;

public class CssStyleFontStyle extends CssStyle implements CharacterCssStyle {
    public static final String VALUE_ITALIC = "italic";

    @Override
    public void setKey() {
        mKey = KEY_FONT_STYLE;
    }

    @Override
    public ParagraphStyle getAndroidParagraphSpan() {
        return null;
    }

    /**
     * "italic" and "oblique" give italic text.
     */
    @Override
    public CharacterStyle getAndroidCharacterSpan() {
        String value = getValue();
        if (value == null) return null;
        // Trimming and lower-casing let " Italic " match; values such as "normal" give no span.
        value = value.trim().toLowerCase();
        return VALUE_ITALIC.equals(value) || "oblique".equals(value) ? new ItalicSpan() : null;
    }

    @Override
    public void parseSpan(CharacterStyle span) {
        // The span is not inspected, so any character span handed in becomes "italic".
        setValue(VALUE_ITALIC);
    }

    @Override
    public void parseSpan(ParagraphStyle span) {
    }
}
