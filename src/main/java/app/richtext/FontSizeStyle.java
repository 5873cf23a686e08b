/*
 * Changes font size by a signed step over a cursor or a range, keeping every resulting size within
 * 6..128. At a bare cursor it attaches a zero-length span whose size comes from a span touching
 * the cursor or from defaultSize. For a real range it first covers unstyled stretches with
 * base-size spans through fillGaps, then re-queries the spans. It then splits each span at the
 * range edges so only the covered part is resized and the outside parts keep the old size.
 * applyToSelection works on the expanded editor selection and honours refreshPending, while
 * applyToRange takes explicit offsets.
 */
package app.richtext;

import android.text.Editable;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.FontSizeSpan;
import com.sytevel.richtexteditor.util.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FontSizeStyle extends RangedSpanHandler<FontSizeSpan, Integer> {
    /**
     * Inclusive bounds that clampSize enforces on every resized span; a result below 6 becomes 6
     * and one above 128 becomes 128.
     */
    public static final int MIN_SIZE = 6;
    public static final int MAX_SIZE = 128;
    /**
     * Size the cursor path falls back to when no span at the cursor supplies one, and the base
     * size of gap fillers in applyToRange.
     */
    public int defaultSize;
    /**
     * One-shot flag: the next applyToSelection clears it and calls changeStyle over the expanded
     * range before any span is touched.
     */
    public boolean refreshPending;

    public FontSizeStyle(Class<FontSizeSpan> spanClass, Class<Integer> spanValueClass, int defaultValue) {
        super(spanClass, spanValueClass);
        this.defaultSize = defaultValue;
    }

    /**
     * Adds the signed step, then clamps: 12 with +4 gives 16, 126 with +5 gives 131 then 128, and
     * 8 with -4 gives 4 then 6.
     */
    public final int clampSize(int currentSize, int fontDelta) {
        return Math.min(Math.max(currentSize + fontDelta, MIN_SIZE), MAX_SIZE);
    }

    @Override
    public SelectionRange getExpandedRange(CustomEditText editText) {
        SelectionRange range = super.getExpandedRange(editText);
        // The newline adjustment runs on the range the base class produced, so it sees those
        // offsets rather than the raw selection.
        range = adjustForNewline(editText, range);
        return range;
    }

    @Override
    public void applyToSelection(CustomEditText editText, Integer fontDelta) {
        Editable text = editText.getEditableText();
        if (text == null) return;

        SelectionRange range = getExpandedRange(editText);
        FontSizeSpan[] existingSpans = getSpansInRange(range.start, range.end, text);

        // Raw span flag values; the cursor branch uses the second when the cursor sits at offset 0
        // and the first anywhere else.
        int maxBeforeEndPointFlag = 34;
        int maxBeforeStartPointFlag = 17;

        if (refreshPending) {
            refreshPending = false;
            changeStyle(range.start, range.end);
        }

        // Cursor only: a zero-length span is attached at the cursor, sized from a span touching it
        // or from defaultSize.
        if (range.start == range.end) {
            // Empty range
            int spanFlag;
            FontSizeSpan newSpan = null;

            // Every branch below assigns newSpan, so when several spans are found the one visited
            // last decides the size.
            for (AbsoluteSizeSpan existingSpan : existingSpans) {
                int spanStart = text.getSpanStart(existingSpan);
                int spanEnd = text.getSpanEnd(existingSpan);

                // && binds tighter than ||, so this matches a non-empty span ending at the cursor,
                // or any span starting at offset 0 while the cursor is at 0.
                if (spanEnd == range.end && spanEnd != spanStart || spanStart == 0 && range.start == 0) {
                    // Cursor at end
                    text.setSpan(existingSpan, text.getSpanStart(existingSpan), text.getSpanEnd(existingSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    newSpan = new FontSizeSpan(clampSize(existingSpan.getSize(), fontDelta), true);

                } else if (spanEnd == range.end && spanEnd == spanStart) {
                    // Empty span at the cursor: replace it
                    newSpan = new FontSizeSpan(clampSize(existingSpan.getSize(), fontDelta), true);
                    // The zero-length span is dropped because the new one takes its place at the
                    // same offset.
                    text.removeSpan(existingSpan);

                } else {
                    // Reset to exclusive bounds so the span does not stretch over text typed at
                    // its edges; the new cursor span governs that text instead.
                    text.setSpan(existingSpan, text.getSpanStart(existingSpan), text.getSpanEnd(existingSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    newSpan = new FontSizeSpan(clampSize(existingSpan.getSize(), fontDelta), true);
                }
            }
            // No span at the cursor: start from defaultSize, e.g. 16 with a step of +2 gives 18.
            newSpan = newSpan != null ? newSpan : createSpan(clampSize(defaultSize, fontDelta));

            spanFlag = range.start == 0 ? maxBeforeStartPointFlag : maxBeforeEndPointFlag;
            text.setSpan(newSpan, range.start, range.end, spanFlag);
        } else {
            // Unstyled stretches get filler spans at the view's current text size (pixels cast to
            // int); the spans are queried again so the loop resizes those fillers too.
            if (fillGaps(text, existingSpans, range, (int) editText.getTextSize())) {
                existingSpans = getSpansInRange(range.start, range.end, text);
            }

            for (AbsoluteSizeSpan existingSpan : existingSpans) {
                int newSpanStart, newSpanEnd, keptStart, keptEnd;
                int newFlag;
                int[] spanRange = TextUtil.getSpanRange(text, existingSpan);

                boolean keepOldPart;

                // Example: span [0,20], selection [5,10]. The head [0,5] keeps the old object and
                // size, [5,10] gets the resized span, and the restore step below puts a new
                // old-size span on [10,20].
                if (spanRange[0] < range.start && range.end <= spanRange[1] || spanRange[0] < range.start && range.start < spanRange[1]) {
                    // Span starts before the selection: keep its head, resize from the selection start on
                    keptStart = spanRange[0];
                    keptEnd = range.start;

                    newSpanStart = range.start;
                    newSpanEnd = Math.min(spanRange[1], range.end);

                    newFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
                    keepOldPart = true;

                } else if (spanRange[0] < range.end && range.end < spanRange[1]) {
                    // Span ends after the selection: keep its tail, resize up to the selection end
                    keptStart = range.end;
                    keptEnd = spanRange[1];

                    // Example: span [8,20], selection [5,10]. The tail [10,20] keeps the old size
                    // and [8,10] is resized; no tail restore follows because keptEnd is 20, not 5.
                    newSpanStart = spanRange[0];
                    newSpanEnd = range.end;

                    newFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
                    keepOldPart = true;

                } else {
                    // Otherwise resize the whole span
                    newSpanStart = text.getSpanStart(existingSpan);
                    newSpanEnd = text.getSpanEnd(existingSpan);
                    // The span lies within the selection, so it is replaced in place and keeps its
                    // original flags.
                    newFlag = text.getSpanFlags(existingSpan);

                    keepOldPart = false;
                    keptStart = keptEnd = 0;
                }

                // The old span object is removed first and then set again on its kept part only,
                // so it stops covering the resized stretch.
                text.removeSpan(existingSpan);
                if (keepOldPart) {
                    text.setSpan(existingSpan, keptStart, keptEnd, newFlag);
                }
                // The new size is derived from the old span's own size, so each span in the range
                // moves by the same step from where it was.
                text.setSpan(new FontSizeSpan(clampSize(existingSpan.getSize(), fontDelta), true), newSpanStart, newSpanEnd, newFlag);
                // Only the head case can get here: when the span also reached past the selection
                // end, an old-size span covers newSpanEnd up to the span's former end.
                if (keepOldPart && keptEnd == range.start && newSpanEnd < spanRange[1]) {
                    text.setSpan(createSpan(existingSpan.getSize()), newSpanEnd, spanRange[1], newFlag);
                }
            }
        }
    }

    @Override
    public void applyToRange(CustomEditText editText, Editable text, int selStart, int selEnd, Integer fontDelta) {
        // The constructor swaps reversed offsets, so selStart may exceed selEnd.
        SelectionRange range = new SelectionRange(selStart, selEnd);
        int maxBeforeEndPointFlag = 34;
        int maxBeforeStartPointFlag = 17;

        FontSizeSpan[] existingSpans = getSpansInRange(range.start, range.end, text);

        int spanFlag;
        FontSizeSpan newSpan = null;
        int newSpanStart;
        int newSpanEnd;

        int keptStart;
        int keptEnd;

        boolean keepOldPart;
        int newFlag;

        if (range.start == range.end) {
            // Empty range
            for (AbsoluteSizeSpan existingSpan : existingSpans) {
                int spanStart = text.getSpanStart(existingSpan);
                int spanEnd = text.getSpanEnd(existingSpan);

                if (spanEnd == range.end && spanEnd != spanStart || spanStart == 0 && range.start == 0) {
                    // Cursor at end
                    text.setSpan(existingSpan, text.getSpanStart(existingSpan), text.getSpanEnd(existingSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    newSpan = new FontSizeSpan(clampSize(existingSpan.getSize(), fontDelta), true);

                } else if (spanEnd == range.end && spanEnd == spanStart) {
                    // Empty span at the cursor: replace it
                    newSpan = new FontSizeSpan(clampSize(existingSpan.getSize(), fontDelta), true);
                    text.removeSpan(existingSpan);
                }
            }

            newSpan = newSpan != null ? newSpan : createSpan(clampSize(defaultSize, fontDelta));

            spanFlag = range.start == 0 ? maxBeforeStartPointFlag : maxBeforeEndPointFlag;
            text.setSpan(newSpan, range.start, range.end, spanFlag);
        } else {
            // Here filler spans use defaultSize rather than the view's text size.
            if (fillGaps(text, existingSpans, range, defaultSize)) {
                existingSpans = getSpansInRange(range.start, range.end, text);
            }

            for (AbsoluteSizeSpan existingSpan : existingSpans) {
                int[] spanRange = TextUtil.getSpanRange(text, existingSpan);

                // Same head/tail/whole split as applyToSelection; span [0,20] with range [5,10]
                // ends up as [0,5] and [10,20] at the old size and [5,10] resized.
                if (spanRange[0] < range.start && range.start < spanRange[1]) {
                    // Span starts before the selection: keep its head, resize from the selection start on
                    keptStart = spanRange[0];
                    keptEnd = range.start;

                    newSpanStart = range.start;
                    newSpanEnd = Math.min(spanRange[1], range.end);

                    newFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
                    keepOldPart = true;
                } else if (spanRange[0] < range.end && range.end < spanRange[1]) {
                    // Span ends after the selection: keep its tail, resize up to the selection end
                    keptStart = range.end;
                    keptEnd = spanRange[1];

                    newSpanStart = spanRange[0];
                    newSpanEnd = range.end;

                    newFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
                    keepOldPart = true;
                } else {
                    // Otherwise resize the whole span
                    newSpanStart = text.getSpanStart(existingSpan);
                    newSpanEnd = text.getSpanEnd(existingSpan);
                    newFlag = text.getSpanFlags(existingSpan);

                    keepOldPart = false;
                    keptStart = keptEnd = 0;
                }

                text.removeSpan(existingSpan);
                if (keepOldPart) {
                    text.setSpan(existingSpan, keptStart, keptEnd, newFlag);
                }
                text.setSpan(new FontSizeSpan(clampSize(existingSpan.getSize(), fontDelta), true), newSpanStart, newSpanEnd, newFlag);
                if (keepOldPart && keptEnd == range.start && newSpanEnd < spanRange[1]) {
                    text.setSpan(createSpan(existingSpan.getSize()), newSpanEnd, spanRange[1], newFlag);
                }
            }
        }
    }

    /**
     * Covers each part of the range that has no font size span with a baseSize span and returns
     * true if any was added. Example: range [0,30] with spans [5,10] and [15,20] gets fillers on
     * [0,5], [10,15] and [20,30].
     */
    public final boolean fillGaps(Spannable editable, FontSizeSpan[] existingSpans, SelectionRange range, int baseSize) {
        List<int[]> sortedRanges = sortedRanges(editable, existingSpans);

        if (sortedRanges.size() == 0) {
            return fillRange(editable, range.start, range.end, baseSize);
        }

        // The list is ordered by end offset, so the earliest start has to be searched for rather
        // than read from the first entry.
        int firstStart = sortedRanges.get(0)[0];
        for (int[] sorted : sortedRanges) {
            firstStart = Math.min(firstStart, sorted[0]);
        }
        boolean applied = fillRange(editable, range.start, firstStart, baseSize);

        for (int a = 0; a < sortedRanges.size(); a++) {
            int start = sortedRanges.get(a)[1];
            int end = range.end;

            // The gap after range a runs to the nearest later-listed start at or after its end,
            // capped at range.end; once a later start lies before that end, end is pinned to start
            // and the gap is empty.
            for (int b = a + 1; b < sortedRanges.size(); b++) {
                int nextStart = sortedRanges.get(b)[0];
                int nextDiff = nextStart - start;
                if (nextDiff >= 0) {
                    int rangeDiff = end - start;
                    if (rangeDiff > nextDiff) {
                        end = nextStart;
                    }
                } else {
                    // A later span starting before this end still covers it, so no gap starts here.
                    end = start;
                }
            }
            // fillRange is the left operand so it still runs once applied is already true.
            applied = fillRange(editable, sortedRanges.get(a)[1], end, baseSize) || applied;
        }

        return applied;
    }

    /**
     * Zero or negative lengths add nothing, e.g. a span ending at 35 past a range end of 30 gives
     * end minus start of -5.
     */
    public final boolean fillRange(Spannable editable, int start, int end, int baseSize) {
        if (end - start > 0) {
            FontSizeSpan span = createSpan(baseSize + 0);
            editable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return true;
        }
        return false;
    }

    /**
     * Collections.sort is stable, so after both passes the ranges are ordered by end offset, with
     * ties kept in start order.
     */
    public final List<int[]> sortedRanges(Spannable editable, FontSizeSpan[] existingSpans) {
        List<int[]> sortedRanges = new ArrayList<int[]>();
        for (FontSizeSpan span : existingSpans) {
            int[] range = TextUtil.getSpanRange(editable, span);
            sortedRanges.add(range);
        }
        Collections.sort(sortedRanges, new Comparator<int[]>() {
            @Override
            public int compare(int[] o1, int[] o2) {
                return o1[0] - o2[0];
            }
        });
        Collections.sort(sortedRanges, new Comparator<int[]>() {
            @Override
            public int compare(int[] o1, int[] o2) {
                return o1[1] - o2[1];
            }
        });

        return sortedRanges;
    }

    @Override
    public void onSelectionChange(CustomEditText editText, int selStart, int selEnd) {

    }

    @Override
    public Integer extractValue(FontSizeSpan fontSizeSpan) {
        return fontSizeSpan.getSize();
    }

    @Override
    public FontSizeSpan createSpan(Integer defaultValue) {
        return new FontSizeSpan(defaultValue, true);
    }

    public void setRefreshPending(Boolean value) {
        refreshPending = value;
    }
}
