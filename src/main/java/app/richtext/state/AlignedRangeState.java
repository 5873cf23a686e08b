/*
 * Snapshots the character spans over a range of text so that applyTo can later restore exactly
 * that set. A copy of the given text loses the range's spans that were not captured, the captured
 * ones are set again, and the margin handling of alignment spans in the range is then redone. The
 * second constructor captures the same range again from newer text, taking its offsets from an
 * earlier snapshot.
 */
package app.richtext.state;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.util.TextUtil;

import java.util.List;

import com.sytevel.richtexteditor.span.SpanRange;

public class AlignedRangeState extends BaseEditState {
    public SpanRange spanRange;
    public int start;
    public int length;
    public List<SpanRange> spans;

    /**
     * editTextId is used as the range start, so the captured range runs from editTextId to
     * editTextId plus length; for example, 4 and 3 capture spans touching offsets 4 to 7.
     */
    public AlignedRangeState(Spanned input, int editTextId, int length) {
        this.start = editTextId;
        this.length = length;

        spans = collectCharacterSpans(input, editTextId, length + editTextId);
    }

    public AlignedRangeState(Spanned inputSpanned, AlignedRangeState buffer) {
        start = buffer.getStart();
        length = buffer.getLength();

        spans = collectCharacterSpans(inputSpanned, start, length + start);
    }

    @Override
    public Spanned applyTo(Spanned input, CustomEditText editText) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(input);
        // Stale spans are removed first so that only the saved spans remain in the range; setSpan
        // on a span already present moves it rather than adding a second copy.
        removeStaleSpans(spannable);

        for (SpanRange sp : spans) {
            int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (sp instanceof ParagraphStyle) {
                flags = sp.getEnd() == spannable.length() ? Spanned.SPAN_PARAGRAPH : Spanned.SPAN_INCLUSIVE_EXCLUSIVE;
            }
            spannable.setSpan(sp.getSpan(), sp.getStart(), sp.getEnd(), flags);
        }

        // This runs after every span is back, so the alignment spans it finds include the restored
        // ones.
        applyAlignment(spannable, getStartOffset(), getEndOffset());
        return spannable;
    }

    public final void applyAlignment(SpannableStringBuilder spannable, int start, int end) {
        // Each alignment span overlapping the range is passed with its full extent and a flag for
        // whether it centers text.
        AlignmentSpan[] spans = spannable.getSpans(start, end, AlignmentSpan.class);
        for (AlignmentSpan span : spans) {
            boolean center = span.getAlignment() == Layout.Alignment.ALIGN_CENTER;
            TextUtil.ignoreMargin(spannable, spannable.getSpanStart(span), spannable.getSpanEnd(span), center);
        }
    }

    /**
     * Removes from "input" the character spans of the range
     * that are not among the saved "spans".
     */
    public final void removeStaleSpans(SpannableStringBuilder input) {
        List<SpanRange> sp = collectCharacterSpans(input, start, length + start);
        for (SpanRange span : sp) {
            if (!spans.contains(span)) {
                input.removeSpan(span.getSpan());
            }
        }
    }

    @Override
    public int getStartOffset() {
        return start;
    }

    @Override
    public int getEndOffset() {
        return start + length;
    }

    public int getLength() {
        return length;
    }

    public int getStart() {
        return start;
    }

}
