package app.richtext.state;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.CharacterStyle;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.CharacterStyleFactory;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.sytevel.richtexteditor.span.list.AbstractListSpan;
import com.sytevel.richtexteditor.span.list.BulletListSpan;
import com.sytevel.richtexteditor.span.list.CheckListSpan;
import com.sytevel.richtexteditor.span.list.OrderedListSpan;
import com.sytevel.richtexteditor.span.list.OrderingGroup;
import com.sytevel.richtexteditor.util.OrderedListUtils;
import com.sytevel.richtexteditor.util.SelectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.richtext.BulletListEditor;
import app.richtext.CheckListHandler;
import app.richtext.OrderedListHandler;
import com.sytevel.richtexteditor.span.SpanRange;

/**
 * Shared helpers for edit states. They collect the spans of a range, restore list and alignment
 * spans, and track the begin/end progress flag.
 */
public abstract class BaseEditState implements EditState {

    public boolean enabled = true;
    /**
     * Set by begin and cleared by end.
     */
    public boolean inProgress = false;

    /**
     * Collects all paragraph-level spans (and alignment spans separately)
     * intersecting the given range in the spanned text.
     * <p>
     * If {@code needClone} is true, each span is cloned (list spans keep their
     * leading margin) for later reapplication.
     *
     * @param start     Start index (inclusive) of the text.
     * @param length    End index of the range.
     * @param input     The spanned text to process.
     * @param needClone If true, clones spans with margin/alignment safely.
     * @return Ordered list: normal spans first, then AlignmentSpans.
     */
    public List<SpanRange> collectParagraphSpans(int start, int length, Spanned input, boolean needClone) {
        List<SpanRange> footSpans = new ArrayList<>();
        List<SpanRange> alignmentSpans = new ArrayList<>();

        int[][] parasRange = SelectionUtil.findParagraphsForSpanning(start, length, input);
        // With no paragraph range, this returns an empty list rather than null, so callers can
        // always iterate.
        if (parasRange == null) return footSpans;

        for (int i = 0; i < parasRange.length; i++) {
            // A span covering several of these paragraphs is found once per paragraph, so the
            // result can hold it more than once.
            for (ParagraphStyle span : input.getSpans(parasRange[i][0], parasRange[i][1], ParagraphStyle.class)) {
                int lineSpanStart = input.getSpanStart(span);
                int lineSpanEnd = input.getSpanEnd(span);
                int flag = input.getSpanFlags(span);
                SpanRange spanRange;
                if (needClone) {
                    if (span instanceof LeadingMarginSpan) {
                        LeadingMarginSpan copy = (LeadingMarginSpan) CharacterStyleFactory.cloneParagraphSpan(span);
                        if (copy instanceof AbstractListSpan) {
                            ((AbstractListSpan) copy).setMargin(((AbstractListSpan) span).getLeadingMargin(true));
                        }
                        spanRange = new SpanRange(lineSpanStart, lineSpanEnd, copy, flag);
                    } else {
                        AlignmentSpan copy = (AlignmentSpan) CharacterStyleFactory.cloneParagraphSpan(span);
                        spanRange = new SpanRange(lineSpanStart, lineSpanEnd, copy, flag);
                    }
                } else {
                    // Without cloning, the ranges point at the live span objects, so later edits
                    // to the text affect them.
                    spanRange = new SpanRange(lineSpanStart, lineSpanEnd, span, flag);
                }

                // Alignment spans go into their own list, so they come after margin and list spans
                // and are set last on reapply.
                if (span instanceof AlignmentSpan) {
                    alignmentSpans.add(spanRange);
                } else {
                    footSpans.add(spanRange);
                }
            }
        }

        // Each group is ordered by start. For example, margin spans at 9 and 3 plus an alignment
        // span at 0 give the order 3, 9, 0.
        sortSpans(footSpans);
        sortSpans(alignmentSpans);
        footSpans.addAll(alignmentSpans);

        return footSpans;
    }

