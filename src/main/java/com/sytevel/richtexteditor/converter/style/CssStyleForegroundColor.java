/*
 * Parses CSS colour values for the text colour, creating FontColorSpans, and writes a span's
 * colour back as an HTML colour. The background colour style reuses its parseColor.
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.converter.style.colors.ColorNameParser;
import com.sytevel.richtexteditor.span.FontColorSpan;
import com.sytevel.richtexteditor.util.BuilderHelper;
import com.sytevel.richtexteditor.util.TextUtil;

public class CssStyleForegroundColor extends CssStyle implements CharacterCssStyle {

    @Override
    public void setKey() {
        mKey = KEY_FOREGROUND_COLOR;
    }

    /**
     * Reads "#rrggbb", "rgb(r, g, b)", "transparent" or a colour name; null for an unknown name.
     */
    static Integer parseColor(String value) {
        if (value == null) return null;
        String hex = value.trim();
        // The prefix is tested on a lower-cased copy, so "RGB(...)" is converted too. The original
        // string is what gets passed to the converter.
        if (hex.toLowerCase().startsWith(BuilderHelper.RGB_FORMAT)) {
            hex = BuilderHelper.convertFromRgbToHex(hex);
        } else if ("transparent".equalsIgnoreCase(hex)) {
            // "transparent" is replaced by the editor's own transparent colour string before
            // conversion.
            hex = TextUtil.HTML_COLOR_TRANSPARENT;
        } else if (!hex.startsWith("#")) {
            // Anything not already starting with "#" is looked up as a colour name. A null result
            // marks an unknown name.
            hex = new ColorNameParser().toHex(hex);
        }
        // A null hex value ends here as null, so callers create no span.
        return hex == null ? null : TextUtil.fromHtmlColor(hex, false);
    }

    @Override
    public ParagraphStyle getAndroidParagraphSpan() {
        return null;
    }

    @Override
    public CharacterStyle getAndroidCharacterSpan() {
        Integer color = parseColor(getValue());
        return color == null ? null : new FontColorSpan(color);
    }

    @Override
    public void parseSpan(CharacterStyle span) {
        // The span must be a FontColorSpan, or the cast throws.
        setValue(TextUtil.toHtmlColor(((FontColorSpan) span).getForegroundColor()));
    }

    @Override
    public void parseSpan(ParagraphStyle span) {
    }
}
