/*
 * Abstract factory pair: one method makes a CSS class for an HTML element and a divider, the other
 * turns a span of type T into CSS styles.
 */
package com.sytevel.richtexteditor.converter.creator;

import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.converter.style.CssStyle;

public abstract class CssClassCreator<T> {
    public abstract CssClass create(HtmlElement htmlElement, String divider);

    public abstract CssStyle[] create(T span);
}
