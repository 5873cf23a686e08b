/*
 * Indents and outdents paragraphs. changeIndent, reached through apply, moves each paragraph in
 * the selection by MARGIN_STEP, capped at half the view width and floored at 0. It does nothing
 * when the selection's paragraph is centered. List spans change their own margin; other margin
 * spans are replaced by a single MyLeadingMarginSpan. applyMargin and applyToRange set an absolute
 * margin taken from AudioStatus.count instead. extractValue packs a span's real margin and its
 * ignore flag into an AudioStatus.
 */
package app.richtext;

import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.AlignmentSpan;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import app.attachment.AudioStatus;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.MyLeadingMarginSpan;
import com.sytevel.richtexteditor.span.list.AbstractListSpan;
import com.sytevel.richtexteditor.util.SelectionUtil;

public class LeadingMarginHandler extends RangedSpanHandler<MyLeadingMarginSpan, AudioStatus> {

    /**
     * Amount one indent step adds or removes, in the same units that getLeadingMargin returns.
     */
    public static final int MARGIN_STEP = 20;

    /**
     * A value of -1 means not measured yet; initHalfWidth sets it once and keeps it, so later
     * width changes are not read.
     */
    public int halfViewWidth = -1;


    public LeadingMarginHandler() {
        super(MyLeadingMarginSpan.class, AudioStatus.class);
    }

    public final void applyMargin(CustomEditText editText, Editable editable, AudioStatus artifact,
                             SelectionRange raw) {
        // Each entry holds a paragraph's start and end offsets.
        int[][] paragraphs = SelectionUtil.findParagraphsForSpanning(raw.start, raw.end, editable);

        for (int i = 0; i < paragraphs.length; i++) {
            int paragraphStart = paragraphs[i][0];
            int paragraphEnd = paragraphs[i][1];
            LeadingMarginSpan[] oldLeadingMarginSpans;
            oldLeadingMarginSpans = editable.getSpans(paragraphStart, paragraphEnd,
                    LeadingMarginSpan.class);

            if (oldLeadingMarginSpans.length > 0) {
                for (LeadingMarginSpan oldMarginSpan : oldLeadingMarginSpans) {
                    // List spans stay in place and only take the new margin. A MyLeadingMarginSpan
                    // is replaced by a new span with the same flags. Other LeadingMarginSpan types
                    // are left untouched.
                    if (oldMarginSpan instanceof AbstractListSpan<?>) {
                        ((AbstractListSpan<?>) oldMarginSpan).setMargin(artifact.count);
                    } else if (oldMarginSpan instanceof MyLeadingMarginSpan) {

                        int flag = editable.getSpanFlags(oldMarginSpan);
                        editable.removeSpan(oldMarginSpan);
                        editable.setSpan(createSpan(artifact), paragraphStart, paragraphEnd, flag);

                    }
                }
            } else editable.setSpan(createSpan(artifact), paragraphStart, paragraphEnd,
                    Spannable.SPAN_PARAGRAPH);
        }
    }

    public final void initHalfWidth(TextView editText) {
        if (halfViewWidth == -1) {
            // Integer division, so for example a width of 1081 gives 540.
            halfViewWidth = editText.getWidth() / 2;
        }
    }

    @Override
    public void apply(CustomEditText editText, AudioStatus active) {

        // The active flag of the AudioStatus picks the direction: true indents, false outdents.
        SelectionRange newRange = changeIndent(editText, active.active);
        // Restores the selection captured before the paragraphs were changed.
        editText.setSelection(newRange.start, newRange.end);
    }

