/*
 * One callback reporting an image span change over a range, with an untyped payload.
 */
package com.sytevel.richtexteditor;

public interface IChangeImageSpan {
    void changeImageSpan(int start, int end, Object o);
}
