/*
 * Records edits in a rich-text editor into an EditHistory so they can be undone and redone,
 * grouping typed letters into whole words. Typed characters collect in pendingText from wordStart
 * onward until a separator, selection change, deletion, style change or undo commits them as one
 * record through commitWord. Punctuation, replaced selections, deletions, style, span and audio
 * changes are recorded at once. Undo and redo arrive as local broadcasts through undoRedoReceiver,
 * which is active only between registerReceiver and unregisterReceiver. They run under a static
 * lock, mute the text watcher, apply the returned Spanned and restore the saved selection.
 * setEditText must be called before any recording method, because each one reads the editor's
 * spanned text.
 */
package com.lormevio.solrodor.backstack;

import android.content.Context;
import android.text.Spanned;
import android.view.DragEvent;
import android.view.View;

import app.editor.undo.EditHistory;

import app.editor.undo.EditListener;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.lormevio.solrodor.view.MyCustomEditText;

import logging.Logger2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import records.EditRecord;
import records.TextInsertRecord;

/**
 * Responsible for tracking and recording all changes to {@code EditText}.
 */
public class BackStackHelper implements EditListener {
    /**
     * Static, so undo and redo on every helper instance are serialized on the same monitor.
     */
    public static final Object LOCK = new Object();
    /**
     * A value of -1 means no word is being collected. Otherwise it holds the offset where the
     * pending word began.
     */
    public int wordStart;
    public EditHistory editorState;
    public TextChange lastChange;
    public StringBuilder pendingText;
    /**
     * CONTINUE is set after a one-character deletion, so the next commit extends the top record
     * through flushPendingText instead of pushing a new one.
     */
    public WordState wordState;
    public INPUT_TYPE inputType = INPUT_TYPE.NONE;
    public LocalBroadcastManager receiverManager;
    public MyCustomEditText editText;
    public UndoRedoReceiver undoRedoReceiver;

    public BackStackHelper(Context context) {
        this.wordStart = -1;
        this.editorState = new EditHistory(context);
        this.pendingText = new StringBuilder();
        this.receiverManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        this.lastChange = TextChange.NONE;
        this.wordState = WordState.NONE;
        this.undoRedoReceiver = new UndoRedoReceiver() {
            @Override
            public void onUndo() {
                inputType = INPUT_TYPE.NONE;
                runUndo(BackStackHelper.this);
            }

            @Override
            public void onRedo() {
                inputType = INPUT_TYPE.NONE;
                runRedo(BackStackHelper.this);
            }
        };
    }

    /**
     * During drag and drop the inserted text is recorded at once. Otherwise it joins the pending
     * word, and only the first offset is kept as wordStart.
     */
    public void appendInput(String inputText, int start) {
        if (this.editorState.isDragging()) {
            markInputText(start, inputText.length());
        } else {
            this.markWordStart(start);
            this.pendingText.append(inputText);
        }
    }

    /**
     * Takes the text from wordStart to endIndex as the new pending word. StringBuilder.delete
     * clamps an end past the length, so the whole buffer is cleared first.
     */
    public void replaceTextBuffer(CharSequence sequence, int startIndex, int endIndex) {
        this.markWordStart(startIndex);
        String content = sequence.subSequence(this.wordStart, endIndex).toString();
        this.pendingText.delete(0, this.pendingText.length() + endIndex);
        this.pendingText.append(content);
    }

    /**
     * In swipe mode, the interim top record is dropped first so only the final swipe result stays
     * in history.
     */
    public void commitSwipeInput(int positionStart, int positionEnd) {
        this.endSwipe();
        this.markInputText(positionStart, positionEnd);
    }

    /**
     * Only toggles the history's drag flag and always returns false.
     */
    public boolean onDragEnded(View view, DragEvent dragEvent) {
        if (dragEvent.getAction() == DragEvent.ACTION_DRAG_ENDED) {
            this.editorState.endDragNDrop();
        }

        return false;
    }

    public boolean onDragStarted(View view, DragEvent dragEvent) {
        if (dragEvent.getAction() == DragEvent.ACTION_DRAG_STARTED) {
            this.editorState.startDragNDrop();
        }

        return false;
    }

