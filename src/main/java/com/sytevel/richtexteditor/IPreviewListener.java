/*
 * One callback asking to preview a file span, given the document's line count and total width.
 */
package com.sytevel.richtexteditor;

import com.sytevel.richtexteditor.span.attachment.FileSpan;

public interface IPreviewListener {
    void previewFile(FileSpan spanToPreview, long docLinesCount, long docTotalWidth);
}
