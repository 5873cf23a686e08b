/*
 * A PARAGRAPH-kind class written on DIV; equality compares runtime classes, so it never equals a
 * paragraph or list-item class with equal styles.
 */
package com.sytevel.richtexteditor.converter.cssclass;

import com.sytevel.richtexteditor.converter.HtmlElement;

/**
 * Class of a div block.
 */
public class CssClassDiv extends CssClass {

    public CssClassDiv(String className) {
        super(className);
    }

    @Override
    public CssClassType getClassType() {
        return CssClassType.PARAGRAPH;
    }

    @Override
    public HtmlElement getClassElement() {
        return HtmlElement.DIV;
    }
}
