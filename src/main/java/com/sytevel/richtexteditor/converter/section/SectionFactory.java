/*
 * Splits styled text into typed sections by looking at the character spans that cover a range.
 * createSection picks one section kind per range, in this order: a link section, then an
 * attachment section, then a CSS-class section built from every span, then a plain text section.
 * generateSpanClass turns the spans into one CSS class through the character-style creator.
 */
package com.sytevel.richtexteditor.converter.section;

import android.text.style.CharacterStyle;

import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.builder.ClassIndexGenerator;
import com.sytevel.richtexteditor.converter.creator.CharacterStyleCreator;
import com.sytevel.richtexteditor.converter.creator.Creators;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.converter.cssclass.CssClassSpan;
import com.sytevel.richtexteditor.converter.style.CssStyle;
import com.sytevel.richtexteditor.span.CustomUrlSpan;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;

import java.util.Arrays;
import java.util.List;

public class SectionFactory {

    /**
     * Returns the first non-null span whose class is the given class or a subclass of it, or null
     * when none matches; null entries in the array are skipped.
     */
    private static <T> CharacterStyle getSpan(final Class<T> clazz, final CharacterStyle[] spans) {
        for (final CharacterStyle span : spans) {
            if ((span != null) && clazz.isAssignableFrom(span.getClass())) {
                return span;
            }
        }

        return null;
    }

    /**
     * Builds a span-element CSS class named name and adds the CSS styles the creator derives from
     * each non-null span. Styles that are null or have a null value are skipped. The class is
     * returned, cast to CssClassSpan, only if at least one style was added; otherwise the result
     * is null.
     */
    public static CssClassSpan generateSpanClass(CharacterStyle[] spans, String name, Creators creators) {
        CharacterStyleCreator charStyleCreator = creators.getCharacterStyleCreator();
        CssClass cssClass = charStyleCreator.create(HtmlElement.SPAN, name);

        for (CharacterStyle mCharStyle : spans)

            if (mCharStyle != null) {
                // The creator can give several CSS styles for a single Android span, so each one
                // it returns is checked in turn.
                List<CssStyle> cssStyleList = Arrays.asList(charStyleCreator.create(mCharStyle));

                for (CssStyle style : cssStyleList)
                    if (style != null && style.getValue() != null) cssClass.addStyle(style);
            }

        if (cssClass.getStylesList().size() > 0) return (CssClassSpan) cssClass;
        return null;
    }

    public static Section createSection(final CharacterStyle[] spans, final int start, final int end, Creators creators) {
        final AttachmentSpan attachmentSpan = (AttachmentSpan) getSpan(AttachmentSpan.class, spans);
        final CustomUrlSpan urlSpan = (CustomUrlSpan) getSpan(CustomUrlSpan.class, spans);
        Section section;
        // A link outranks an attachment, so a range that holds both becomes a link section and the
        // attachment span is not kept.
        if (urlSpan != null) {
            section = new LinkSection(start, end, urlSpan);
        } else if (attachmentSpan != null) {
            section = new AttachmentSection(start, end, attachmentSpan);
        } else if (spans.length > 0) {
            String className = HtmlElement.SPAN.toString() + ClassIndexGenerator.generate(HtmlElement.SPAN);
            CssClassSpan tmpClass = generateSpanClass(spans, className, creators);
            section = new CssSection(start, end, tmpClass);
        } else {
            section = new TextSection(start, end);
        }
        return section;
    }
}
