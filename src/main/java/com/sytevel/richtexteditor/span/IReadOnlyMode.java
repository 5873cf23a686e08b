package com.sytevel.richtexteditor.span;

/**
 * Interface that indicates if span is set in read only mode.
 * 
 */
public interface IReadOnlyMode {
	/**
	 * Switches the span between read-only and editable behaviour.
	 */
	void setReadOnlyMode(boolean readOnly);

	boolean isReadOnlyMode();
}
