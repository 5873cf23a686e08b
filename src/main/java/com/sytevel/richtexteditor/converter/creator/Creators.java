/*
 * Builds one character-style creator from the conversion's options and one paragraph-style creator
 * up front, and hands out those same two instances through its getters for the whole conversion.
 */
package com.sytevel.richtexteditor.converter.creator;

import com.sytevel.richtexteditor.converter.parser.ParserOptions;

/**
 * The creators one conversion uses.
 */
public class Creators {
    private final CharacterStyleCreator mCharacterStyleCreator;
    private final ParagraphStyleCreator mParagraphStyleCreator;

    public Creators(ParserOptions options) {
        mCharacterStyleCreator = new CharacterStyleCreator(options);
        mParagraphStyleCreator = new ParagraphStyleCreator();
    }

    public CharacterStyleCreator getCharacterStyleCreator() {
        return mCharacterStyleCreator;
    }

    public ParagraphStyleCreator getParagraphStyleCreator() {
        return mParagraphStyleCreator;
    }
}
