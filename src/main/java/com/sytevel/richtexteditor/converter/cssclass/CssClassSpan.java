/*
 * The SPAN kind written on SPAN; CssBuilder also falls back to this class for any selector name
 * that maps to no element or to no paragraph-style class.
 */
package com.sytevel.richtexteditor.converter.cssclass;

import com.sytevel.richtexteditor.converter.HtmlElement;

/**
 * Class of a span of styled characters.
 */
public class CssClassSpan extends CssClass {

    public CssClassSpan(String className) {
        super(className);
    }

    @Override
    public CssClassType getClassType() {
        return CssClassType.SPAN;
    }

    @Override
    public HtmlElement getClassElement() {
        return HtmlElement.SPAN;
    }
}
