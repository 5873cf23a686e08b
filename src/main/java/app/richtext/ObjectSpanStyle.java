/*
 * Applies a style by attaching a span built by createSpan(null) over a range. Both entry points
 * gather same-style spans in the range and pass them to removeCoveredSpans. They call
 * splitOverlappingSpans only when that reports true, and then attach the new span.
 * applyToSelection first expands the selection and calls changeStyle, and it adds the span only
 * when shouldCreateSpan allows it, whereas applyToRange always adds it.
 */
package app.richtext;

import android.text.Editable;
import android.text.Spannable;

import com.sytevel.richtexteditor.editor.CustomEditText;

import logging.Logger2;

public abstract class ObjectSpanStyle<T, J> extends RangedSpanHandler<T, J> {
    public ObjectSpanStyle(Class<T> wrappedSpanClass, Class<J> spanValueClass) {
        super(wrappedSpanClass, spanValueClass);
    }

    @Override
    public void applyToSelection(CustomEditText editText, J defaultValue) {
        Editable text = editText.getEditableText();
        T span = createSpan(null);
        SelectionRange range = getExpandedRange(editText);

        changeStyle(range.start, range.end);

        T[] spans = getSpans(range.start, range.end, span, text);
        // Flags are derived from the raw selection, not from the expanded range.
        int spanFlag = getSpanFlags(editText.getSelectionStart(), editText.getSelectionEnd());

        // Decided before any span is removed, so it reflects the text as it was when the call
        // began.
        boolean shouldCreate = shouldCreateSpan(text, range, spans.length, span);

        boolean spanSplit = removeCoveredSpans(text, spans, range);
        if (spanSplit) splitOverlappingSpans(text, range);

        if (shouldCreate) {
            try {
                // A RuntimeException from setSpan is logged and swallowed, leaving the text
                // without the new span.
                text.setSpan(span, range.start, range.end, spanFlag);
            } catch (RuntimeException e) {
                Logger2.E(e);
            }
        }

    }

    public final T[] getSpans(int rangeStart, int rangeEnd, T span, Spannable text) {
        T[] spans = getSpansInRange(rangeStart, rangeEnd, text);
        spans = filterSameStyle(span, spans);
        return spans;
    }

    /**
     * Only the first character counts: for range [4,9] with a span of this class already on [4,5]
     * nothing new is added, while a cursor gets a span only when no same-style span was found.
     */
    public final boolean shouldCreateSpan(Editable text, SelectionRange range, int spanSize, T span) {
        boolean shouldCreate;
        if (range.start == range.end && spanSize == 0) {//EMPTY RANGE
            shouldCreate = true;
        } else if (range.start != range.end && text.getSpans(range.start, range.start + 1, span.getClass()).length == 0) {
            shouldCreate = true;
        } else
            shouldCreate = false;
        return shouldCreate;
    }

    @Override
    public void applyToRange(CustomEditText editText, Editable text, int rangeS, int rangeE, J defaultValue) {
        T span = createSpan(null);
        SelectionRange range = new SelectionRange(rangeS, rangeE);

        T[] spans = getSpans(range.start, range.end, span, text);
        int spanFlag = getSpanFlags(range.start, range.end);

        boolean spanSplit = removeCoveredSpans(text, spans, range);
        if (spanSplit) splitOverlappingSpans(text, range);

        try {
            text.setSpan(span, range.start, range.end, spanFlag);
        } catch (RuntimeException e) {
            Logger2.E(e);
        }
    }
}
