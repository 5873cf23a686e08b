/*
 * Builds a checklist: the constructor adds the list element with the LIST-type class, and each
 * process call adds one li under that list and makes it current. The checked state of the last
 * item is kept so canProcess can tell whether a following item, by parent type and checked state,
 * still fits into this same list.
 */
package com.sytevel.richtexteditor.converter.builder;

import android.text.Spanned;

import com.sytevel.richtexteditor.converter.CssDoc;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.converter.style.ComplexCssChecklistStyle;
import com.sytevel.richtexteditor.converter.style.CssStyle;
import com.sytevel.richtexteditor.converter.style.CssStyleListType;
import com.sytevel.richtexteditor.util.BuilderHelper;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class CheckListBuilder extends AbstractBuilder {
    /**
     * Checked state of the item most recently added by process; false before any item.
     */
    private boolean isListChecked;

    public CheckListBuilder(HtmlDoc doc, CssDoc css, List<CssClass> cssClasses, Element parentElement, Object... params) {
        super(doc, css, cssClasses, parentElement, params);
    }

    @Override
    public void setElement() {
        ELEMENT = HtmlElement.ULC;
    }

    /**
     * Classes without styles are returned unchanged and never registered in the CSS document.
     */
    private CssClass formateCssClass(CssClass cssClass){
        if (cssClass.getStylesList().size() > 0) {
            cssClass = checkClass(cssClass);
        }
        return cssClass;
    }

    @Override
    public void process(List<CssClass> cssClasses) {
        // Nothing
    }

    public void process(CssClass cssClass, Spanned spanned) {
        Element currentElement = getCurrentElement();

        // After a first item the current element is that li, so climbing to its parent keeps later
        // items siblings instead of nesting them.
        if (currentElement.getTagName().equals("li")) {
            currentElement = (Element) currentElement.getParentNode();
        }

        Element liElement = createElement("li");
        currentElement.appendChild(liElement);

        isListChecked = cssClass != null && getCheckedState(cssClass);

        if (cssClass != null)
            cssClass = formateCssClass(cssClass);

        // The item repeats no class the list already carries, and a style-less class adds no
        // attribute.
        if(cssClass != null
                && cssClass.getStylesList().size() > 0
                && !cssClass.getClassName().equals(currentElement.getAttribute(KEY_CSS_CLASS_NAME))){
            liElement.setAttribute(KEY_CSS_CLASS_NAME, cssClass.getClassName());
        }

        setCurrentElement(liElement);
    }

    /**
     * True only when the parent is a checklist and the class's checked state equals the last
     * item's, e.g. after a checked item a checked class gives true and an unchecked one false.
     */
    public boolean canProcess(HtmlElement parentElement, CssClass currentCssClass) {
        boolean canProcess;
        if(parentElement == HtmlElement.ULC && isListChecked == getCheckedState(currentCssClass)){
            canProcess = true;
        }
        else {
            canProcess = false;
        }

        return canProcess;
    }

    @Override
    public boolean canProcess(List<CssClass> cssClasses) {
        return false;
    }

    @Override
    public String getElementName() {
        return ELEMENT.toString();
    }

    @Override
    public CssClass getCssClass() {
        List<CssClass> cssClasses = getCssClasses();

        return BuilderHelper.getClassOfType(CssClass.CssClassType.LIST, cssClasses);
    }

    /**
     * Reads the checkbox state from ComplexCssChecklistStyle entries, the last one winning; "true"
     * in any letter case counts as checked, and a class with no such style reads as unchecked.
     */
    private boolean getCheckedState(CssClass cssClass) {
        boolean checked = false;

        for (CssStyle style : cssClass.getStylesList()) {
            if (style instanceof ComplexCssChecklistStyle) {
                checked = ((ComplexCssChecklistStyle) style).getCssStyleListCheckboxState().getValue().equalsIgnoreCase("true");
            }
        }
        return checked;
    }

    private List<CssStyle> removeExtraStyles(CssClass cssClass) {
        List<CssStyle> styles = cssClass.getStylesList();

        List<CssStyle> removeStyles = new ArrayList<>();

        for (CssStyle style : styles) {
            if (!(style instanceof CssStyleListType)
                    && !(style instanceof ComplexCssChecklistStyle)) {
                removeStyles.add(style);
                styles.remove(style);
            }
        }

        return removeStyles;
    }
}
