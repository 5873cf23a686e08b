package com.sytevel.richtexteditor.converter.parser.character;

/**
 * Parses span, font and the inline formatting elements (b, i, u, s, em, strong).
 */
public class SpanParser extends AbstractCharacterParser {
}
