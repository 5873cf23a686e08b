/*
 * Marks a text range that no span styles, so it is written out as plain text.
 */
package com.sytevel.richtexteditor.converter.section;

public class TextSection extends Section {

    public TextSection(int start, int end) {
        super(start, end);
    }

}
