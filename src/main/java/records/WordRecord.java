package records;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.editor.CustomEditText;

/**
 * A typed or replaced word: the length characters from start are the new text, which took the
 * place of selectionEnd characters of the copy. A typed word is recorded once it stands in the
 * text, so undo takes it out of the current text instead of giving the copy back, and redo puts
 * the caret after it. See EditRecord.
 */
public class WordRecord extends EditRecord {

    @Override
    public Spanned undo(Spanned currentText, CustomEditText editText) {
        after = new SpannableStringBuilder(currentText);
        redoStart = redoEnd = start + length;
        return new SpannableStringBuilder(currentText).replace(start, start + length, before, start, start + selectionEnd);
    }
}
