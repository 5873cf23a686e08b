/*
 * A list item's class is of PARAGRAPH kind, not LIST, and is written on LI; the LIST kind is
 * reported by the enclosing list classes.
 */
package com.sytevel.richtexteditor.converter.cssclass;

import com.sytevel.richtexteditor.converter.HtmlElement;

/**
 * Class of a list item.
 */
public class CssClassListItem extends CssClass {

    public CssClassListItem(String className) {
        super(className);
    }

    @Override
    public CssClassType getClassType() {
        return CssClassType.PARAGRAPH;
    }

    @Override
    public HtmlElement getClassElement() {
        return HtmlElement.LI;
    }
}
