/*
 * Chooses and constructs the builder for either an HTML element type or a text section, handing
 * every builder the same HtmlDoc and CssDoc. Because each builder's constructor already creates
 * its element and appends it to the given parent, calling newInstance changes the document even
 * before the caller uses the returned builder.
 */
package com.sytevel.richtexteditor.converter.builder;

import com.sytevel.richtexteditor.converter.CssDoc;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.converter.section.AttachmentSection;
import com.sytevel.richtexteditor.converter.section.CssSection;
import com.sytevel.richtexteditor.converter.section.LinkSection;
import com.sytevel.richtexteditor.converter.section.Section;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * This {@link BuilderFactory} creates specific builder instances according to the given
 * HTML-Element or Section type.
 */
public class BuilderFactory {
    private HtmlDoc mHtmlDoc;

    private CssDoc mCssDoc;

    public BuilderFactory(HtmlDoc htmlDoc, CssDoc cssDoc) {
        mHtmlDoc = htmlDoc;
        mCssDoc = cssDoc;
    }

    /**
     * Element types without a case here, such as A or IMG, yield null; the extra params are not
     * passed on.
     */
    public AbstractBuilder newInstance(HtmlElement elementType, List<CssClass> cssClasses, Element parentElement, Object... params) {
        AbstractBuilder builder = null;

        // A null elementType throws NullPointerException from the switch.
        switch (elementType) {
            case P:
                builder = new ParagraphBuilder(mHtmlDoc, mCssDoc, cssClasses, parentElement);
                break;
            case SPAN:
                builder = new SpanBuilder(mHtmlDoc, mCssDoc, cssClasses, parentElement);
                break;
            case UL:
                builder = new UnorderedListBuilder(mHtmlDoc, mCssDoc, cssClasses, parentElement);
                break;
            case ULC:
                builder = new CheckListBuilder(mHtmlDoc, mCssDoc, cssClasses, parentElement);
                break;
            case OL:
                builder = new OrderedListBuilder(mHtmlDoc, mCssDoc, cssClasses, parentElement);
                break;
            case DIV:
                builder = new DivBuilder(mHtmlDoc, mCssDoc, cssClasses, parentElement);
                break;
            case LI:
                builder = new ListElementBuilder(mHtmlDoc, mCssDoc, cssClasses, parentElement);
                break;
        }

        return builder;
    }

    /**
     * Returns null for any section that is not a CSS, attachment or link section.
     */
    public AbstractBuilder newInstance(Section section, Element parentElement) {
        AbstractBuilder builder = null;

        if (section instanceof CssSection) {

            // A one-item list, so the span builder sees only this section's class.
            List<CssClass> cssClasses = new ArrayList<>(1);

            cssClasses.add(((CssSection) section).getCssClass());

            builder = new SpanBuilder(mHtmlDoc, mCssDoc, cssClasses, parentElement);

        } else if (section instanceof AttachmentSection) {
            AttachmentSection s = (AttachmentSection) section;
            builder = new AttachmentBuilder(mHtmlDoc, mCssDoc, s.getAttachmentSpan(), parentElement);
        } else if (section instanceof LinkSection) {
            LinkSection s = (LinkSection) section;
            // Link builders get no CssDoc, since they never apply a class.
            builder = new LinkBuilder(mHtmlDoc, s.getCustomUrlSpan(), parentElement);
        }

        return builder;
    }

}
