/*
 * Maps the CSS font-weight value to a BoldSpan. When reading a span back, it always writes "bold".
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.span.BoldSpan;

public class CssStyleFontWeight extends CssStyle implements CharacterCssStyle {
    public static final String VALUE_BOLD = "bold";

    @Override
    public void setKey() {
        mKey = KEY_FONT_WEIGHT;
    }

    @Override
    public ParagraphStyle getAndroidParagraphSpan() {
        return null;
    }

    /**
     * "bold", "bolder" and weights of 600 and more give bold text.
     */
    @Override
    public CharacterStyle getAndroidCharacterSpan() {
        String value = getValue();
        if (value == null) return null;
        value = value.trim().toLowerCase();
        // This prefix test accepts both "bold" and "bolder".
        if (value.startsWith(VALUE_BOLD)) return new BoldSpan();
        try {
            // A numeric weight is compared with 600: "700" gives bold and "400" gives null. A word
            // such as "normal" fails to parse and also gives null.
            return Integer.parseInt(value) >= 600 ? new BoldSpan() : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void parseSpan(CharacterStyle span) {
        // The span is not inspected, so any span handed in becomes "bold".
        setValue(VALUE_BOLD);
    }

    @Override
    public void parseSpan(ParagraphStyle span) {
    }
}
