/*
 * Holds one shared constant: the document width, 760.
 */
package com.sytevel.richtexteditor.editor;

public class Document {
	public static final int DOCUMENT_WIDTH = 760;
}
