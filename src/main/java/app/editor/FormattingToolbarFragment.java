/*
 * Runs the editor's formatting toolbar. It binds the toolbar layout to the hosting activity, which
 * must implement RichEditorCallbacks, and turns list-button taps into local broadcasts whose
 * action is the qualified name of an ActionStyle. Undo and redo availability is kept in two flags,
 * which are written to the saved state and pushed to the EditorToolbar on each change and each
 * time the view is built. The PlaybackListener must be set before the hide-keyboard button is
 * tapped, because that tap calls it directly.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.fragment.ActionStyle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger2;
import notes.editor.EditorToolbar;
import ui.editor.PlaybackListener;
import ui.editor.RichEditorCallbacks;

public class FormattingToolbarFragment extends Fragment {
    public static final String undoKey = "mUndo";
    public static final String redoKey = "mRedo";
    public EditorToolbar toolbarState = new EditorToolbar();
    public PlaybackListener toolbarController;
    public RichEditorCallbacks toolbarHost;
    public boolean canUndo;
    public boolean canRedo;

    private void hideKeyboard(View v) {
        // A tap calls onStart3 and then onRelease on the controller, in that order.
        toolbarController.onStart3();
        toolbarController.onRelease();
    }

    public final void broadcastAction(ActionStyle style) {
        // Receivers registered with LocalBroadcastManager for this action string get the intent;
        // it stays within the app process.
        String action = ActionStyle.getQualifiedName(style);
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    public void setUndoRedoState(boolean canUndo, boolean canRedo) {
        this.canUndo = canUndo;
        this.canRedo = canRedo;

        toolbarState.setUndoRedoEnabled(canUndo, canRedo);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException if the activity does not implement
        // RichEditorCallbacks.
        toolbarHost = (RichEditorCallbacks) activity;

        Logger2.log("onAttach Control");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_formatting_toolbar, null);
        toolbarState.bind(view, toolbarHost);

        // On first creation the flags keep their current values, which setUndoRedoState may have
        // set before the view existed.
        if (savedInstanceState != null) {
            canUndo = savedInstanceState.getBoolean(undoKey);
            canRedo = savedInstanceState.getBoolean(redoKey);
        }

        view.findViewById(R.id.hideKeyboardButton)
                .setOnClickListener((View clickedView) -> hideKeyboard(clickedView));
        view.findViewById(R.id.makeCheckListButton)
                .setOnClickListener((View clickedView) -> onCheckListClicked(clickedView));
        view.findViewById(R.id.makeBulletListButton)
                .setOnClickListener((View clickedView) -> onBulletListClicked(clickedView));
        view.findViewById(R.id.makeNumberedListButton)
                .setOnClickListener((View clickedView) -> onNumberedListClicked(clickedView));

        // Pushes the restored or earlier flags onto the newly bound toolbar view.
        setUndoRedoState(canUndo, canRedo);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment holds no reference to the activity after it is detached.
        toolbarHost = null;

        Logger2.log("onDetach Control");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These two keys are the ones read back in onCreateView.
        outState.putBoolean(redoKey, canRedo);
        outState.putBoolean(undoKey, canUndo);
    }

    /**
     * Broadcasts the check list action.
     *
     * @param v The view which triggered this event.
     */
    private void onCheckListClicked(View v) {
        broadcastAction(ActionStyle.ACTION_LIST_CHECKBOXES);
    }

    /**
     * Broadcasts the bullet list action.
     *
     * @param v The view which triggered this event.
     */
    private void onBulletListClicked(View v) {
        broadcastAction(ActionStyle.ACTION_LIST_BULLET);
    }

    /**
     * Broadcasts the numbered list action.
     *
     * @param v The view which triggered this event.
     */
    private void onNumberedListClicked(View v) {
        broadcastAction(ActionStyle.ACTION_LIST_ORDERED);
    }

    public void setUndoEnabled(boolean undoEnabled) {
        // Forwards to the toolbar's camera visibility; canUndo is not touched, so this value is
        // not saved in the instance state.
        toolbarState.setCameraVisible(undoEnabled);
    }

    public void setRedoEnabled(boolean redoEnabled) {
        // Forwards to the record button's visibility; canRedo is not touched, so this value is not
        // saved either.
        toolbarState.setRecordButtonVisible(redoEnabled);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    public void setToolbarController(PlaybackListener toolbarController) {
        this.toolbarController = toolbarController;
    }

    public void enableToolbar() {
        // Enabling and disabling both map to setRecording on the toolbar state, true and false
        // respectively.
        toolbarState.setRecording(true);
    }

    public void disableToolbar() {
        toolbarState.setRecording(false);
    }
}
