/*
 * Empty marker interface with no methods; implementing it only tags a class.
 */
package com.sytevel.richtexteditor.span.type;

public interface CustomSpan {

}
