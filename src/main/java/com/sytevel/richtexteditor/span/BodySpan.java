/*
 * Span that carries a list of CSS styles as metadata without changing how text is drawn;
 * getBodyColor scans that list for a background color.
 */
package com.sytevel.richtexteditor.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.sytevel.richtexteditor.converter.style.CssStyle;
import com.sytevel.richtexteditor.converter.style.CssStyleBackgroundColor;
import com.sytevel.richtexteditor.span.type.CustomSpan;
import com.sytevel.richtexteditor.span.type.MetadataSpan;
import com.sytevel.richtexteditor.util.TextUtil;

import java.util.List;

public class BodySpan extends CharacterStyle implements MetadataSpan, CustomSpan {
    private List<CssStyle> mCssStyleList;

    /**
     * Returns the first CssStyleBackgroundColor value, parsed by TextUtil.fromHtmlColor, or -1
     * when the list has none. setStylesList must have run first, since the list is iterated
     * directly.
     */
    public int getBodyColor() {
        for(CssStyle cssStyle : mCssStyleList) {
            if (cssStyle instanceof CssStyleBackgroundColor) {
                return TextUtil.fromHtmlColor(cssStyle.getValue(), false);
            }
        }
        return -1;
    }

    public List<CssStyle> getStylesList() {
        return mCssStyleList;
    }

    public void setStylesList(List<CssStyle> cssStylesList) {
        mCssStyleList = cssStylesList;
    }

    @Override
    public void updateDrawState(TextPaint ds) {

    }
}
