/*
 * Ordered collection of CSS class objects for one piece of converted text. Its lookups pick the
 * first class of a given category and choose the HTML element the text is wrapped in. It also acts
 * as its own iterator through a shared cursor, which is separate from the fresh iterators that
 * for-each loops get.
 */
package com.sytevel.richtexteditor.converter;

import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.converter.cssclass.CssClassCheckList;
import com.sytevel.richtexteditor.converter.cssclass.CssClassOrderedList;
import com.sytevel.richtexteditor.converter.cssclass.CssClassUnorderedList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A list of CSSClasses as a utility class to handle everything.
 */

public class CssClassList implements Iterable<CssClass>, Iterator<CssClass> {
    /**
     * Cursor for next() and hasNext(). It only moves forward, and nothing here resets it.
     */
    private int count = 0;
    private ArrayList<CssClass> mClassArrayList = new ArrayList<>();

    public CssClass get(int i) {
        // Only the upper bound is checked here; a negative index still fails inside ArrayList.
        if (i >= mClassArrayList.size()) {
            throw new IndexOutOfBoundsException("Array constains " +
                    mClassArrayList.size() + " elements and you asked for" +
                    (i + 1));
        }
        return mClassArrayList.get(i);
    }

    public void add(CssClass cssClass) {
        mClassArrayList.add(cssClass);
    }

    public void remove(Object object) {
        mClassArrayList.remove(object);
    }

    public void remove(int i) {
        mClassArrayList.remove(i);
    }

    public void insert(int i, CssClass cssClass) {
        mClassArrayList.add(i, cssClass);
    }

    /**
     * Returns a fresh iterator over the classes, so every loop starts at the first element.
     */
    @Override
    public Iterator<CssClass> iterator() {
        return mClassArrayList.iterator();
    }

    public int size() {
        return mClassArrayList.size();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext() {
        return count < mClassArrayList.size();
    }

    @Override
    public CssClass next() {
        // Fails once the cursor has passed the last element, for example when the size is 2 and
        // count is 2.
        if (mClassArrayList.size() < count + 1) {
            throw new NoSuchElementException();
        }
        return mClassArrayList.get(count++);
    }

    /**
     * Tests for the three list subclasses by type, not by the LIST category that getListClass
     * uses.
     */
    public boolean hasListClass() {
        for (CssClass cssClass : mClassArrayList) {
            if (cssClass instanceof CssClassOrderedList
                    || cssClass instanceof CssClassUnorderedList ||
                    cssClass instanceof CssClassCheckList) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get the element we'll wrap our text in when converting
     */
    public HtmlElement getElementToWrapIn() {
        // Defaults to paragraph, and the loop does not stop early, so the last list class wins.
        // For example, [unordered, ordered] gives OL, and a list with no list class gives P.
        HtmlElement element = HtmlElement.P;

        for (CssClass cssClass : mClassArrayList) {
            if (cssClass instanceof CssClassUnorderedList) {
                element =  HtmlElement.UL;
            } else if (cssClass instanceof CssClassOrderedList) {
                element = HtmlElement.OL;
            } else if (cssClass instanceof CssClassCheckList) {
                element = HtmlElement.ULC;
            }
        }
        return element;
    }

    /**
     * Returns the first class whose category is LIST, or null when there is none.
     * getParagraphClass and getSpanClass work the same way for their categories.
     */
    public CssClass getListClass() {
        for (CssClass cssClass : mClassArrayList) {
            if (CssClass.CssClassType.LIST.equals(cssClass.getClassType())) {
                return cssClass;
            }
        }
        return null;
    }

    public CssClass getParagraphClass() {
        for (CssClass cssClass : mClassArrayList) {
            if (CssClass.CssClassType.PARAGRAPH.equals(cssClass
                    .getClassType())) {
                return cssClass;
            }
        }
        return null;
    }

    public CssClass getSpanClass() {
        for (CssClass cssClass : mClassArrayList) {
            if (CssClass.CssClassType.SPAN.equals(cssClass.getClassType())) {
                return cssClass;
            }
        }
        return null;
    }
}
