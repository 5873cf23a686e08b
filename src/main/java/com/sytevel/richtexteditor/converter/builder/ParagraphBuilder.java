/*
 * Describes paragraph output: the element kind is P, and getCssClass looks up the PARAGRAPH-type
 * class among the builder's own classes. canProcess always returns false and process does nothing,
 * so this builder never takes in a following class list and adds no child elements of its own.
 */
package com.sytevel.richtexteditor.converter.builder;

import com.sytevel.richtexteditor.converter.CssDoc;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.util.BuilderHelper;

import java.util.List;

import org.w3c.dom.Element;

public class ParagraphBuilder extends AbstractBuilder {

    @Override
    public CssClass getCssClass() {
        // The builder's own classes are searched, not those passed to canProcess or process.
        List<CssClass> cssClasses = this.getCssClasses();
        return BuilderHelper.getClassOfType(CssClass.CssClassType.PARAGRAPH, cssClasses);
    }

    public ParagraphBuilder(HtmlDoc htmlDoc, CssDoc cssDoc,
                            List<CssClass> cssClasses, Element element) {
        super(htmlDoc, cssDoc, cssClasses, element);
    }

    @Override
    public boolean canProcess(List<CssClass> cssClasses) {
        return false;
    }
    
    @Override
    public String getElementName() {
        return this.ELEMENT.toString();
    }

    @Override
    public void process(List<CssClass> cssClasses) {

    }

    @Override
    public void setElement() {
        this.ELEMENT = HtmlElement.P;
    }

}
