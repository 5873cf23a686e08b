/*
 * Base for parsers that turn an attachment element into a span. It provides the shared attribute
 * keys and lenient integer parsing of the width and height attributes. It also stores a Metadata
 * value, which replaces the character parser's getter and setter, so subclasses and a child
 * metadata parser share one slot per instance.
 */
package com.sytevel.richtexteditor.converter.parser.attachment;

import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.converter.parser.character.AbstractCharacterParser;

import logging.Logger2;

import java.util.HashMap;

public abstract class AbstractAttachmentParser extends AbstractCharacterParser {
    public static final String KEY_SRC = "src";
    public static final String KEY_ID = "href";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";

    /**
     * Stays null until setMetadata is called on this instance.
     */
    private Metadata mMetadata;

    /**
     * Falls back to 0 when the map is null, the key is absent, or the value is not a plain
     * integer. A null value or "12px" throws NumberFormatException, which is logged. "300" gives
     * 300, and "-5" passes through as -5.
     */
    public int getWidthFromAttr(HashMap<String, String> attributes) {
        if (attributes == null) return 0;

        Integer width = null;
        if (attributes.containsKey(KEY_WIDTH)) {
            String widthFromAttr = attributes.get(KEY_WIDTH);
            try {
                width = Integer.valueOf(widthFromAttr);
            } catch (NumberFormatException e) {
                Logger2.t(this.getClass().getSimpleName()).error(e);
            }
        }
        return width != null ? width : 0;
    }

    public int getHeightFromAttr(HashMap<String, String> attributes) {
        if (attributes == null) return 0;

        Integer height = null;
        if (attributes.containsKey(KEY_HEIGHT)) {
            String heightFromAttr = attributes.get(KEY_HEIGHT);
            try {
                height = Integer.valueOf(heightFromAttr);
            } catch (NumberFormatException e) {
                Logger2.t(this.getClass().getSimpleName()).error(e);
            }
        }
        return height != null ? height : 0;
    }

    @Override
    public Metadata getMetadata() {
        return mMetadata;
    }

    @Override
    public void setMetadata(Metadata metadata) {
        mMetadata = metadata;
    }
}
