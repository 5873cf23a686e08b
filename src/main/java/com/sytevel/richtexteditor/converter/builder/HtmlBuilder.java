/*
 * build walks the text one newline-separated paragraph at a time. For each paragraph it reads the
 * classes, swaps each for the equal instance already in the CssDoc, and then either lets the open
 * block builder take the paragraph or starts a new builder under the body. It then splits the
 * paragraph into sections, which appendSection writes into the block's element. HtmlDoc and CssDoc
 * are made fresh for each call and shared by the factory and every builder, and HtmlDoc finally
 * writes the markup with the CssDoc as its style sheet.
 */
package com.sytevel.richtexteditor.converter.builder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.sytevel.richtexteditor.converter.CssDoc;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.creator.Creators;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.converter.parser.ParserOptions;
import com.sytevel.richtexteditor.converter.section.AttachmentSection;
import com.sytevel.richtexteditor.converter.section.CssSection;
import com.sytevel.richtexteditor.converter.section.Section;
import com.sytevel.richtexteditor.converter.style.CssStyle;
import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.util.BuilderHelper;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Converts styled editor text into HTML with a style sheet: one block element per paragraph (a
 * list item when the paragraph is in a list) and one span, link or attachment element per run of
 * equal character styles. Equal classes share one name.
 */
public class HtmlBuilder {
    private final ParserOptions mOptions;

    public HtmlBuilder(Context context) {
        mOptions = new ParserOptions(context);
    }

    public String build(Spanned spanned) {
        // The class-name counter is static, so it is reset first to number each document's classes
        // from the start.
        ClassIndexGenerator.reset();
        HtmlDoc htmlDoc = new HtmlDoc();
        CssDoc cssDoc = new CssDoc();
        BuilderFactory factory = new BuilderFactory(htmlDoc, cssDoc);
        Creators creators = new Creators(mOptions);

        AbstractBuilder blockBuilder = null;
        int length = spanned.length();
        int start = 0;
        while (true) {
            // For "ab\ncd" (length 5) the first pass has start 0 and end 2, the second start 3 and
            // end 5, and then the loop stops. For "ab\n" a second pass has start 3, equal to the
            // length, and takes the empty-paragraph branch. For empty text start and end are 0 and
            // the loop runs once.
            int end = TextUtils.indexOf(spanned, '\n', start);
            if (end == -1) end = length;

            // The paragraph's newline is part of the query, so spans of the neighbours, which only
            // touch it, are left out. An empty last paragraph has no spans of its own.
            List<CssStyle> styles = start == length && length > 0
                    ? BuilderHelper.getParagraphCssStyles(new SpannableString(""), 0, 0)
                    : BuilderHelper.getParagraphCssStyles(spanned, start, end < length ? end + 1 : end);
            // addClass without override keeps the first equal class, and getClass then puts that
            // stored instance in the list, so paragraphs with equal styles share one object and
            // one class name.
            List<CssClass> classes = BuilderHelper.extractClassesFromStyles(styles);
            for (int i = 0; i < classes.size(); i++) {
                cssDoc.addClass(classes.get(i), false);
                classes.set(i, cssDoc.getClass(classes.get(i)));
            }

            // Reusing the open builder keeps consecutive paragraphs it accepts, such as items of
            // one list, in the same wrapping element.
            if (blockBuilder != null && blockBuilder.canProcess(classes)) {
                blockBuilder.process(classes);
            } else {
                HtmlElement wrapIn = BuilderHelper.getElementToWrapIn(classes);
                blockBuilder = factory.newInstance(wrapIn, classes, htmlDoc.getBody());
            }

            Element paragraph = blockBuilder.getCurrentElement();
            CssClass blockClass = BuilderHelper.getClassOfType(CssClass.CssClassType.PARAGRAPH, classes);
            for (Section section : BuilderHelper.getTextSections(spanned, start, end, creators, blockClass)) {
                appendSection(spanned, section, paragraph, factory, cssDoc, htmlDoc);
            }

            if (end >= length) break;
            start = end + 1;
        }
        return htmlDoc.toHtml(cssDoc);
    }

    /**
     * Sections with no class or no styles become bare text. A styled section's class is first
     * swapped for the CssDoc's equal one, as paragraph classes are. Empty text adds no node, and
     * attachment elements get no text child.
     */
    private void appendSection(Spanned spanned, Section section, Element paragraph,
                               BuilderFactory factory, CssDoc cssDoc, HtmlDoc htmlDoc) {
        String text = getText(spanned, section);
        if (section instanceof CssSection) {
            CssSection cssSection = (CssSection) section;
            if (cssSection.getCssClass() == null || cssSection.getCssClass().getStylesList().isEmpty()) {
                if (!text.isEmpty()) paragraph.appendChild(htmlDoc.createTextElement(text));
                return;
            }
            cssDoc.addClass(cssSection.getCssClass(), false);
            cssSection.setCssClass(cssDoc.getClass(cssSection.getCssClass()));
        }

        AbstractBuilder builder = factory.newInstance(section, paragraph);
        if (builder == null) {
            if (!text.isEmpty()) paragraph.appendChild(htmlDoc.createTextElement(text));
        } else if (!(section instanceof AttachmentSection)) {
            builder.getCurrentElement().appendChild(builder.createTextNode(text));
        }
    }

    /**
     * The section's text without the editor's invisible symbols and attachment placeholders.
     */
    private static String getText(Spanned spanned, Section section) {
        String text = spanned.subSequence(section.getStart(), section.getEnd()).toString();
        return text.replace(String.valueOf(CustomEditText.INVISIBLE_SYMBOL), "")
                .replace(CustomEditText.ATTACHMENT_REPLACEMENT, "");
    }
}
