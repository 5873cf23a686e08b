package com.sytevel.richtexteditor.converter.parser.character;

import android.text.Spanned;

import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.converter.parser.AbstractParser;
import com.sytevel.richtexteditor.converter.style.CssStyle;

/**
 * Parses an inline element: its styles become character spans over its text. Attachment
 * parsers read the metadata that a metadata child left here.
 */
public abstract class AbstractCharacterParser extends AbstractParser {

    private Metadata mMetadata;

    @Override
    public Spanned parse() {
        for (CssStyle style : getCssStyles()) {
            if (style != null) {
                applyStyle(style, false);
            }
        }
        finish();
        return getSpannableStringBuilder();
    }

    public Metadata getMetadata() {
        return mMetadata;
    }

    public void setMetadata(Metadata metadata) {
        mMetadata = metadata;
    }
}
