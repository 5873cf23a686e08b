/*
 * Holds a snapshot of text over a range together with its character and paragraph spans, and
 * applyTo rebuilds the text so the range holds that snapshot again. The order is: collect the
 * current spans, shape bold, italic and underline spans, drop spans lying inside the range, drop
 * list spans where needed, replace the text, re-split paragraph styles, restore character spans
 * and then paragraph spans, and finally renumber ordered lists. Subclasses fill the fields in
 * their constructors. Attachments that are removed are reported to the editor's handler.
 */
package app.richtext.state;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;
import android.text.style.SuggestionSpan;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.sytevel.richtexteditor.span.list.AbstractListSpan;
import com.sytevel.richtexteditor.span.list.OrderedListSpan;
import com.sytevel.richtexteditor.span.list.marker.ListMark;
import com.sytevel.richtexteditor.util.OrderedListUtils;
import com.sytevel.richtexteditor.util.SpansUtil;

import java.util.List;

import com.sytevel.richtexteditor.span.SpanRange;

public class TextRangeState extends BaseEditState {

    /**
     * text is what gets reinserted, and start and length give the range it replaces.
     */
    public String text;
    public List<SpanRange> paragraphSpans;
    public List<SpanRange> characterSpans;
    public int start;
    public int length;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }


    /**
     * Each saved paragraph span first clears every span of its class over its range, then is set
     * with its saved flags; leading-margin spans also get their list mark and ordered numbering
     * rebuilt.
     */
    public void restoreParagraphStyles(SpannableStringBuilder spannedResult, List<SpanRange> footSpans, CustomEditText editText) {
        for (SpanRange span : footSpans) {
            ParagraphStyle s = (ParagraphStyle) span.getSpan();
            removeSpansOf(spannedResult, span);
            spannedResult.setSpan(s, span.getStart(), span.getEnd(), span.getFlags());
            if (s instanceof LeadingMarginSpan) {
                updateListMarks(s, spannedResult, span, editText);
                recalculateOrderedList(spannedResult, (ParagraphStyle) span.getSpan(), span.getStart(), span.getEnd());
            }
        }
    }

    public final void notifyAttachmentDeleted(Object span, CustomEditText.OnImageStateChangedHandler handler) {
        if (span instanceof AttachmentSpan) {
            handler.onDeleteAttachmentSpan((AttachmentSpan) span);
        }
    }

    @Override
    public Spanned applyTo(Spanned input, CustomEditText editText) {
        // These are the spans now in the range, which removeSpansInRange later drops; they are not
        // the saved characterSpans.
        List<SpanRange> originNonAlignedFootSpans = collectCharacterSpans(input, start, length + start);

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(input);
        // The live span objects are collected without cloning, because these are the objects that
        // may be removed.
        List<SpanRange> footSpans = collectParagraphSpansFromLine(spannableBuilder, start, length + start, false);

        String targetOperationTextLine = spannableBuilder.subSequence(start, length + start).toString();
        // A newline inside the replaced range forces list spans to be removed, even when no
        // paragraph spans were saved.
        boolean hasNewLineCharacter = targetOperationTextLine.indexOf('\n') == -1 ? false : true;

        editText.stopAttachmentSpan();

        //shape B U I spans in the range
        SpansUtil.shapeBUISpans(spannableBuilder, start, start + length);

        // Spans lying wholly within start to start plus length are removed; suggestion spans are
        // removed whatever their range.
        removeSpansInRange(spannableBuilder, originNonAlignedFootSpans, start, start + length,
                editText.getOnAttachmentStateChangedHandler());

        if (paragraphSpans.size() > 0 || hasNewLineCharacter) {
            removeListSpans(spannableBuilder, footSpans, editText);
        }

        // After the old spans are gone, the saved text replaces the range, and paragraph styles
        // are re-split from start to start plus the new text length; for example, start 4 with 6
        // characters covers 4 to 10.
        spannableBuilder.replace(start, start + length, text);
        reapplyParagraphStyles(spannableBuilder, start, start + text.length());

        // restore character spans
        reapplyCharacterSpans(spannableBuilder, characterSpans, editText, text.length());

        //restore paragraph spans
        restoreParagraphStyles(spannableBuilder, paragraphSpans, editText);

        // Ordered list renumbering starts from the end of the inserted text.
        OrderedListUtils.reCalculateOrderedList(start + text.length(), spannableBuilder);

        return spannableBuilder;
    }

    /**
     * Removes every span of the same class that overlaps the range, not only the saved object.
     */
    public final void removeSpansOf(Spannable spannable, SpanRange span) {
        Object[] spans = spannable.getSpans(span.getStart(), span.getEnd(), span.getSpan().getClass());
        for (Object item : spans)
            spannable.removeSpan(item);
    }

    public final void deleteAttachmentsInRange(final Spanned input, CustomEditText editText) {
        // Reports each attachment span overlapping the state's range to the editor's handler,
        // without removing it from the text.
        AttachmentSpan[] spans = input.getSpans(start, start + length, AttachmentSpan.class);

        if (spans != null) {
            final CustomEditText.OnImageStateChangedHandler onStateChangedListener = editText.getOnAttachmentStateChangedHandler();
            for (AttachmentSpan span : spans) {
                onStateChangedListener.onDeleteAttachmentSpan(span);
            }
        }
    }

    /**
     * Any span list is accepted here. Only spans lying within start to end are removed, and those
     * that are attachments are reported as deleted.
     */
    public void removeSpansInRange(SpannableStringBuilder ssb, List<SpanRange> attachmentSpans, int start, int end, CustomEditText.OnImageStateChangedHandler onStateChangedListener) {
        for (SpanRange spanRange : attachmentSpans) {
            Object s = spanRange.getSpan();
            if (s instanceof SuggestionSpan) {
                ssb.removeSpan(s);
            } else {
                int st = ssb.getSpanStart(s);
                int en = ssb.getSpanEnd(s);
                // With a range of 4 to 10, a span from 5 to 8 is removed, while a span from 3 to 8
                // is kept.
                if (start <= st && end >= en) {
                    ssb.removeSpan(s);
                    //handle attachment span delete
                    notifyAttachmentDeleted(s, onStateChangedListener);
                }
            }
        }
    }

    /**
     * Every span in the list is removed, and list spans also lose their mark span; ordered lists
     * are renumbered and get a fresh mark one character after the span start.
     */
    public void removeListSpans(SpannableStringBuilder spannable, List<SpanRange> paragraphSpans, CustomEditText editText) {
        for (SpanRange sp : paragraphSpans) {
            ParagraphStyle span = (ParagraphStyle) sp.getSpan();
            spannable.removeSpan(span);
            if (span instanceof AbstractListSpan) {
                spannable.removeSpan(((AbstractListSpan) span).getMarkSpan());
                if (span instanceof OrderedListSpan) {
                    recalculateOrderedListOnRemove((OrderedListSpan) span);
                    updateListMarks(span, spannable, sp, editText);
                }
            }
        }
    }


    /**
     * ListMark spans are skipped because restoreParagraphStyles rebuilds list marks. Attachments
     * get the editor's listener and take their state from attTextLength: 1 selects them and any
     * other value resets them. Attachments use exclusive-exclusive flags, while other styles use
     * exclusive-inclusive flags and so extend over text typed at their end.
     */
    public void reapplyCharacterSpans(SpannableStringBuilder spannableBuilder, List<SpanRange> originSpans, CustomEditText editText, int attTextLength) {
        for (SpanRange span : originSpans) {
            if (span.getSpan() instanceof ListMark) continue;

            if (span.getSpan() instanceof AttachmentSpan) {
                AttachmentSpan attSpan = (AttachmentSpan) ((AttachmentSpan) span.getSpan());
                attSpan.setOnStateChangedListener(editText.getOnStateChangeListener());
                applyAttachmentState((AttachmentSpan) span.getSpan(), attTextLength);
            }
            int flags = span.getSpan() instanceof AttachmentSpan ? Spannable.SPAN_EXCLUSIVE_EXCLUSIVE : Spannable.SPAN_EXCLUSIVE_INCLUSIVE;
            SpansUtil.setCharacterSpanAndShapeOther(spannableBuilder, span.getStart(), span.getEnd(), (CharacterStyle) span.getSpan(), flags);
        }
    }

    @Override
    public int getStartOffset() {
        return start;
    }

    @Override
    public int getEndOffset() {
        // When the text is a single character carrying an attachment span, the end equals start;
        // for example, start 7 gives 7 rather than 8.
        return containsAttachmentOnly(text, characterSpans) ? start : start + text.length();
    }

}
