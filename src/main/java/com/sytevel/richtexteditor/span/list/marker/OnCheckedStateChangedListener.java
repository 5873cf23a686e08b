/*
 * Callback pair that CheckMarkSpan fires around a state change: saveState before its bitmap is
 * swapped, onChecked after.
 */
package com.sytevel.richtexteditor.span.list.marker;

public interface OnCheckedStateChangedListener {

    void onChecked(CheckMarkSpan span);

    void saveState(CheckMarkSpan span);
}