    /**
     * Collects all paragraph-level spans starting at the line that follows
     * the first newline character at or after the given position.
     *
     * @param input     The spanned text to process.
     * @param start     The starting position within the text.
     * @param length    The end offset of the text segment to analyze.
     * @param needClone If true, spans are deep-copied with margins and alignments
     *                  preserved for safe reapplication.
     * @return List of SpanRanges containing paragraph spans found in the line.
     * Returns an empty list if no newline is found.
     */
    public List<SpanRange> collectParagraphSpansFromLine(final Spanned input, int start, int length, boolean needClone) {
        List<SpanRange> nonAlignmentSpans = new ArrayList<>();

        // indexOf returns -1 when there is no newline, so adding 1 makes 0 mean "none". For
        // "ab\ncd" with start 0, this gives 3, the start of "cd".
        int endLineIndex = input.toString().indexOf('\n', start) + 1;
        if (endLineIndex != 0) {
            nonAlignmentSpans = collectParagraphSpans(endLineIndex, length, input, needClone);
        }

        return nonAlignmentSpans;
    }

    /**
     * Collects all paragraph-level spans in the range from the given position
     * to the given end offset, provided a newline character follows the start.
     *
     * @param input     The spanned text to process.
     * @param start     The starting position within the text.
     * @param length    The end offset of the text segment to analyze.
     * @param needClone If true, spans are deep-copied with margins and alignments
     *                  preserved for safe reapplication.
     * @return List of SpanRanges containing paragraph spans found in the line.
     * Returns an empty list if no newline is found.
     */
    public List<SpanRange> collectParagraphSpansAtLine(final Spanned input, int start, int length, boolean needClone) {
        List<SpanRange> nonAlignmentSpans = new ArrayList<>();

        int endLineIndex = input.toString().indexOf('\n', start) + 1;
        // Here the newline only decides whether to collect. Collection starts at start itself, not
        // on the next line.
        if (endLineIndex != 0) {
            nonAlignmentSpans = collectParagraphSpans(start, length, input, needClone);
        }

        return nonAlignmentSpans;
    }

    /**
     * Collects all character-level spans (inline styles) within the given range.
     * <p>
     * This includes bold, italic, underline, or other span types derived from
     * {@link CharacterStyle}.
     *
     * @param input      The spanned text to process.
     * @param editTextId The start offset of the target text range.
     * @param length     The end offset of the target text range.
     * @return List of SpanRanges representing all character-level spans found.
     */
    public List<SpanRange> collectCharacterSpans(Spanned input, int editTextId, int length) {
        List<SpanRange> spansRanges = new ArrayList<>();

        // getSpans also returns spans that only partly overlap the range. The stored offsets are
        // each span's full extent, not clipped, and no flags are kept.
        Object[] spans = input.getSpans(editTextId, length, CharacterStyle.class);
        for (int a = 0; a < spans.length; a++) {
            int start = input.getSpanStart(spans[a]);
            int end = input.getSpanEnd(spans[a]);
            SpanRange sp = new SpanRange(start, end, spans[a]);
            spansRanges.add(sp);
        }

        return spansRanges;
    }

    public boolean containsAttachmentOnly(String text, List<SpanRange> spans) {
        // True only for one-character text when any span in the list is an attachment, whatever
        // that span's position.
        if (text.length() == 1) {
            for (SpanRange sp : spans) {
                if (sp.getSpan() instanceof AttachmentSpan) {
                    return true;
                }
            }
        }

        return false;
    }


    //reapplying custom logic for ordered list
    public void recalculateOrderedList(Spannable spannable, ParagraphStyle span, int start, int end) {
        // Only ordered lists carry numbering. Other paragraph spans are left as they are.
        if (span instanceof OrderedListSpan) {
            OrderedListUtils.newReCalculateOrderedListsWhileAdding(spannable, (OrderedListSpan) span, start, end);
        }
    }

