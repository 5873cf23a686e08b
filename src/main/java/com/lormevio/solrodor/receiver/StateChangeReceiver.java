/*
 * Sends and receives editor toolbar state changes over LocalBroadcastManager. Each static sender
 * builds an Intent whose action is the string of an EditorActivity.ToolbarState constant and puts
 * its flags under the keys declared here. createIntentFilter adds every ToolbarState action, so a
 * subclass registered through BaseReceiver.register receives all of them and tells them apart by
 * action. Subclasses supply onReceive.
 */
package com.lormevio.solrodor.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class StateChangeReceiver extends BaseReceiver {
  // Intent extra keys
  public static final String KEY_UNDO = "undo";
  public static final String KEY_REDO = "redo";
  public static final String HIDE_KEYBOARD_FOR_EDIT_TEXT = "hideKeyboardForEditText";

  /**
   * Both flags travel in a single broadcast, one per key.
   */
  public static void sendUndoRedoState(Context context, boolean enableUndo, boolean enableRedo) {
    String actionUndoRedo = EditorActivity.ToolbarState.STATE_CHANGE_ENABLE_UNDO_REDO.toString();
    Intent intent = new Intent(actionUndoRedo);
    intent.putExtra(KEY_UNDO, enableUndo);
    intent.putExtra(KEY_REDO, enableRedo);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  /**
   * Title editing and searching reuse the same extra key; receivers distinguish them only by the
   * intent action.
   */
  public static void sendRedactingTitleState(Context context, boolean saveTitle) {
    String actionRedacting = EditorActivity.ToolbarState.STATE_REDACTING_TITLE.toString();
    Intent intent = new Intent(actionRedacting);
    intent.putExtra(HIDE_KEYBOARD_FOR_EDIT_TEXT, saveTitle);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  public static void sendSearchingState(Context context, boolean saveText) {
    String actionSearching = EditorActivity.ToolbarState.STATE_SEARCHING.toString();
    Intent intent = new Intent(actionSearching);
    intent.putExtra(HIDE_KEYBOARD_FOR_EDIT_TEXT, saveText);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  /**
   * No extras are attached; the action alone is the signal.
   */
  public static void sendShowKeyboardState(Context context) {
    String actionShowKeyboard = EditorActivity.ToolbarState.STATE_SHOW_KEYBOARD_OR_CONTROL.toString();
    Intent intent = new Intent(actionShowKeyboard);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  /**
   * Фильтр со всеми состояниями панели инструментов
   *
   * @return Созданный интент фильтр
   */
  @Override
  public IntentFilter createIntentFilter() {
    IntentFilter filter = new IntentFilter();
    // One action per enum constant, so adding a ToolbarState value needs no change here.
    for (EditorActivity.ToolbarState s : EditorActivity.ToolbarState.values()) {
      filter.addAction(s.toString());
    }
    return filter;
  }
}
