/*
 * A LIST-kind class written on UL; it shares its kind with the ordered and check-list classes but
 * never compares equal to them, since equality checks the runtime class.
 */
package com.sytevel.richtexteditor.converter.cssclass;

import com.sytevel.richtexteditor.converter.HtmlElement;

/**
 * Class of a bulleted list.
 */
public class CssClassUnorderedList extends CssClass {

    public CssClassUnorderedList(String className) {
        super(className);
    }

    @Override
    public CssClassType getClassType() {
        return CssClassType.LIST;
    }

    @Override
    public HtmlElement getClassElement() {
        return HtmlElement.UL;
    }
}
