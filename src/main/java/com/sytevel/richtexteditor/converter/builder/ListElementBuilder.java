/*
 * Adds an li under the parent, classed with the PARAGRAPH-type class from its list; process is
 * empty and canProcess is always false, so it only places the item element.
 */
package com.sytevel.richtexteditor.converter.builder;

import com.sytevel.richtexteditor.converter.CssDoc;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.util.BuilderHelper;

import java.util.List;

import org.w3c.dom.Element;

public class ListElementBuilder extends AbstractBuilder {
    public ListElementBuilder(HtmlDoc doc, CssDoc css, List<CssClass> cssClasses, Element parentElement, Object... params) {
        super(doc, css, cssClasses, parentElement, params);
    }

    @Override
    public void setElement() {
        // Read by getElementName in the base constructor, so it must be set here rather than after
        // construction.
        ELEMENT = HtmlElement.LI;
    }

    @Override
    public void process(List<CssClass> cssClasses) {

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
        List<CssClass> cssClasses = getCssClasses();

        return BuilderHelper.getClassOfType(CssClass.CssClassType.PARAGRAPH, cssClasses);
    }
}
