/*
 * A LIST-kind class written on ULC; equality compares runtime classes, so it never equals another
 * list class holding the same styles.
 */
package com.sytevel.richtexteditor.converter.cssclass;

import com.sytevel.richtexteditor.converter.HtmlElement;

/**
 * Class of a check list.
 */
public class CssClassCheckList extends CssClass {

    public CssClassCheckList(String className) {
        super(className);
    }

    @Override
    public CssClassType getClassType() {
        return CssClassType.LIST;
    }

    @Override
    public HtmlElement getClassElement() {
        return HtmlElement.ULC;
    }
}
