/*
 * Keeps a bounded list of edit records with a cursor, giving undo and redo for a rich-text editor.
 * Each record* method builds a record of the fitting kind and passes it to recordEntry, which
 * drops it, pushes it, or folds it into a drag record. push discards redo entries and the oldest
 * entries before appending. undo and redo apply the record at or after the cursor to the given
 * text, move the cursor, and broadcast the new state through StateChangeReceiver. Call
 * startDragNDrop before the edits of a drag and endDragNDrop after them, so that the whole drag
 * undoes as one step.
 */
package app.editor.undo;

import android.content.Context;
import android.text.Spanned;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.sytevel.richtexteditor.span.attachment.HandwritingSpan;
import com.lormevio.solrodor.receiver.StateChangeReceiver;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger2;
import records.AudioEditRecord;
import records.DeleteRecord;
import records.DragRecord;
import records.EditRecord;
import records.HandwritingRecord;
import records.ResizeRecord;
import records.StyleRecord;
import records.TextInsertRecord;
import records.WordRecord;

public class EditHistory {

    /**
     * Trimming runs before each append and only when the list is already above this size, so the
     * list can hold one more. With 15 entries and cursor 14, a push grows the list to 16. The next
     * push first removes the oldest entry and then appends, leaving 16 again.
     */
    public static final int MAX_ENTRIES = 15;

    public final Context context;
    public LocalBroadcastManager callback;

    /**
     * Set by every recordEntry call, even one that is skipped, and cleared only through
     * setChanged.
     */
    public boolean changed;
    /**
     * When true, the next recordEntry is dropped and the flag is reset.
     */
    public boolean skipNextRecord;

    /**
     * Becomes true once any oldest entry has been dropped, and is never reset in this class.
     */
    public boolean trimmed;

    /**
     * Index of the last applied record. -1 means nothing is left to undo, and the entries above
     * the cursor form the redo stack.
     */
    public int cursor;
    public List<EditRecord> entries;

    public DragState dragState;

    public enum DragState {
        NONE,
        DRAG_N_DROP_START,
        DRAG_N_DROP_WORK
    }


    public EditHistory(Context context) {

        this.context = context;

        cursor = -1;
        entries = new ArrayList<>();

        dragState = DragState.NONE;

    }

    public EditRecord peek() {
        if (entries == null || entries.size() == 0) {
            return null;
        } else {
            return entries.get(entries.size() - 1);
        }
    }

    public int[] getUndoSelection(){
        int[] ret = new int[2];

        // With nothing to undo, the selection stays {0, 0}.
        if (cursor > -1 && cursor < entries.size()) {
            EditRecord rec = entries.get(cursor);

            ret[0] = rec.getUndoStart();
            ret[1] = rec.getUndoEnd();
        }
        return ret;
    }

    public Spanned undo(Spanned currentText, CustomEditText noteText) {

        Spanned textOnUndo = null;

        if (cursor > -1 && cursor < entries.size()) {

            Logger2.error("backstack size = " + entries.size());

            EditRecord rec = entries.get(cursor);

            textOnUndo = rec.undo(currentText, noteText);

            cursor--;

            // After undoing, cursor -1 disables undo. cursor + 2 == size means the top record was
            // just undone, which is the point where redo first becomes available, so a message is
            // shown.
            if (cursor == -1) {
                notifyState(false, true);
            } else {
                if (cursor + 2 == entries.size()) {
                    notifyState(true, true);
                }
            }
        }
        return textOnUndo;
    }

    public Spanned redo(Spanned currentText, CustomEditText noteText) {

        Spanned textOnRedo = null;

        if (cursor + 1 < entries.size()) {

            cursor++;
            EditRecord rec = entries.get(cursor);

            textOnRedo = rec.redo(currentText, noteText);

            // Reaching the last entry means redo is used up. Reaching index 0 means undo has just
            // become possible again after the cursor was at -1.
            if (cursor == entries.size() - 1) {
                notifyState(true, false);
            } else {
                if (cursor == 0) {
                    notifyState(true, true);
                }
            }
        }
        return textOnRedo;
    }


    public int[] getRedoSelection(){

        int[] ret = new int[2];

        if (cursor + 1 < entries.size()) {

            EditRecord rec = entries.get(cursor+1);
            ret[0] = rec.getRedoStart();
            ret[1] = rec.getRedoEnd();
        }
        return ret;
    }

    public void recordChange(Spanned currentText, int coLeft, int length, boolean reval) {
        Logger2.error("MyCustomEditText save back addListChange");
        EditRecord insertRecord = new TextInsertRecord();
        insertRecord.setData(currentText, null, coLeft, length, 0, reval);
        recordEntry(insertRecord);
    }

    public void recordDelete(Spanned currentTxt, int coleft, int delLength, int selEnd) {
        Logger2.error("MyCustomEditText save back delete");
        EditRecord delRec = new DeleteRecord();
        delRec.setData(currentTxt, null, coleft, delLength, selEnd, true);
        recordEntry(delRec);
    }

