/*
 * A PARAGRAPH-kind class written on P; name, styles, rule text and equality, which also requires
 * the same runtime class, come from CssClass.
 */
package com.sytevel.richtexteditor.converter.cssclass;

import com.sytevel.richtexteditor.converter.HtmlElement;

/**
 * Class of a paragraph element.
 */
public class CssClassParagraph extends CssClass {

    public CssClassParagraph(String className) {
        super(className);
    }

    @Override
    public CssClassType getClassType() {
        return CssClassType.PARAGRAPH;
    }

    @Override
    public HtmlElement getClassElement() {
        return HtmlElement.P;
    }
}
