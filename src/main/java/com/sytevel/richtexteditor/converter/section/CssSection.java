/*
 * Ties a text range to the generated CSS class that describes its character styles.
 */
package com.sytevel.richtexteditor.converter.section;

import com.sytevel.richtexteditor.converter.cssclass.CssClass;

public class CssSection extends Section {

    private CssClass mCssClass;

    public CssSection(int start, int end, CssClass cssClass) {
        super(start, end);
        // The class can be null when SectionFactory found no style with a value.
        mCssClass = cssClass;
    }

    public CssClass getCssClass() {
        return mCssClass;
    }

    public void setCssClass(CssClass cssClass) {
        mCssClass = cssClass;
    }
}
