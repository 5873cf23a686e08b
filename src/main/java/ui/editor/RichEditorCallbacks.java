/*
 * Defines the callbacks that a rich-text editor component calls on its host. They cover undo and
 * redo, style and toolbar changes, keyboard and focus events, audio spans, attachments, image and
 * link insertion, pausing and closing. getActivity lets the component reach the hosting Activity.
 * EMPTY is a ready-made implementation whose every method does nothing, so code can hold it in
 * place of a null reference.
 */
package ui.editor;

import android.app.Activity;
import android.view.View;

import com.sytevel.richtexteditor.span.attachment.AudioSpan;

import audio.AudioRecordListener;
import audio.AudioStateListener;
import audio.AudioTimeListener;

import androidx.annotation.NonNull;

public interface RichEditorCallbacks {



    /**
     * As an interface field, EMPTY is implicitly public static final, so all users share this one
     * stateless instance.
     */
    RichEditorCallbacks EMPTY = new RichEditorCallbacks() {

        @Override
        public void onAudioRemoved(AudioSpan span) {

        }


        @Override
        public void onStyleRemoved() {

        }

        @Override
        public void seekAudio(AudioSpan audioSpan, long id) {

        }

        @Override
        public void onInsertImage(AudioStateListener listener) {

        }

        @Override
        public void onToolbarHidden() {

        }

        @Override
        public void onToolbarShown() {

        }

        // Unlike the void methods, this returns null, so code that may receive EMPTY has to
        // null-check getActivity before using the Activity.
        @Override
        public Activity getActivity() {
            return null;
        }

        @Override
        public void hideStyleFragment() {

        }

        @Override
        public void onFocusChanged() {

        }

        @Override
        public void onStyleApplied() {

        }

        @Override
        public void onAttachmentAdded(AudioRecordListener attachment) {

        }

        @Override
        public void onInsertLink(AudioTimeListener listener) {

        }

        @Override
        public void onKeyboardHidden() {

        }

        @Override
        public void onClose() {

        }

        @Override
        public void onUndo() {

        }

        @Override
        public void onRedo() {

        }

        @Override
        public void showImageSourceSelectionPopupMenu(@NonNull View anchorView) {

        }

        @Override
        public void pause() {

        }
    };

    void onUndo();
    void onRedo();
    void onStyleApplied();
    void onStyleRemoved();
    void onToolbarShown();
    void onToolbarHidden();
    void onKeyboardHidden();
    void onInsertImage(AudioStateListener listener);
    void onInsertLink(AudioTimeListener listener);
    void onClose();
    void hideStyleFragment();
    void onFocusChanged();
    void showImageSourceSelectionPopupMenu(@NonNull View anchor);
    void onAttachmentAdded(AudioRecordListener attachment);
    void seekAudio(AudioSpan span, long dura);
    void onAudioRemoved(AudioSpan span);
    void pause();

    Activity getActivity();
}
