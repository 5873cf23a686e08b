/*
 * Base for the builders that each add one HTML DOM element under a given parent. The constructor
 * does all the work: it lets the subclass pick its element type, creates the element through the
 * shared HtmlDoc, tags it with the subclass's CSS class name when there is one, and appends it to
 * the parent. Subclasses then read or replace the current element to nest further children.
 */
package com.sytevel.richtexteditor.converter.builder;

import com.sytevel.richtexteditor.converter.CssDoc;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class AbstractBuilder {
    public static final String KEY_CSS_CLASS_NAME = "class";

    /**
     * Set by setElement during construction and read by the subclasses' getElementName.
     */
    public HtmlElement ELEMENT;
    private Element mElement;

    private HtmlDoc mDocument;
    private CssDoc mCssDocument;

    private List<CssClass> mCssClasses;

    public AbstractBuilder(HtmlDoc doc, CssDoc css, List<CssClass> cssClasses, Element parentElement, Object... params) {
        mDocument = doc;
        mCssDocument = css;
        mCssClasses = cssClasses;
        // Must run before createElement below, since subclasses build the element name from
        // ELEMENT; mCssClasses is assigned first because getCssClass reads it.
        setElement();

        mElement = createElement(getElementName());
        // Apply the builder's css class, if any.
        CssClass cssClass = getCssClass();

        if (cssClass != null) {
            mElement.setAttribute(KEY_CSS_CLASS_NAME, cssClass.getClassName());
        }
        parentElement.appendChild(mElement);
    }

    /**
     * Registers the class in the CSS document and returns what that document's getClass gives for
     * it, which callers then use in place of the class they passed in.
     */
    public CssClass checkClass(CssClass classForChecking){
        mCssDocument.addClass(classForChecking, false);
        return mCssDocument.getClass(classForChecking);
    }

    public abstract void process(List<CssClass> cssClasses);
    public abstract boolean canProcess(List<CssClass> cssClasses);
    public abstract String getElementName();
    public abstract void setElement();
    public abstract CssClass getCssClass();

    public List<CssClass> getCssClasses() {
        return mCssClasses;
    }

    public Element createElement(String elementName) {
        return mDocument.createElement(elementName, null, null);
    }

    public Node createTextNode(String text) {
        return mDocument.createTextElement(text);
    }

    public Element getCurrentElement() {
        return mElement;
    }

    public HtmlElement getBuilderElement(){
        return ELEMENT;
    }

    public void setCurrentElement(Element newElement) {
        mElement = newElement;
    }
}
