package com.sytevel.richtexteditor.converter.section;

import com.sytevel.richtexteditor.span.CustomUrlSpan;

/**
 * A section carrying the link span found in its range.
 */
public class LinkSection extends Section {

    private CustomUrlSpan mCustomUrlSpan;

    public LinkSection(int start, int end, CustomUrlSpan customUrlSpan) {
        super(start, end);
        mCustomUrlSpan = customUrlSpan;
    }

    public CustomUrlSpan getCustomUrlSpan() {
        return mCustomUrlSpan;
    }
}
