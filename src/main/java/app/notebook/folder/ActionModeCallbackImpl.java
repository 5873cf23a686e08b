package app.notebook.folder;

import android.view.Menu;
import android.view.MenuItem;

import view.ActionMode2;

/**
 * Accepts creation of every action mode but makes no menu changes and handles no item clicks.
 */
public class ActionModeCallbackImpl implements ActionMode2.ActionModeCallback {
    @Override
    public boolean onCreateActionMode(ActionMode2 mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode2 mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode2 mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode2 mode) {

    }
}
