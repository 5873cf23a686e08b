/*
 * Contract for list marks: getWidth gives the extra indent that AbstractListSpan adds to lines
 * after a paragraph's first.
 */
package com.sytevel.richtexteditor.span.list.marker;

public interface ListMark {

    int getWidth();
}
