/*
 * Adds an a element under the parent and copies the link span's URL into href and its title into
 * title.
 */
package com.sytevel.richtexteditor.converter.builder;

import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.span.CustomUrlSpan;

import java.util.List;

import org.w3c.dom.Element;

public class LinkBuilder extends AbstractBuilder {
    public LinkBuilder(HtmlDoc doc, CustomUrlSpan span, Element parentElement) {
        // No CssDoc or classes are needed because getCssClass returns null, so the base
        // constructor never uses them.
        super(doc, null, null, parentElement);

        // A missing title is written as an empty title attribute rather than left out.
        String title = span.getTitle() != null ? span.getTitle() : "";
        Element parentNode = getCurrentElement();
        parentNode.setAttribute("href", span.getURL());
        parentNode.setAttribute("title", title);
    }

    @Override
    public void setElement() {
        ELEMENT = HtmlElement.A;
    }

    @Override
    public void process(List<CssClass> cssClasses) {
        // Nothing
    }

    @Override
    public boolean canProcess(List<CssClass> cssClasses) {
        return false;
    }

    @Override
    public String getElementName() {
        return ELEMENT.toString();
    }

    @Override
    public CssClass getCssClass() {
        return null;
    }
}
