/*
 * Maps a CSS font-family value to a CustomTypefaceSpan, and writes the family kept in such a span
 * back as the value.
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.span.CustomTypefaceSpan;
import com.sytevel.richtexteditor.util.TypefaceUtil;

public class CssStyleFontFamily extends CssStyle implements CharacterCssStyle {

    @Override
    public void setKey() {
        mKey = KEY_FONT_FAMILY;
    }

    @Override
    public ParagraphStyle getAndroidParagraphSpan() {
        return null;
    }

    /**
     * The first family of a list is used, without quotes: "'Arial', sans-serif" gives Arial.
     */
    @Override
    public CharacterStyle getAndroidCharacterSpan() {
        String value = getValue();
        if (value == null) return null;
        // Only the first list entry is used, with one leading and one trailing quote stripped:
        // "\"Times New Roman\", serif" gives Times New Roman.
        String family = value.split(",")[0].trim().replaceAll("^['\"]|['\"]$", "");
        if (family.isEmpty()) return null;
        // The span keeps the family name so that parseSpan can write the same name back.
        return new CustomTypefaceSpan(family, TypefaceUtil.getTypeFace(family));
    }

    @Override
    public void parseSpan(CharacterStyle span) {
        // The span must be a CustomTypefaceSpan, or the cast throws.
        setValue(((CustomTypefaceSpan) span).getFamily());
    }

    @Override
    public void parseSpan(ParagraphStyle span) {
    }
}
