/*
 * Base broadcast receiver that listens for the editor's undo and redo actions and forwards each to
 * an abstract callback.
 */
package com.lormevio.solrodor.backstack;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lormevio.solrodor.receiver.BaseReceiver;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment;

/**
 * Receiver for Undo/Redo action.
 */
public abstract class UndoRedoReceiver extends BaseReceiver {

    @Override
    public IntentFilter createIntentFilter() {
        // Both actions are built with toIntentAction, the mapping that onReceive reverses with
        // fromIntentAction.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EditorAreaFragment.ActionEditor.toIntentAction(EditorAreaFragment.ActionEditor.ACTION_UNDO));
        intentFilter.addAction(EditorAreaFragment.ActionEditor.toIntentAction(EditorAreaFragment.ActionEditor.ACTION_REDO));
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EditorAreaFragment.ActionEditor action = EditorAreaFragment.ActionEditor.fromIntentAction(intent.getAction());
        // Only ACTION_UNDO and ACTION_REDO trigger a callback. Any other decoded action falls
        // through without effect.
        switch (action) {
            case ACTION_UNDO:
                onUndo();
                break;
            case ACTION_REDO:
                onRedo();
                break;
        }
    }

    // Called when an undo action is received
    public abstract void onUndo();

    // Called when a redo action is received
    public abstract void onRedo();
}