    /**
     * A first slot of -1 means no selection was saved. Both ends are clamped to the current
     * length, so text of length 10 with a saved [12, 15] selects [10, 10]. Pins are shown only for
     * a non-empty range and only when showPins is true.
     */
    public final void restoreSelection(int[] selections, boolean showPins) {
        if (selections[0] != -1) {
            int textLength = this.editText.length();
            selections[0] = textLength < selections[0] ? textLength : selections[0];
            selections[1] = textLength < selections[1] ? textLength : selections[1];
            this.editText.setSelection(selections[0], selections[1]);
            if (!(selections[0] == selections[1]) && showPins) {
                this.editText.showPins();
            }
        }
    }

    /**
     * A null result means there is nothing to apply. The text watcher is muted before the text is
     * replaced so the replacement is not recorded as a new edit.
     */
    public void applySpanned(Spanned spanned) {
        if (spanned != null) {
            this.editText.getSelectionStart();
            this.editText.ignoreTextWatcher();
            this.editText.setSpannedText(spanned);
        }

    }

    /**
     * Grows the top record to cover the pending text instead of pushing a new record. It assumes
     * the history is not empty.
     */
    public final void flushPendingText() {
        this.editorState.peek().setLength(this.pendingText.length());
        this.wordStart = -1;
        this.pendingText.delete(0, this.pendingText.length());
        this.wordState = WordState.NONE;
    }

    public void markInputText(int position, int length) {
        this.lastChange = TextChange.INPUT_TEXT;
        this.saveWordAndPunctuation(position, length);
    }

    public void saveInputText(int position, int length) {
        this.lastChange = TextChange.INPUT_TEXT;
        this.editorState.recordWord(this.editText.getSpannedText(),
                position, length, 0);
        this.wordStart = -1;
        this.pendingText.delete(0, this.pendingText.length());
    }

    /**
     * Does nothing when no word is pending. For example, typing "cat" at offset 5 leaves wordStart
     * at 5 with "cat" pending, and a commit records offset 5 with length 3, then resets both.
     */
    public final void commitWord() {
        if (this.wordStart != -1) {
            if (this.wordState == WordState.CONTINUE) {
                this.flushPendingText();
            } else {
                this.editorState.discardRedo();
                Logger2.e("addWord saveWhatNotSave");
                this.editorState.recordWord(this.editText.getSpannedText(),
                        this.wordStart, this.pendingText.length(), 0);
                this.wordStart = -1;
                this.pendingText.delete(0, this.pendingText.length());
            }
        }

    }

    /**
     * A pending word that began elsewhere is committed first. For example, "cat" pending at 5
     * followed by "," at 8 records (5,3) and then (8,1). When wordStart equals position, the
     * pending text goes into this single record instead.
     */
    public void saveWordAndPunctuation(int position, int length) {
        Logger2.e("addWord saveWordAndPunctuation = " + this.wordStart + " - " + position);
        this.editorState.discardRedo();
        if (this.wordStart != position) {
            this.commitWord();
        }
        this.editorState.recordWord(this.editText.getSpannedText(),
                position, length, 0);
        this.wordStart = -1;
        this.pendingText.delete(0, this.pendingText.length());
    }

    /**
     * Commits the pending word, then stores the span change with recordSilently.
     */
    public void saveSpanChange(int position, int length) {
        this.commitWord();
        this.editorState.recordSilently(this.editText.getSpannedText(),
                position, length);
    }

    public void recordHistory(int newStart, int newEnd) {
        EditRecord record = this.editorState.peek();
        if (record != null) {
            record.setRange(newStart, newEnd);
        }
    }

    /**
     * Recorded through recordDelete with lastChange set to DELETE_TEXT, after redo is dropped and
     * any pending word is committed.
     */
    @Override
    public void onTextInserted(CharSequence sequence, int start, int length, int count) {
        this.editorState.discardRedo();
        this.commitWord();
        this.lastChange = TextChange.DELETE_TEXT;
        Logger2.e("MyCustomEditText was save delete symbol");
        this.editorState.recordDelete(this.editText.getSpannedText(),
                start, length, 0);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // The first selection change after typed input only clears the INPUT_TEXT flag, because
        // typing itself moves the cursor. A later selection change while a word is pending commits
        // that word.
        if (this.wordStart != -1 && this.lastChange != TextChange.INPUT_TEXT) {
            Logger2.e("MyCustomEditText was save what doesn't save");
            this.commitWord();
        } else if (this.lastChange == TextChange.INPUT_TEXT) {
            Logger2.e("MyCustomEditText test onSelectionChanged set NONE");
            this.lastChange = TextChange.NONE;
        }

    }

