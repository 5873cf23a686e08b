/*
 * Chains the records of one drag and drop, so that each record works on the text the one before it
 * produced and only the group's final text reaches the editor. Range and noop queries are answered
 * from the member records. An empty group changes no text, reports every range as 0 and counts as
 * a noop.
 */
package records;

import android.text.Spanned;

import com.sytevel.richtexteditor.editor.CustomEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of one drag and drop, undone and redone as one step: undo runs them last to first,
 * redo first to last, and the text of the last one run is the result. See EditRecord.
 */
public class DragRecord extends EditRecord {

    public final List<EditRecord> records = new ArrayList<>();

    public void add(EditRecord record) {
        records.add(record);
    }

    /**
     * Only the last record gets the range, because getRedoStart and getRedoEnd read it from there;
     * an empty group ignores the call.
     */
    @Override
    public void setRange(int start, int count) {
        if (!records.isEmpty()) {
            records.get(records.size() - 1).setRange(start, count);
        }
    }

    @Override
    public Spanned undo(Spanned currentText, CustomEditText editText) {
        Spanned text = currentText;
        Spanned result = null;
        // With records A, B and C, C undoes currentText, B undoes C's result and A undoes B's. A
        // record that gives null, such as an audio edit, leaves text as it was for the next
        // record.
        for (int i = records.size() - 1; i >= 0; i--) {
            Spanned restored = records.get(i).undo(text, editText);
            if (restored != null) {
                text = restored;
                result = restored;
            }
        }
        // Null when the group is empty or every record gave null, which the editor ignores.
        return result;
    }

    @Override
    public Spanned redo(Spanned currentText, CustomEditText editText) {
        Spanned text = currentText;
        Spanned result = null;
        for (EditRecord record : records) {
            Spanned restored = record.redo(text, editText);
            if (restored != null) {
                text = restored;
                result = restored;
            }
        }
        return result;
    }

    /**
     * The first record is undone last, so its range is where the selection goes after undo; the
     * last record is redone last, so the redo range comes from it.
     */
    @Override
    public int getUndoStart() {
        return records.isEmpty() ? 0 : records.get(0).getUndoStart();
    }

    @Override
    public int getUndoEnd() {
        return records.isEmpty() ? 0 : records.get(0).getUndoEnd();
    }

    @Override
    public int getRedoStart() {
        return records.isEmpty() ? 0 : records.get(records.size() - 1).getRedoStart();
    }

    @Override
    public int getRedoEnd() {
        return records.isEmpty() ? 0 : records.get(records.size() - 1).getRedoEnd();
    }

    @Override
    public boolean isUndoNoop() {
        // The group is a noop only when every record is; one record with a change makes the whole
        // step count.
        for (EditRecord record : records) {
            if (!record.isUndoNoop()) return false;
        }
        return true;
    }

    @Override
    public boolean isRedoNoop() {
        for (EditRecord record : records) {
            if (!record.isRedoNoop()) return false;
        }
        return true;
    }
}
