/*
 * Builds an HTML unordered list in the DOM, one li per list item. The constructor adds the first
 * li under the builder's current element and makes it current; each later process call adds a
 * sibling li under the same list. canProcess accepts incoming CSS classes only when they continue
 * this list, meaning the LIST-type classes on both sides exist, share a class element and are
 * equal. A PARAGRAPH-type class, when found, becomes the li's class attribute.
 */
package com.sytevel.richtexteditor.converter.builder;

import com.sytevel.richtexteditor.converter.CssDoc;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.util.BuilderHelper;

import java.util.List;

import org.w3c.dom.Element;

public class UnorderedListBuilder extends AbstractBuilder {

    public UnorderedListBuilder(HtmlDoc htmlDoc, CssDoc cssDoc,
                                List<CssClass> cssClasses, Element element) {
        super(htmlDoc, cssDoc, cssClasses, element);
        Element li = this.createElement("li");
        this.getCurrentElement().appendChild(li);
        this.setCurrentElement(li);
        // Here the class is set whenever a PARAGRAPH class exists, even one with no styles, unlike
        // process, which also needs a non-empty styles list.
        CssClass css = BuilderHelper.getClassOfType(CssClass.CssClassType.PARAGRAPH, cssClasses);
        if (css != null) {
            li.setAttribute("class", css.getClassName());
        }
    }

    @Override
    public boolean canProcess(List<CssClass> cssClasses) {
        CssClass.CssClassType type = CssClass.CssClassType.LIST;
        CssClass s1 = BuilderHelper.getClassOfType(type, cssClasses);
        CssClass s2 = BuilderHelper.getClassOfType(type, this.getCssClasses());

        // Both lookups can yield null, so a missing LIST class on either side means the incoming
        // classes start a new list.
        return (s1 != null && s2 != null && s1.getClassElement().equals(s2.getClassElement()) && s1.equals(s2));
    }

    @Override
    public CssClass getCssClass() {
        List<CssClass> cssClasses = this.getCssClasses();
        return BuilderHelper.getClassOfType(CssClass.CssClassType.LIST, cssClasses);
    }

    @Override
    public String getElementName() {
        return this.ELEMENT.toString();
    }

    @Override
    public void process(List<CssClass> cssClasses) {
        Element currentElement = this.getCurrentElement();
        // After the first item the current element is the previous li, so step up to the list
        // element and add the new li as a sibling rather than nesting it inside.
        if (currentElement.getTagName().equals("li")) {
            currentElement = (Element) currentElement.getParentNode();
        }

        Element li = this.createElement("li");
        currentElement.appendChild(li);
        this.setCurrentElement(li);

        CssClass css = BuilderHelper.getClassOfType(CssClass.CssClassType.PARAGRAPH, cssClasses);
        // A paragraph class whose styles list is empty adds no class attribute.
        if (css != null && css.getStylesList().size() > 0) {
            li.setAttribute("class", css.getClassName());
        }
    }

    @Override
    public void setElement() {
        this.ELEMENT = HtmlElement.UL;
    }

}
