package records;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.editor.CustomEditText;

/**
 * One undoable step of the note editor's history (app.editor.undo.EditHistory). It keeps a copy
 * of the text when it is made: made before the change (BackStackTextWatcher's beforeTextChanged,
 * a style change), undo gives that copy back and keeps the text it replaces, which redo gives
 * back; a typed word is made after it (see WordRecord). A record made without text (an audio
 * edit) changes no text, and undo and redo give null, which the editor ignores. The selection
 * restored after undo is the start of the change, or the selection set on the record; after redo
 * it is the end of the recorded range.
 *
 * Written from its users (EditHistory, BackStackHelper): the records exist nowhere else in the
 * tree, so how each kind undid its change is not known; all kinds but a word restore the text copy.
 */
public abstract class EditRecord {

    protected Spanned before;
    protected Spanned after;
    protected Object span;
    protected int start;
    protected int length;
    protected int selectionEnd;
    protected boolean forward;
    protected int undoStart;
    protected int undoEnd;
    protected int redoStart;
    protected int redoEnd;

    public void setData(Spanned text, Object span, int start, int length, int selectionEnd, boolean forward) {
        this.before = text != null ? new SpannableStringBuilder(text) : null;
        this.span = span;
        this.start = start;
        this.length = length;
        this.selectionEnd = selectionEnd;
        this.forward = forward;
        this.undoStart = start;
        this.undoEnd = start;
        this.redoStart = start;
        this.redoEnd = start;
    }

    /** The range the change covers once made: count characters from start. */
    public void setRange(int start, int count) {
        this.redoStart = start + count;
        this.redoEnd = start + count;
    }

    /** Extends the change to length characters from its start (a word still being typed). */
    public void setLength(int length) {
        this.length = length;
        this.redoStart = start + length;
        this.redoEnd = start + length;
    }

    public Spanned undo(Spanned currentText, CustomEditText editText) {
        if (before == null) {
            return null;
        }
        after = currentText != null ? new SpannableStringBuilder(currentText) : null;
        return before;
    }

    public Spanned redo(Spanned currentText, CustomEditText editText) {
        return after;
    }

    /** Nothing is kept besides the text copies, so a refreshed editor state changes nothing here. */
    public void refresh() {
    }

    public int getUndoStart() {
        return undoStart;
    }

    public int getUndoEnd() {
        return undoEnd;
    }

    public int getRedoStart() {
        return redoStart;
    }

    public int getRedoEnd() {
        return redoEnd;
    }

    public boolean isUndoNoop() {
        return before == null;
    }

    public boolean isRedoNoop() {
        return after == null;
    }
}
