package com.sytevel.richtexteditor.converter.style;

import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.span.type.NoMergeSpan;

/**
 * Only carries a value under background-image. It creates no Android span and reads nothing
 * back from one.
 */
public class CssStyleBackgroungImage extends CssStyle implements ParagraphCssStyle, NoMergeSpan {

    @Override
    public void setKey() {
        mKey = KEY_BACKGROUND_IMAGE;
    }

    @Override
    public ParagraphStyle getAndroidParagraphSpan() {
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

    }
}