    /**
     * Any new edit drops the redo branch before it is recorded.
     */
    @Override
    public void onTextReplaced(CharSequence newText, int start, int before, int count) {
        this.lastChange = TextChange.INPUT_TEXT;
        this.editorState.discardRedo();
        int sepStart = this.editText.getSelectionStart();
        int sepEnd = this.editText.getSelectionEnd();

        String segment = newText.subSequence(start, start + count).toString();
        int selectionLength = sepEnd - sepStart;
        // Typing over a selection records the selected range as one record.
        if (selectionLength > 0) {
            Logger2.e("MyCustomEditText was save word");
            this.saveWordAndPunctuation(sepStart, selectionLength);
        } else if (segment.matches("[/\n/0-9/\\[\\] !\"#$%&'()*+,./:;<=>?@\\\\^_`{|}~-]")) {
            Logger2.e("MyCustomEditText was save");
            if (this.getWordStart() == -1) {
                this.wordStart = start;
            }
            this.saveWordAndPunctuation(start, count);
        } else {
            this.appendInput(segment, start);
            Logger2.e("MyCustomEditText inputStr start = " + this.getWordStart());
        }
        // Marks the history as changed after every replacement.
        this.refreshHistory();
    }

    @Override
    public void changeStyleEvent(int start, int end) {
        Logger2.e("MyCustomEditText was save what doesn't save from changeStyleEvent");
        this.editorState.discardRedo();
        this.commitWord();
        int length = end - start;
        // An empty range, such as end equal to start, records no style change. The word is still
        // committed and redo still dropped.
        if (length > 0) {
            Logger2.e("MyCustomEditText was save style");
            int selStart = this.editText.getSelectionStart();
            int selEnd = this.editText.getSelectionEnd();
            this.editorState.recordStyle(this.editText.getSpannedText(),
                    start, length, selStart, selEnd);
        }

    }

    @Override
    public void onStateRefresh() {
        EditRecord record = this.editorState.peek();
        if (record != null) {
            record.refresh();
        }

    }

    @Override
    public void onTextDeleted(CharSequence sequence, int start, int before, int count) {
        this.editorState.discardRedo();
        Logger2.e("addWord afterChangeSymbolsPack " + start + " - " + before + " - " + count);
        this.commitWord();
        // After a one-character deletion, CONTINUE stays set until the next flushPendingText.
        if (count == 1) {
            this.wordState = WordState.CONTINUE;
        }
        this.editorState.recordWord(this.editText.getSpannedText(),
                start, count, before);
    }

    @Override
    public void onTextRemoved(CharSequence sequence, int start, int before, int count) {
        this.editorState.discardRedo();
        Logger2.e("addWord replaceImage " + start + " - " + before + " - " + count);
        this.commitWord();
        this.editorState.recordWord(this.editText.getSpannedText(),
                start, count, before);
    }

    /**
     * Commits the pending word, then records the change between start and end with its direction.
     */
    public void saveStyledInput(int start, int end, boolean isForward) {
        this.editorState.discardRedo();
        this.commitWord();
        this.editorState.recordChange(this.editText.getSpannedText(),
                start, end, isForward);
    }

    public void notifyHistorySelection(int position, int length) {
        // Only a TextInsertRecord on top takes the new selection. Any other record is left as it
        // is.
        if (this.editorState.peek() instanceof TextInsertRecord) {
            TextInsertRecord record = (TextInsertRecord) this.editorState.peek();
            record.setSelection(position, length);
        }
    }

    public final void restoreRedoState() {
        Object LOCK = this.getLock();
        synchronized (LOCK) {
            this.editText.ignoreTextWatcher();
            int[] selections = this.editorState.getRedoSelection();
            boolean isForward = this.editorState.redoIsNoop();
            Spanned spanned = this.editorState.redo(this.editText.getSpannedText(), this.editText);
            this.applySpanned(spanned);
            this.restoreSelection(selections, isForward);
        }
    }