    public void recordWord(Spanned currentText, int colleft, int length, int selEnd) {

        Logger2.error("MyCustomEditText save back addword");
        EditRecord insertRecord = new WordRecord();
        insertRecord.setData(currentText, null, colleft, length, selEnd, true);
        recordEntry(insertRecord);

    }

    /**
     * recordChange stores its record before the flag is set, so the record made here is kept and
     * the one after it is dropped.
     */
    public void recordSilently(Spanned currentText, int coLeft, int coRight) {
        recordChange(currentText, coLeft, coRight, true);
        skipNextRecord = true;
    }

    public void recordResize(Spanned currentText, int coLeft, int coRight, Object outerSpan) {

        Logger2.error("MyCustomEditText save back resize");

        // Handwriting spans get their own record type, and any other span goes to ResizeRecord.
        if (outerSpan instanceof HandwritingSpan){

            EditRecord resize = new HandwritingRecord();
            resize.setData(currentText, outerSpan, coLeft, coRight, 0, true);
            recordEntry(resize);

        } else {

            EditRecord resize = new ResizeRecord();
            resize.setData(currentText, outerSpan, coLeft, coRight, 0, true);
            recordEntry(resize);
        }
    }

    public void recordAudio(AudioSpan aSpan) {

        EditRecord rec = new AudioEditRecord();
        rec.setData(null, aSpan, 0, 0, 0, true);

        recordEntry(rec);
    }

    public void recordStyle(Spanned currentText, int selStart, int selEnd, int styleInt, int action){
        Logger2.error("MyCustomEditText save back change style");

        EditRecord rec = new StyleRecord(styleInt, action);
        rec.setData(currentText, null, selStart, selEnd, 0, true);

        recordEntry(rec);
    }

    public final void recordEntry(EditRecord record) {

        changed = true;

        if (skipNextRecord) {
            skipNextRecord = false;
            return;
        }

        if (dragState == DragState.NONE) {
            push(record);
        } else if (dragState == DragState.DRAG_N_DROP_START) {

            // The first edit of a drag opens a DragRecord, and later edits are added to it, so a
            // single undo reverses the whole drag.
            dragState = DragState.DRAG_N_DROP_WORK;

            //consolidate all of this drag actions into one single record that can be undone as one whole
            DragRecord dragRecord = new DragRecord();
            dragRecord.add(record);
            push(dragRecord);

        } else if (dragState == DragState.DRAG_N_DROP_WORK) {

            // If the top entry is not a DragRecord, the edit is dropped.
            EditRecord top = peek();

            if (top instanceof DragRecord) {
                ((DragRecord) top).add(record);
            }
        }
    }

    public void removeCurrent() {
        // Entries above the cursor shift down one place, so the record that followed the removed
        // one becomes the next redo.
        if (cursor >= 0 && cursor < entries.size()) {
            entries.remove(cursor);
            cursor--;
        }
    }

    public void discardRedo() {
        // Removes entries from the end until the last index equals the cursor. With cursor -1,
        // this empties the list.
        for (int i = entries.size() - 1; i != cursor; i = entries.size() - 1) {
            entries.remove(i);
        }
    }

    public final void push(EditRecord rec) {

        trimOverflow();

        entries.add(rec);
        cursor++;

        Logger2.tag("add photo").log("action send");

        notifyState(true,false);
        
        
    }

    public final void mergeIntoTop(EditRecord record) {

        EditRecord top = peek();

        if (top instanceof DragRecord) {
            ((DragRecord) top).add(record);

        }

    }

    public final void trimOverflow() {

        // Any redo entries above the cursor are discarded, because a new edit starts a new line of
        // history.
        if (cursor + 1 != entries.size()) {
            //give up redo
            for (int i = entries.size() - 1; i > cursor; i--) {
                entries.remove(i);
            }
        }

        if (entries.size() > MAX_ENTRIES) {
            while (entries.size() > MAX_ENTRIES) {
                // Removing the oldest entry shifts every index down by one, so the cursor follows
                // it.
                cursor--;
                entries.remove(0);
                trimmed = true;
            }
        }
    }


    public void startDragNDrop() {
        dragState = DragState.DRAG_N_DROP_START;
    }

    public void endDragNDrop() {
        dragState = DragState.NONE;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isTrimmed() {
        return trimmed;
    }

    public boolean undoIsNoop() {
        // With nothing to undo, this reports true, as redoIsNoop does when nothing is left to
        // redo.
        if (cursor > -1 && cursor < entries.size()) {
           return entries.get(cursor).isUndoNoop();
        } else {
            return true;
        }
    }

    public boolean redoIsNoop() {
        if (cursor + 1 < entries.size()) {
            EditRecord rec = entries.get(cursor + 1);
            return rec.isRedoNoop();
        } else {
            return true;
        }
    }

    public boolean isDragging() {
        return dragState != DragState.NONE;
    }

    public boolean canUndo() {
        return cursor > -1? true : false;
    }

    public boolean canRedo() {
        // For an empty list, both the cursor and size - 1 are -1, so this returns false.
        return cursor != entries.size() - 1;
    }

    public void notifyState(boolean isEnabled, boolean showMsg) {
        StateChangeReceiver.sendUndoRedoState(this.context, isEnabled, showMsg);
    }
}
