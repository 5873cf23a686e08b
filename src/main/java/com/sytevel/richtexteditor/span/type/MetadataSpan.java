/*
 * Empty marker interface; anything implementing it is also an UnremovableSpan.
 */
package com.sytevel.richtexteditor.span.type;

public interface MetadataSpan extends UnremovableSpan {

}
