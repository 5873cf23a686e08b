/*
 * Callback for opening a handwriting editor on a span, marked as new or existing.
 */
package com.sytevel.richtexteditor

import com.sytevel.richtexteditor.span.attachment.HandwritingSpan

interface IHandwritingListener {
    fun openHandwritingEditor(isNew: Boolean, span: HandwritingSpan)
}
