/*
 * Finds the editor toolbar buttons in a content view and wires each click to a RichEditorCallbacks
 * method; the setters afterwards change enabled, activated and visibility states. bind must run
 * before any setter, since the setters use the button fields it assigns.
 */
package notes.editor;

import android.view.View;

import com.lanrilor.notebook.R;

import ui.editor.RichEditorCallbacks;

public class EditorToolbar {

    public View cameraButton;
    public View handwritingButton;
    public View redoButton;
    public View undoButton;
    public View recordButton;
    public RichEditorCallbacks editorCallbacks;
    public boolean recording;

    public void bind(View contentView, RichEditorCallbacks editorCallbacks) {
        this.editorCallbacks = editorCallbacks;
        undoButton = contentView.findViewById(R.id.btn_undo);
        // Undo and redo start disabled until setUndoRedoEnabled turns them on.
        undoButton.setEnabled(false);
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners use the bind parameter, so they keep the callbacks passed to this bind
                // call.
                editorCallbacks.onStyleRemoved();
            }
        });
        redoButton = contentView.findViewById(R.id.btn_redo);
        redoButton.setEnabled(false);
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorCallbacks.onStyleApplied();
            }
        });
        recordButton = contentView.findViewById(R.id.startAudioRecordingButton);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recording flag, set by setRecording, chooses the action: onUndo while
                // recording, onFocusChanged otherwise.
                if (recording) {
                    editorCallbacks.onUndo();
                } else {
                    editorCallbacks.onFocusChanged();
                }
            }
        });
        handwritingButton = contentView.findViewById(R.id.insertHandwritingButton);
        handwritingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorCallbacks.onKeyboardHidden();
            }
        });
        cameraButton = contentView.findViewById(R.id.btn_camera);
        cameraButton.setOnClickListener(editorCallbacks::showImageSourceSelectionPopupMenu);
    }

    public void setUndoRedoEnabled(boolean undoEnabled, boolean redoEnabled) {
        undoButton.setEnabled(undoEnabled);
        redoButton.setEnabled(redoEnabled);
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
        // Keeps the button's activated state in step with the flag the click listener reads.
        recordButton.setActivated(recording);
    }

    public void setCameraVisible(boolean visible) {
        // INVISIBLE keeps the button's layout space, so neighbouring views don't shift.
        cameraButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRecordButtonVisible(boolean visible) {
        recordButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
