package com.sytevel.richtexteditor.converter.parser.paragraph;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.converter.parser.AbstractParser;
import com.sytevel.richtexteditor.span.BodySpan;

/**
 * The body: the whole text. Its styles (e.g. the note's background colour) are kept in a BodySpan.
 */
public class BodyParser extends AbstractParser {

    @Override
    public Spanned parse() {
        SpannableStringBuilder text = getSpannableStringBuilder();
        if (!getCssStyles().isEmpty()) {
            BodySpan bodySpan = new BodySpan();
            bodySpan.setStylesList(getCssStyles());
            text.setSpan(bodySpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        finish();
        return text;
    }
}
