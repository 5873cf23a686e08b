/*
 * Snapshots a line of text with its character spans, plus the paragraph spans that begin after the
 * first newline, and restores them through the replace logic it inherits. One constructor reads a
 * range directly; the other reads the range recorded by a TextLineState.
 */
package app.richtext.state;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.editor.CustomEditText;

public class LineRangeState extends TextRangeState{

    public LineRangeState(Spanned input, int editTextId, int length, int currentSelectedItem) {
        int end = editTextId+length;
        text = input.subSequence(editTextId, end).toString();
        start = editTextId;

        characterSpans = collectCharacterSpans(input, editTextId, end);
        paragraphSpans = collectParagraphSpansFromLine(input, editTextId, end, true);

        // The stored length is the caller's value, not the captured text's length; getTextLength
        // returns the latter.
        this.length = currentSelectedItem;
    }

    public LineRangeState(TextLineState currentLineState, Spanned spanned) {
        int currentLineEnd = currentLineState.getStart() + currentLineState.getLength();
        text = new SpannableStringBuilder(spanned).subSequence(currentLineState.getStart(), currentLineEnd).toString();
        start = currentLineState.getStart();

        characterSpans = collectCharacterSpans(spanned, currentLineState.getStart(), currentLineEnd);
        paragraphSpans = collectParagraphSpansFromLine(spanned, currentLineState.getStart(), currentLineEnd, true);

        length = currentLineState.getText().length();
    }

    public int getTextLength() {
        return text.length();
    }

    @Override
    public int getStartOffset() {
        // When the text is only a newline followed by the invisible symbol, the start offset moves
        // past both characters; for example, start 10 gives 12.
        if(text.length() == 2 && text.equals("\n" + CustomEditText.INVISIBLE_SYMBOL)){
            return start+text.length();
        }else{
            return start;
        }
    }
}
