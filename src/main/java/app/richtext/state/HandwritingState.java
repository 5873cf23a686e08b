/*
 * Captures a handwriting span, its character range and a copy of its draw rectangle. On applyTo it
 * sets the span back over that range, resized to the saved rectangle, and selects it. The second
 * constructor keeps the same span and range but copies the rectangle from the handwriting span
 * found in a later result, so each state can restore a different size.
 */
package app.richtext.state;

import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.HandwritingSpan;

public class HandwritingState extends BaseEditState {
    public HandwritingSpan span;
    public int start;
    public int end;

    public Rect bounds;

    public HandwritingState(int start, int end, HandwritingSpan span) {
        this.start = start;
        this.end = end;
        // Copying the rectangle keeps the saved size fixed even if the span's own draw rectangle
        // changes later.
        this.bounds = new Rect(span.getDrawRect());
        this.span = span;
    }

    @Override
    public Spanned applyTo(Spanned input, CustomEditText editText) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(input);
        // Every handwriting span over the range is removed first, including the saved one, so
        // exactly one is set there afterwards.
        Object[] spToRemove = spannable.getSpans(start, end, HandwritingSpan.class);
        for (int i = 0; i < spToRemove.length; i++) {
            Rect rect = ((HandwritingSpan) spToRemove[i]).getDrawRect();
            spannable.removeSpan(spToRemove[i]);
        }
        span.resizeDrawAreas(bounds);
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.stopAttachmentSpan();
        span.select();
        return spannable;
    }

    @Override
    public int getStartOffset() {
        return start;
    }

    @Override
    public int getEndOffset() {
        return start;
    }

    public HandwritingState(HandwritingState value, Spanned eventualResult) {
        this.start = value.getStart();
        this.end = value.getEnd();

        // eventualResult must hold a handwriting span between start and end; if it holds none,
        // indexing the first element throws.
        this.bounds =  new Rect(eventualResult.getSpans(start, end, HandwritingSpan.class)[0].getDrawRect());
        this.span = value.getSpan();
    }

    public int getStart() {

        return start;
    }

    public int getEnd() {

        return end;
    }

    public HandwritingSpan getSpan() {

        return span;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;

    }

    public void setSpan(HandwritingSpan span) {
        this.span = span;
    }
}
