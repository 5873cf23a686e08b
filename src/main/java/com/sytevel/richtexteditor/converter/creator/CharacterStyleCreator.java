/*
 * Turns Android character spans into CSS styles for HTML output. create with an element and
 * divider ignores the element and always returns a span class built from the divider. create with
 * a span picks a single style type from the span's class, gives it the parser options, and lets it
 * read its value from the span.
 */
package com.sytevel.richtexteditor.converter.creator;

import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;

import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.converter.cssclass.CssClassSpan;
import com.sytevel.richtexteditor.converter.parser.ParserOptions;
import com.sytevel.richtexteditor.converter.style.CssStyle;
import com.sytevel.richtexteditor.converter.style.CssStyleBackgroundColor;
import com.sytevel.richtexteditor.converter.style.CssStyleFontFamily;
import com.sytevel.richtexteditor.converter.style.CssStyleFontSize;
import com.sytevel.richtexteditor.converter.style.CssStyleFontStyle;
import com.sytevel.richtexteditor.converter.style.CssStyleFontWeight;
import com.sytevel.richtexteditor.converter.style.CssStyleForegroundColor;
import com.sytevel.richtexteditor.converter.style.CssStyleTextDecoration;
import com.sytevel.richtexteditor.span.BoldSpan;
import com.sytevel.richtexteditor.span.CustomTypefaceSpan;
import com.sytevel.richtexteditor.span.FontColorSpan;
import com.sytevel.richtexteditor.span.FontHighlightSpan;
import com.sytevel.richtexteditor.span.FontSizeSpan;
import com.sytevel.richtexteditor.span.ItalicSpan;
import com.sytevel.richtexteditor.span.MyUnderlineSpan;

public class CharacterStyleCreator extends CssClassCreator<CharacterStyle> {
    /**
     * These options are passed to every style this creator makes, before that style parses its
     * span.
     */
    private final ParserOptions mOptions;

    public CharacterStyleCreator(ParserOptions options) {
        mOptions = options;
    }

    @Override
    public CssClass create(HtmlElement htmlElement, String divider) {
        CssClassSpan classSpan = new CssClassSpan(divider);
        return classSpan;
    }

    @Override
    public CssStyle[] create(CharacterStyle span) {
        // The array always has length one; slot 0 stays null for links, images and any span type
        // not matched below, so callers receive a one-element array with a null entry, not a null
        // array.
        CssStyle[] styles = new CssStyle[1];//可增加其他样式
        // The first matching instanceof branch wins, which matters only for a span that is an
        // instance of more than one listed type.
        if (span instanceof BoldSpan) {
            styles[0] = new CssStyleFontWeight();
        } else if (span instanceof ItalicSpan) {
            styles[0] = new CssStyleFontStyle();
        } else if (span instanceof MyUnderlineSpan || span instanceof StrikethroughSpan) {
            // Underline and strikethrough spans both map to the same text-decoration style class.
            styles[0] = new CssStyleTextDecoration();
        } else if (span instanceof URLSpan || span instanceof ImageSpan) {
            // links and images get no css style
        } else if (span instanceof CustomTypefaceSpan) {
            styles[0] = new CssStyleFontFamily();
        }else if (span instanceof FontSizeSpan) {
            styles[0] = new CssStyleFontSize();
        } else if (span instanceof FontColorSpan) {
            styles[0] = new CssStyleForegroundColor();
        }else if (span instanceof FontHighlightSpan) {
            styles[0] = new CssStyleBackgroundColor();
        }

        // readOptions runs before parseSpan, so the style already holds the options when it reads
        // the span.
        if (styles[0] != null) {
            styles[0].readOptions(mOptions);
            styles[0].parseSpan(span);
        }
        return styles;
    }

}