    /**
     * The pending word is committed first so an unfinished word becomes its own record and is the
     * first thing undone.
     */
    public final void restoreUndoState() {
        Object LOCK = this.getLock();
        synchronized (LOCK) {
            this.commitWord();
            this.editText.ignoreTextWatcher();
            int[] selections = this.editorState.getUndoSelection();
            boolean isForward = this.editorState.undoIsNoop();
            Spanned spanned = this.editorState.undo(this.editText.getSpannedText(), this.editText);
            this.applySpanned(spanned);
            this.restoreSelection(selections, isForward);
        }
    }

    public final void refreshHistory() {
        this.editorState.setChanged(true);
        this.editorState.notifyState(true, false);
    }

    /**
     * Keeps the first offset of a word, so later characters of the same word do not move
     * wordStart.
     */
    public final void markWordStart(int position) {
        if (this.wordStart == -1) {
            this.wordStart = position;
        }

    }

    /**
     * Only in swipe mode is the top record removed.
     */
    public final void endSwipe() {
        if (this.inputType == INPUT_TYPE.SWIPE) {
            this.editorState.removeCurrent();
        }

    }

    /**
     * Called from the anonymous receiver, after it has reset inputType to NONE.
     */
    private static void runUndo(BackStackHelper helper) {
        helper.restoreUndoState();
    }

    private static void runRedo(BackStackHelper helper) {
        helper.restoreRedoState();
    }

    public int getWordStart() {
        return this.wordStart;
    }

    public Object getLock() {
        return LOCK;
    }

    public void registerReceiver() {
        this.receiverManager.registerReceiver(this.undoRedoReceiver, this.undoRedoReceiver.getIntentFilter());
    }

    public boolean isTextInput() {
        return this.lastChange == TextChange.INPUT_TEXT;
    }

    public boolean hasNoImageAction() {
        return this.editText.getImageAction() == CustomEditText.ACTION_FOR_BACK_STACK.ACTION_NONE;
    }

    public boolean isInputNone() {
        return this.inputType == INPUT_TYPE.NONE;
    }

    public boolean isSwipe() {
        return this.inputType == INPUT_TYPE.SWIPE;
    }

    public void setInputType(INPUT_TYPE type) {
        this.inputType = type;
    }

    public void setEditText(MyCustomEditText editText) {
        this.editText = editText;
    }

    /**
     * Implementation of EditListener interface.
     *
     * @return true if there's any edit change to undo. False otherwise.
     */
    @Override
    public boolean isUndoAvailable() {
        return this.editorState.canUndo();
    }

    /**
     * Implementation of EditListener interface.
     */
    @Override
    public boolean isRedoAvailable() {
        return this.editorState.canRedo();
    }

    /**
     * Implementation of EditListener interface.
     *
     * @param audioSpan the audio element.
     */
    @Override
    public void onAudioAdded(AudioSpan audioSpan) {
        this.editorState.recordAudio(audioSpan);
    }

    /**
     * Implementation of EditListener interface.
     */
    @Override
    public boolean isDragActive() {
        return this.editorState.isDragging();
    }

    /**
     * Implementation of EditListener interface.
     */
    @Override
    public void onWordInserted(CharSequence sequence, int start, int before, int end) {

    }

    /**
     * Implementation of EditListener interface.
     */
    @Override
    public boolean isEditing() {
        // Also true when the history was trimmed, so edited content still counts after older
        // records are dropped.
        return this.editorState.canUndo() || this.editorState.isTrimmed();
    }

    /**
     * Records a resize of the span over start to end.
     */
    public void applySpan(int start, int end, Object span) {
        this.editorState.recordResize(this.editText.getSpannedText(), start, end, span);
    }

    /**
     * Unregisters the undo/redo receiver.
     */
    public void unregisterReceiver() {
        this.receiverManager.unregisterReceiver(this.undoRedoReceiver);
    }

    public void resetEditorGesture() {
        this.editText.resetBackStackAction();
    }

    public CustomEditText.ACTION_FOR_BACK_STACK getImageAction() {
        return this.editText.getImageAction();
    }

    public enum WordState {
        NONE,
        CONTINUE
    }

    public enum INPUT_TYPE {
        NONE,
        SWIPE
    }

    public enum TextChange {
        NONE,
        INPUT_TEXT,
        CHANGE_SELECTION,
        DELETE_TEXT,
        CHANGE_STYLE
    }
}
