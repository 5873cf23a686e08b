package com.sytevel.richtexteditor.converter.parser.paragraph;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.parser.AbstractParser;
import com.sytevel.richtexteditor.converter.style.CssStyle;
import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.type.NoMergeSpan;

/**
 * Parses a block element (p, div, li, blockquote) into a paragraph ending with a new line. Its
 * alignment and margin become paragraph spans, its character styles character spans. A list item
 * starts with the two invisible symbols the editor keeps in front of list paragraphs, the second
 * of which carries the list mark.
 */
public class ParagraphParser extends AbstractParser {

    @Override
    public Spanned parse() {
        SpannableStringBuilder text = getSpannableStringBuilder();
        if (HtmlElement.LI.equals(getElement()) && getParentParser() instanceof AbstractListParser) {
            text.insert(0, new String(new char[]{CustomEditText.INVISIBLE_SYMBOL, CustomEditText.INVISIBLE_SYMBOL}));
        }
        if (text.length() == 0 || text.charAt(text.length() - 1) != '\n') {
            text.append('\n');
        }
        for (CssStyle style : getCssStyles()) {
            // List types and their parts are applied by the list parsers.
            if (style == null || style instanceof NoMergeSpan) continue;
            applyStyle(style, true);
            applyStyle(style, false);
        }
        finish();
        return text;
    }
}
