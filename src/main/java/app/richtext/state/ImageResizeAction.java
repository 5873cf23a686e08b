/*
 * Stores an image span, its text range and a copy of its drawing bounds, so that a resize can be
 * reapplied to the text later. applyTo copies the text, removes every image span that overlaps
 * start..end, resizes the stored span back to the saved bounds, attaches it over the same range
 * and selects it. The second constructor takes its bounds from the first image span found in the
 * given text over the source's range, but keeps the source's span object.
 */
package app.richtext.state;

import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.ExtendedImageSpan;

public class ImageResizeAction extends BaseEditState {
    public int start;
    public int end;
    public ExtendedImageSpan span;
    public Rect drawRect;


    public ImageResizeAction(int start, int end, ExtendedImageSpan target) {
        this.start = start;
        this.end = end;
        // The Rect copy constructor takes a snapshot, so later resizing of the span's own rect
        // does not change the stored bounds.
        this.drawRect = new Rect(target.getDrawRect());
        this.span = target;
    }

    @Override
    public Spanned applyTo(Spanned spanned, CustomEditText editText) {

        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // Removing every overlapping image span before re-adding this one leaves the range
        // carrying only the restored span.
        ExtendedImageSpan[] spans = builder.getSpans(start, end, ExtendedImageSpan.class);
        for (int i = 0; i < spans.length; i++) {
            spans[i].getDrawRect();
            builder.removeSpan(spans[i]);
        }
        span.resizeDrawAreas(drawRect);
        // Exclusive-exclusive flags keep text inserted at either edge outside the image span.
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.stopAttachmentSpan();
        span.select();
        return builder;
    }

    @Override
    public int getEndOffset() {
        // The action reports a zero-length range at start, whatever end holds.
        return getStartOffset();
    }

    @Override
    public int getStartOffset() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public ExtendedImageSpan getSpan() {
        return span;
    }

    public int getStartIndex() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setSpan(ExtendedImageSpan span) {
        this.span = span;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public ImageResizeAction(ImageResizeAction src, Spanned spanned) {
        super();
        start = src.getStartIndex();
        end = src.getEnd();
        ExtendedImageSpan[] spans = spanned.getSpans(start, end, ExtendedImageSpan.class);
        // spanned must contain at least one image span overlapping start..end; with none, spans[0]
        // throws ArrayIndexOutOfBoundsException.
        drawRect = new Rect(spans[0].getDrawRect());
        span = src.getSpan();
    }
}
