package com.sytevel.richtexteditor.converter;

import com.sytevel.richtexteditor.converter.cssclass.CssClass;

import java.util.ArrayList;
import java.util.List;

/**
 * The CSS classes of one document, in the order they were added.
 */
public class CssDoc {
    private final List<CssClass> mClasses = new ArrayList<>();

    /**
     * Adds the class unless an equal one is there; with override the equal one is replaced.
     */
    public void addClass(CssClass cssClass, boolean override) {
        int index = mClasses.indexOf(cssClass);
        if (index == -1) {
            mClasses.add(cssClass);
        } else if (override) {
            mClasses.set(index, cssClass);
        }
    }

    /**
     * The document's class equal to the given one, or the given one when the document has none.
     */
    public CssClass getClass(CssClass cssClass) {
        int index = mClasses.indexOf(cssClass);
        return index == -1 ? cssClass : mClasses.get(index);
    }

    /**
     * The class of the given name, or null.
     */
    public CssClass getClassByName(String className) {
        for (CssClass cssClass : mClasses) {
            if (cssClass.getClassName().equals(className)) {
                return cssClass;
            }
        }
        return null;
    }

    public List<CssClass> getClasses() {
        return mClasses;
    }

    /**
     * The style sheet text, one rule a line.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (CssClass cssClass : mClasses) {
            builder.append(cssClass.toString()).append('\n');
        }
        return builder.toString();
    }
}
