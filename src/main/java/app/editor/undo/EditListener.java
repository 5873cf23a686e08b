/*
 * Callbacks through which an editor reports insertions, deletions, replacements, selection moves,
 * style changes and added audio, plus queries for whether editing, a drag, undo or redo is
 * currently possible.
 */
package app.editor.undo;

import com.sytevel.richtexteditor.span.attachment.AudioSpan;

public interface EditListener {

    /**
     * start, before and count follow the shape of TextWatcher.onTextChanged.
     */
    public void onTextInserted(CharSequence text, int start, int before, int count);
    public void onWordInserted(CharSequence text, int start, int before, int count);
    public void onTextRemoved(CharSequence text, int start, int before, int count);
    public void onTextDeleted(CharSequence text, int start, int before, int count);
    public void onTextReplaced(CharSequence text, int start, int before, int count);
    public void onSelectionChanged(int selStart, int selEnd);
    public boolean isEditing();
    public boolean isDragActive();
    public boolean isUndoAvailable();
    public boolean isRedoAvailable();
    public void  onAudioAdded(AudioSpan aSpan);
    public void onStateRefresh();
    public void changeStyleEvent(int selStart, int selEnd);
}
