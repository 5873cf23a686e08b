/*
 * Maps the CSS font-size to and from FontSizeSpan. The text value is turned into pixels by
 * UnitParser, which uses the parser's default font size as its reference. A span's size is stored
 * back as a decimal string.
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.converter.parser.ParserOptions;
import com.sytevel.richtexteditor.converter.style.unitparser.UnitParser;
import com.sytevel.richtexteditor.span.FontSizeSpan;

public class CssStyleFontSize extends CssStyle implements CharacterCssStyle {

    /**
     * Stays 0 until readOptions runs, so readOptions should come before getAndroidCharacterSpan.
     */
    private int mDefaultSize;

    @Override
    public void setKey() {
        this.mKey = KEY_FONT_SIZE;
    }

    @Override
    public ParagraphStyle getAndroidParagraphSpan() {
        return null;
    }

    @Override
    public CharacterStyle getAndroidCharacterSpan() {
        UnitParser unitParser = new UnitParser();
        return new FontSizeSpan(unitParser.parseToPixels(getValue(), mDefaultSize), true);
    }

    @Override
    public void parseSpan(CharacterStyle span) {
        // The cast assumes the creator only passes FontSizeSpan here. The int size is stored as
        // text, e.g. 16 becomes "16".
        setValue(((FontSizeSpan) span).getSize());
    }

    @Override
    public void parseSpan(ParagraphStyle span) {

    }

    @Override
    public void readOptions(ParserOptions parserOptions) {
        mDefaultSize = parserOptions.getDefaultFontSize();
    }

    public void setValue(int fontSize) {
        setValue(String.valueOf(fontSize));
    }
}
