/*
 * List span callbacks over text ranges, plus a no-argument call that ends a list group.
 */
package com.sytevel.richtexteditor;

public interface IChangeListSpan {

    void applyListSpan(int start, int end);

    void startListGroup(int start, int end);

    void stopListGroup();

    void newSelectionListSpan(int start, int end);
}
