package com.sytevel.richtexteditor.span.type;

/**
 * Marker interface for spans which can't be removed from the editor.
 */
public interface UnremovableSpan {

}
