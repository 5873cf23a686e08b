/*
 * Captures the paragraph-level spans over a text range and puts them back on demand. The first
 * constructor records the spans in start..start+length of the source text. applyTo finds the
 * paragraphs covering newStart..newStart+newLength, strips every ParagraphStyle span from them,
 * then reapplies the recorded spans. The copy constructor swaps the source's current and new
 * ranges and records spans from the text it is given. setRange moves the target range before
 * applyTo runs.
 */
package app.richtext.state;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.list.AbstractListSpan;
import com.sytevel.richtexteditor.util.SelectionUtil;

import logging.Logger2;
import com.sytevel.richtexteditor.span.SpanRange;

import java.util.List;

public class ListAction extends BaseEditState {

    public static String TAG = "UseListAction";

    public int start;
    public int length;
    public int newStart;
    public int newLength;
    public List<SpanRange> spanInfos;

    public ListAction(int start, int length, Spanned srcText) {
        super();
        this.start = start;
        this.length = length;
        newStart = start;
        newLength = length;
        spanInfos = collectParagraphSpans(start, start + length, srcText, true);
    }

    public ListAction(ListAction src, Spanned spanned) {
        super();
        // Current and new ranges are swapped: this object's start and length come from src's new
        // range, and its new range comes from src's current one.
        this.start = src.getNewStart();
        this.length = src.getNewLength();
        newStart = src.getStartIndex();
        newLength = src.getLength();
        setEnabled(src.isEnabled());
        // Spans are recorded from the given text over the swapped range, not copied from src.
        spanInfos = collectParagraphSpans(start, start + length, spanned, true);
    }

    @Override
    public Spanned applyTo(Spanned spanned, CustomEditText editText) {
        int[][] paragraphs = SelectionUtil.findParagraphsForSpanning(newStart, newStart + newLength, spanned);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);

        // A null paragraph array skips removal entirely, so only the recorded spans are reapplied.
        for (int i = 0; paragraphs != null && i < paragraphs.length; i++) {
            removeListSpans(builder, paragraphs, i);
        }

        reapplySpans(builder, spanInfos, editText);

        return builder;
    }

    /**
     * Mutates paragraphs in place. Each list span deletes one spacer character, which shortens the
     * current paragraph and shifts every later paragraph left by one. For example, {0,5},{6,10}
     * becomes {0,4},{5,9}. Later calls for higher paragraph numbers then read the corrected
     * bounds.
     */
    public final void removeListSpans(SpannableStringBuilder spanned, int[][] paragraphs, int paragraphNumber) {
        // The span array is taken once, before any deletion, so removing characters inside the
        // loop does not change which spans are visited.
        ParagraphStyle[] spans = spanned.getSpans(paragraphs[paragraphNumber][0], paragraphs[paragraphNumber][1], ParagraphStyle.class);
        for (ParagraphStyle span : spans) {
            if(span instanceof LeadingMarginSpan) {
                int listItemStart = spanned.getSpanStart(span);
                boolean isAbstractListSpan = span instanceof AbstractListSpan;

                //remove a spacer
                if (isAbstractListSpan) {
                    // Deletes the single character at listItemStart+1, so the text must extend at
                    // least two characters past the span start.
                    spanned.delete(listItemStart + 1, listItemStart + 2);
                    paragraphs[paragraphNumber][1]--;

                    //move paragraph
                    for (int i = paragraphNumber + 1; i < paragraphs.length; i++) {
                        paragraphs[i][0]--;
                        paragraphs[i][1]--;
                    }
                }
                // The span is removed after the deletion, so getSpanStart above still returned its
                // position.
                spanned.removeSpan(span);
                //remove drawing marks
                if (isAbstractListSpan) {
                    AbstractListSpan listSpan = (AbstractListSpan) span;

                    spanned.removeSpan(listSpan.getMarkSpan());
                    //update positions of drawing marks
                    recalculateOrderedListOnRemove(listSpan);
                }
            } else {
                // Paragraph styles that are not leading-margin spans are simply dropped, with no
                // text change.
                spanned.removeSpan(span);
            }
        }
    }

    public int getNewLength() {
        return newLength;
    }

    public int getNewStart() {
        return newStart;
    }

    public void setRange(int newStart, int newLength) {
        this.newStart = newStart;
        this.newLength = newLength;
    }

    /**
     * End is start plus the recorded length, not the new length.
     */
    @Override
    public int getEndOffset() {
        return getStartOffset() + getLength();
    }

    @Override
    public int getStartOffset() {
        return start;
    }

    public int getLength() {
        return length;
    }

    public int getStartIndex() {
        return start;
    }

    /**
     * Processes each recorded span in list order against the growing text. For list spans, an
     * invisible symbol is inserted first, which shifts everything after that position by one
     * before the span is attached.
     */
    public final void reapplySpans(SpannableStringBuilder spanText, List<SpanRange> spanInfos, CustomEditText editText) {

        for (SpanRange spanInfo : spanInfos) {
            if (spanInfo.getSpan() instanceof LeadingMarginSpan) {
                LeadingMarginSpan span = (LeadingMarginSpan)spanInfo.getSpan();
                if (span instanceof AbstractListSpan) {
                    spanText.insert(spanInfo.getStart(), "" + CustomEditText.INVISIBLE_SYMBOL);
                }
                try {
                    // A zero-length range at the recorded start selects the paragraph that
                    // contains it, and the span is stretched over that whole paragraph.
                    int[][] paragraphs = SelectionUtil.findParagraphsForSpanning(spanInfo.getStart(), spanInfo.getStart(), spanText);
                    spanText.setSpan(span, paragraphs[0][0], paragraphs[0][1], spanInfo.getFlags());
                    updateListMarks(span, spanText, spanInfo, editText);
                    recalculateOrderedList(spanText, span, spanInfo.getStart(), spanInfo.getEnd());
                } catch (RuntimeException e) {
                    Logger2.tag(TAG).e(e);
                }
            } else {
                // Clamps the recorded end to the current text length. For example, an end of 50 in
                // 40 characters of text becomes 40.
                int beginn = spanText.length();
                if (beginn > spanInfo.getEnd()) {
                    beginn = spanInfo.getEnd();
                }
                int[][] paragraphs = SelectionUtil.findParagraphsForSpanning(spanInfo.getStart(), beginn, spanText);
                // Only the first paragraph of the found range receives the span, even if the
                // recorded range covered several.
                spanText.setSpan(spanInfo.getSpan(), paragraphs[0][0], paragraphs[0][1], spanInfo.getFlags());
            }
        }
    }
}
