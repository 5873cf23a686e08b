/*
 * Callbacks from FileSpan taps: preview at the tap point, selection and deselection.
 */
package com.sytevel.richtexteditor.span.attachment;

public interface OnFilePreviewListener
{
	void onPreview(FileSpan span, long x, long y);

	void onSelected(FileSpan span);

	void onDeselected(FileSpan span);
}
