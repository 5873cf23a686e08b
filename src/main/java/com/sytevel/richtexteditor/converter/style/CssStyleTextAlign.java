/*
 * Maps the CSS text-align value to the editor's AlignmentSpan. It reads either that span or a
 * platform alignment span back into a lower-case alignment name. It produces no character span.
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.Layout;
import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.span.AlignmentSpan;
import com.sytevel.richtexteditor.span.TextAlignment;

public class CssStyleTextAlign extends CssStyle implements ParagraphCssStyle {

    @Override
    public void setKey() {
        mKey = KEY_TEXT_ALIGN;
    }

    /**
     * "left", "center", "right" and "justify"; other values give no span.
     */
    @Override
    public ParagraphStyle getAndroidParagraphSpan() {
        String value = getValue();
        if (value == null) return null;
        for (TextAlignment alignment : TextAlignment.values()) {
            // Values are trimmed and matched against the enum names ignoring case, so " Center "
            // gives CENTER.
            if (alignment.name().equalsIgnoreCase(value.trim())) {
                return new AlignmentSpan(alignment);
            }
        }
        return null;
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
        TextAlignment alignment;
        // The editor's AlignmentSpan also implements the platform interface, so it must be tested
        // first. Otherwise JUSTIFY, which lays out as ALIGN_NORMAL, would be read back as LEFT.
        if (span instanceof AlignmentSpan) {
            alignment = ((AlignmentSpan) span).getTextAlignment();
        } else {
            Layout.Alignment layoutAlignment = ((android.text.style.AlignmentSpan) span).getAlignment();
            // A platform span has only three layout alignments: ALIGN_CENTER becomes CENTER,
            // ALIGN_OPPOSITE becomes RIGHT, and anything else becomes LEFT.
            alignment = layoutAlignment == Layout.Alignment.ALIGN_CENTER ? TextAlignment.CENTER
                    : layoutAlignment == Layout.Alignment.ALIGN_OPPOSITE ? TextAlignment.RIGHT
                    : TextAlignment.LEFT;
        }
        // The enum name is lower-cased to match the CSS words, e.g. JUSTIFY gives "justify".
        setValue(alignment.name().toLowerCase());
    }
}
