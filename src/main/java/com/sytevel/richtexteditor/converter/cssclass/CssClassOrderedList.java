/*
 * A LIST-kind class written on OL; naming, styles, rule text and style-based equality all come
 * from CssClass.
 */
package com.sytevel.richtexteditor.converter.cssclass;

import com.sytevel.richtexteditor.converter.HtmlElement;

/**
 * Class of a numbered list.
 */
public class CssClassOrderedList extends CssClass {

    public CssClassOrderedList(String className) {
        super(className);
    }

    @Override
    public CssClassType getClassType() {
        return CssClassType.LIST;
    }

    @Override
    public HtmlElement getClassElement() {
        return HtmlElement.OL;
    }
}
