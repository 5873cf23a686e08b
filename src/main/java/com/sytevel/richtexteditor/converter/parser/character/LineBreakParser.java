package com.sytevel.richtexteditor.converter.parser.character;

import android.text.Spanned;

/**
 * A line break element: a new line in the parent's text.
 */
public class LineBreakParser extends AbstractCharacterParser {

    @Override
    public Spanned parse() {
        appendText("\n");
        return super.parse();
    }
}