    public void recalculateOrderedListOnRemove(AbstractListSpan span) {
        if (span instanceof OrderedListSpan) {
            OrderedListUtils.reCalculateOrderedListsWhileRemoving((OrderedListSpan) span);
        }
    }

    public void updateListMarks(ParagraphStyle span, Editable spannable, SpanRange sp, CustomEditText editText) {
        if (span instanceof OrderedListSpan) {
            OrderedListSpan item = (OrderedListSpan) span;
            // The item gets a new OrderingGroup instead of keeping its previous one before its
            // mark is added.
            item.setOrderingGroup(new OrderingGroup());
            // Marks cover the character at start+1. For a span at 10, that is 11..12, so the text
            // must reach start+2.
            OrderedListHandler.addOrderMark(spannable, sp.getStart() + 1, sp.getStart() + 2, item);
        } else if (span instanceof CheckListSpan) {
            CheckListHandler.addCheckMark(editText, spannable, sp.getStart() + 1, sp.getStart() + 2, (CheckListSpan) span);
        } else if (span instanceof BulletListSpan) {
            BulletListEditor.addBulletMark(spannable, sp.getStart() + 1, sp.getStart() + 2, (BulletListSpan) span);
        }
    }

    /**
     * Reapplies all paragraph-level spans (e.g., margins, lists, alignment)
     * within the affected range after text modification.
     * <p>
     * The search starts at the beginning of the paragraph containing the range;
     * each paragraph span found is removed and set again over the paragraphs
     * found from its start, with a new span for every further paragraph.
     *
     * @param editable The editable spanned text being modified.
     * @param start    The start offset of the modified region.
     * @param end      The end offset of the modified region.
     */
    public void reapplyParagraphStyles(SpannableStringBuilder editable, int start, int end) {
        int[] paraRange = SelectionUtil.findParagraphForSpanningWithoutSplit(start, end, editable);
        ParagraphStyle[] structSpans = editable.getSpans(paraRange[0], end, ParagraphStyle.class);
        for (int i = 0; i < structSpans.length; i++) {
            ParagraphStyle s = structSpans[i];
            // Offsets and flags are read before removeSpan, because a detached span no longer
            // reports its position.
            int spanStart = editable.getSpanStart(s);
            int spanEnd = editable.getSpanEnd(s);
            int flag = editable.getSpanFlags(s);
            editable.removeSpan(s);

            //restore structure span
            int[][] range = SelectionUtil.findParagraphsForSpanning(spanStart, spanEnd, editable);
            for (int j = 0; j < range.length; j++) {
                editable.setSpan(s, range[j][0], range[j][1], flag);

                if (s instanceof AbstractListSpan) {
                    // Later paragraphs get a new list span built from the class, without the
                    // original's state. Other spans are cloned from the previous one.
                    s = (ParagraphStyle) CharacterStyleFactory.createSpanByClass(s.getClass());
                } else {
                    s = CharacterStyleFactory.cloneParagraphSpan(s);
                }
            }
        }
    }

    public void sortSpans(List<SpanRange> items) {
        Collections.sort(items, new Comparator<SpanRange>() {
            @Override
            public int compare(SpanRange app1, SpanRange app2) {
                // Subtraction cannot overflow because offsets are never negative. The sort is
                // stable, so equal starts keep their collection order.
                return app1.getStart() - app2.getStart();
            }
        });
    }

    @Override
    public void begin() {
        inProgress = true;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public void end(int id, int length) {
        // The arguments are ignored here. Subclasses may use them.
        inProgress = false;
    }

    /**
     * Selects the attachment when status is 1, otherwise resets it to its default state.
     */
    public void applyAttachmentState(AttachmentSpan span, int status) {
        // Any status other than 1 resets the attachment to its default state.
        if (status == 1) {
            span.select();
        } else {
            span.setDefaultState();
        }
    }
}
