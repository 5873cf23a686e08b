/*
 * Gathers a metadata element's attributes into one Metadata object and passes it to the parent
 * parser. The parent must be an AbstractCharacterParser, or the cast throws. The element adds no
 * text of its own.
 */
package com.sytevel.richtexteditor.converter.parser.attachment;

import android.text.Spanned;

import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.parser.character.AbstractCharacterParser;

import java.util.HashMap;
import java.util.Map;

public class MetadataParser extends AbstractCharacterParser {
    private Metadata mMetadata;

    @Override
    public Spanned parse() {
        HashMap<String, String> attributes = this.getAttributes();
        if(attributes != null) {
            // Every attribute is passed to parseData. The Metadata is created on the first entry, or after the loop if there is none.
            for (Map.Entry<String, String> meta : attributes.entrySet()) {
                if(mMetadata == null) mMetadata = new Metadata();
                mMetadata.parseData(meta.getKey(), meta.getValue());
            }
            // Ensures an empty attribute map still yields a Metadata for the parent. A null map
            // leaves the parent's metadata untouched. The object persists, so a later parse adds
            // to it.
            if(mMetadata == null) mMetadata = new Metadata();
            mMetadata.setRawMetadata(attributes);
            ((AbstractCharacterParser) this.getParentParser()).setMetadata(mMetadata);
        }
        return getSpannableStringBuilder();
    }

    @Override
    public boolean canHandle(HtmlElement element) {
        return element.equals(HtmlElement.METADATA);
    }
}
