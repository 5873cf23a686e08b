/*
 * Range-based list and style callbacks that repeat the four list methods of IChangeListSpan and
 * add check-mark and style-change events.
 */
package com.sytevel.richtexteditor;

public interface IBackStackStyleListener {
    void applyListSpan(int start, int end);

    void checkCheckMark(int start, int end);

    void changeStyleEvent(int start, int end);

    void startListGroup(int start, int end);

    void stopListGroup();

    void newSelectionListSpan(int start, int end);
}
