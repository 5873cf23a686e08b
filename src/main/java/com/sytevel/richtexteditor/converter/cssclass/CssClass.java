package com.sytevel.richtexteditor.converter.cssclass;

import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.style.CssStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * A named CSS class and its styles. Two classes are equal when they are of the same kind and hold
 * equal styles; the name does not count, so equal classes can share one name in the document.
 */
public abstract class CssClass {

    public enum CssClassType {
        LIST, PARAGRAPH, SPAN
    }

    private String mClassName;
    private final List<CssStyle> mStyles = new ArrayList<>();

    public CssClass(String className) {
        mClassName = className;
    }

    public abstract CssClassType getClassType();

    /**
     * The element this class is written on.
     */
    public abstract HtmlElement getClassElement();

    public String getClassName() {
        return mClassName;
    }

    public void setClassName(String className) {
        mClassName = className;
    }

    public List<CssStyle> getStylesList() {
        return mStyles;
    }

    public void addStyle(CssStyle style) {
        mStyles.add(style);
    }

    /**
     * The class as a CSS rule, e.g. ".span1{font-weight:bold;}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('.').append(mClassName).append('{');
        for (CssStyle style : mStyles) {
            builder.append(style.toString());
        }
        return builder.append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        List<CssStyle> other = ((CssClass) o).mStyles;
        return mStyles.size() == other.size() && mStyles.containsAll(other) && other.containsAll(mStyles);
    }

    @Override
    public int hashCode() {
        int result = getClass().hashCode();
        for (CssStyle style : mStyles) {
            result += style.hashCode();
        }
        return result;
    }
}
