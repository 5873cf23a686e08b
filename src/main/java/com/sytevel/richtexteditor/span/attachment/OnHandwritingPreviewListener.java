/*
 * Callbacks for HandwritingSpan preview and selection changes; HandwritingSpan passes 0, 0 as
 * preview coordinates.
 */
package com.sytevel.richtexteditor.span.attachment;

public interface OnHandwritingPreviewListener {
    void onPreview(HandwritingSpan span, long x, long y);

    void onSelected(HandwritingSpan handwritingSpan);

    void onDeselected(HandwritingSpan handwritingSpan);
}
