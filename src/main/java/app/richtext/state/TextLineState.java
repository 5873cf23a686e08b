/*
 * Snapshots a line being edited as a text range: its text, its character spans and the paragraph
 * spans after the first newline. end updates start and length only while an edit begun with begin
 * is in progress, so only the first end after each begin takes effect.
 */
package app.richtext.state;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.editor.CustomEditText;

import java.util.ArrayList;

public class TextLineState extends TextRangeState {

    public TextLineState(Spanned input, int editTextId, int editLength, int currentLength) {
        // editLength sets the range that is later replaced, and currentLength sets how much text
        // is captured; the two can differ.
        this.length = editLength;
        this.start = editTextId;

        text = input.subSequence(editTextId, editTextId + currentLength).toString();

        // A one-character length grows over the invisible symbols that follow it, stopping at the
        // end of input. For example, at offset 5 with symbols at 6 and 7, the length becomes 3.
        if (length == 1) {
            int i = editTextId + length;
            while (input.length() != editTextId + length && input.charAt(i++) == CustomEditText.INVISIBLE_SYMBOL) {
                length++;
            }
        }

        // Empty text skips span collection and keeps empty lists, so applyTo can still iterate
        // them.
        if (text.length() > 0) {
            characterSpans = collectCharacterSpans(input, editTextId, text.length() + editTextId);
            paragraphSpans = collectParagraphSpansFromLine(input, editTextId, text.length() + editTextId, true);
        } else {
            characterSpans = new ArrayList<>();
            paragraphSpans = new ArrayList<>();
        }

    }

    public TextLineState(final Spanned spanned, LineRangeState bufferLineState) {
        start = bufferLineState.getStart();
        // The length is the buffer's captured text length, while the text taken here uses the
        // buffer's stored length.
        length = bufferLineState.getTextLength();

        SpannableStringBuilder inputSpanned = new SpannableStringBuilder(spanned);
        text = inputSpanned.subSequence(start, start + bufferLineState.getLength()).toString();
        int newTextLength = text.length();

        characterSpans = collectCharacterSpans(spanned, start, start + newTextLength);
        paragraphSpans = collectParagraphSpansFromLine(spanned, start, start + newTextLength, true);
    }

    @Override
    public void end(int editTextId, int length) {
        if (inProgress) {
            inProgress = false;
            this.start = editTextId;
            this.length = length;
        }
    }
}
