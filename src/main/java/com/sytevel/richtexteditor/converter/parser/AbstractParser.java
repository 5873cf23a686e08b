package com.sytevel.richtexteditor.converter.parser;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.AttachmentHandler;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.style.CssStyle;
import com.sytevel.richtexteditor.converter.style.CssStyleBackgroundColor;
import com.sytevel.richtexteditor.converter.style.CssStyleMargin;
import com.sytevel.richtexteditor.converter.style.CssStyleTextMargin;
import com.sytevel.richtexteditor.span.type.NoMergeSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Parses one HTML element into styled text. Text arrives through appendText, also after child
 * elements; a child adds its parsed text to its parent's text in finish(), so the text of the
 * element grows in document order. parse() runs when the element ends and applies the element's
 * styles to all of its text.
 */
public abstract class AbstractParser {

    private final SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
    private HtmlElement mElement;
    private HashMap<String, String> mAttributes;
    private List<CssStyle> mCssStyles = new ArrayList<>();
    private AbstractParser mParentParser;
    private AttachmentHandler mAttachmentHandler;

    public abstract Spanned parse();

    /**
     * Whether this parser handles the given element; by default the element it was made for.
     */
    public boolean canHandle(HtmlElement element) {
        return element != null && element.equals(mElement);
    }

    /**
     * Called by the factory with the element, its attributes and the styles of its class and style
     * attribute.
     */
    public void init(HtmlElement element, HashMap<String, String> attributes, List<CssStyle> cssStyles) {
        mElement = element;
        mAttributes = attributes;
        if (cssStyles != null) mCssStyles = cssStyles;
    }

    public HtmlElement getElement() {
        return mElement;
    }

    public void appendText(String text) {
        mSpannableStringBuilder.append(text);
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return mSpannableStringBuilder;
    }

    public HashMap<String, String> getAttributes() {
        return mAttributes;
    }

    public String getAttributeValue(String name) {
        return mAttributes == null ? null : mAttributes.get(name);
    }

    public List<CssStyle> getCssStyles() {
        return mCssStyles;
    }

    /**
     * Takes over the given (parent's) styles of the kinds this element has no style of. As in CSS,
     * backgrounds and margins are not inherited, nor are list styles (NoMergeSpan).
     */
    public void mergeStyles(List<CssStyle> parentStyles) {
        if (parentStyles == null) return;
        for (CssStyle parentStyle : parentStyles) {
            if (parentStyle == null || parentStyle instanceof NoMergeSpan
                    || parentStyle instanceof CssStyleBackgroundColor
                    || parentStyle instanceof CssStyleMargin
                    || parentStyle instanceof CssStyleTextMargin) continue;
            boolean present = false;
            for (CssStyle style : mCssStyles) {
                if (style != null && style.getClass() == parentStyle.getClass()) {
                    present = true;
                    break;
                }
            }
            if (!present) mCssStyles.add(parentStyle);
        }
    }

    public void setParentBuilder(AbstractParser parentParser) {
        mParentParser = parentParser;
    }

    public AbstractParser getParentParser() {
        return mParentParser;
    }

    public void setAttachmentHandler(AttachmentHandler attachmentHandler) {
        mAttachmentHandler = attachmentHandler;
    }

    public AttachmentHandler getAttachmentHandler() {
        return mAttachmentHandler;
    }

    /**
     * Adds the parsed text to the parent's text.
     */
    public void finish() {
        if (mParentParser != null) {
            mParentParser.getSpannableStringBuilder().append(mSpannableStringBuilder);
        }
    }

    /**
     * Sets spans of the style over the whole text, only where no span of that class lies yet: the
     * spans of inner elements, set before, keep precedence over the outer element's.
     */
    public void applyStyle(CssStyle style, boolean paragraph) {
        Object span = paragraph ? style.getAndroidParagraphSpan() : style.getAndroidCharacterSpan();
        if (span == null) return;
        SpannableStringBuilder text = mSpannableStringBuilder;
        Class<?> spanClass = span.getClass();
        int from = 0;
        int end = text.length();
        while (from < end) {
            int next = text.nextSpanTransition(from, end, spanClass);
            if (text.getSpans(from, next, spanClass).length == 0) {
                if (span == null) {
                    span = paragraph ? style.getAndroidParagraphSpan() : style.getAndroidCharacterSpan();
                }
                text.setSpan(span, from, next, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span = null;
            }
            from = next;
        }
    }
}
