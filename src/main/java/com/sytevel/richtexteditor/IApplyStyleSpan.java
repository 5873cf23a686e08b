/*
 * Single callback applying the current style state to the range start to end.
 */
package com.sytevel.richtexteditor;

public interface IApplyStyleSpan {
    void applyState(int start, int end);
}