    public final boolean isNotCentered(SelectionRange raw, Editable editable) {
        // The selection's paragraphs are checked as one range, without splitting them into single
        // paragraphs.
        int[] paragraphRange = SelectionUtil.findParagraphForSpanningWithoutSplit(raw.start,
                raw.end,
                editable);

        AlignmentSpan[] spans = editable.getSpans(paragraphRange[0], paragraphRange[1],
                AlignmentSpan.class);

        // One centered AlignmentSpan anywhere in that range is enough to block indenting.
        if (spans.length > 0) {
            for (int i = 0; i < spans.length; i++) {
                if (spans[i].getAlignment() == Layout.Alignment.ALIGN_CENTER) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     *
     * @param editText EditView
     * @param indentIncrease whether the indent is increased or decreased
     * @return {@link SelectionRange}
     */
    public final SelectionRange changeIndent(CustomEditText editText, boolean indentIncrease) {
        SelectionRange raw = new SelectionRange(editText);
        Editable editable = editText.getEditableText();

        // With no editable content the current selection is returned, and nothing is measured or
        // changed.
        if (editable == null) return raw;

        initHalfWidth(editText);

        // A centered paragraph returns the selection before any list or margin work is done.
        if (!isNotCentered(raw, editable)) {
            return raw;
        }

        // Runs with the live selection before the margins change; applyNewListSelection runs with
        // the captured range after the loop.
        applyListSpan(editText.getSelectionStart(), editText.getSelectionEnd());

        int[][] paragraphs = SelectionUtil.findParagraphsForSpanning(raw.start, raw.end, editable);

        for (int i = 0; i < paragraphs.length; i++) {
            int[] paragraphRange = {paragraphs[i][0], paragraphs[i][1]};

            LeadingMarginSpan[] oldLeadingMarginSpans;
            oldLeadingMarginSpans = editable.getSpans(paragraphRange[0], paragraphRange[1],
                    LeadingMarginSpan.class);

            boolean hasCreated = false;
            // When outdenting a paragraph that has spans, the start is MAX_VALUE so Math.min finds
            // the smallest margin. In every other case the start is 0 so Math.max finds the
            // largest. Example: plain spans of 40 and 60 give 80 on indent and 20 on outdent. A
            // paragraph with no spans indents to 20 and outdents to 0.
            int max = oldLeadingMarginSpans.length > 0 && !indentIncrease ? Integer.MAX_VALUE : 0;

            for (LeadingMarginSpan marginSpan : oldLeadingMarginSpans) {
                if (marginSpan instanceof AbstractListSpan<?>) {
                    // List spans shift their own margin; halfViewWidth is passed along with the
                    // step.
                    int change = indentIncrease ? MARGIN_STEP : -MARGIN_STEP;
                    ((AbstractListSpan<?>) marginSpan).changeMargin(change, halfViewWidth);
                    // Once a paragraph holds a list span, its plain margin spans are still removed
                    // below, but no new MyLeadingMarginSpan is added for it.
                    hasCreated = true;
                } else {
                    if (indentIncrease) {
                        max = Math.max(marginSpan.getLeadingMargin(true), max);
                    } else {
                        max = Math.min(marginSpan.getLeadingMargin(true), max);
                    }

                    // Each non-list margin span is removed after its margin is read, so at most
                    // one new span replaces them.
                    editable.removeSpan(marginSpan);
                }
            }

            if (!hasCreated) {
                int size;

                if (indentIncrease) {
                    // Example: with halfViewWidth 540 and a largest margin of 530, the new margin
                    // is 540, not 550.
                    size = Math.min(max + MARGIN_STEP, halfViewWidth);
                } else {
                    // Example: a smallest margin of 10 gives 0, never a negative margin.
                    size = Math.max(max - MARGIN_STEP, 0);
                }
                setSpanSafe(editable, new MyLeadingMarginSpan(size),
                        paragraphs[i][0], paragraphs[i][1],
                        Spannable.SPAN_PARAGRAPH);
            }
        }

        applyNewListSelection(raw.start, raw.end);

        return raw;
    }

    @Override
    public MyLeadingMarginSpan createSpan(AudioStatus artifact) {
        return new MyLeadingMarginSpan(artifact.count);
    }

    @Override
    public AudioStatus extractValue(MyLeadingMarginSpan span) {
        // The ignore flag is cleared for a moment so that getLeadingMargin reports the real
        // margin. The original flag is then restored and returned in active.
        AudioStatus audioStatus = new AudioStatus();
        audioStatus.active = span.isIgnoreMargin();
        span.setIgnoreMargin(false);
        audioStatus.count = span.getLeadingMargin(true);
        span.setIgnoreMargin(audioStatus.active);
        return audioStatus;
    }

    public final void setSpanSafe(Spannable editable, Object span, int start, int end, int flag) {
        // A null editable is skipped silently.
        if (editable != null) editable.setSpan(span, start, end, flag);
    }

    @Override
    public void onSelectionChange(CustomEditText editText, int selStart, int selEnd) {
    }

    @Override
    public void applyToRange(CustomEditText editText, Editable editable, int start, int end,
            AudioStatus active) {
        // Sets each paragraph's margin to the absolute value in count, instead of stepping it as
        // changeIndent does.
        this.applyMargin(editText, editable, active, new SelectionRange(start, end));
    }
}
