/*
 * Provides a search bar shown as an action mode for the note editor. It inflates its own layout
 * and reaches the editor only through local broadcasts. Text in the field enables the up and down
 * buttons. Those buttons, and the keyboard's search or next action, broadcast a search intent that
 * carries the query, and closing the mode broadcasts an apply intent. The object must be used as
 * the ActionMode callback, because onCreateActionMode is what installs the inflated view in the
 * mode.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.receiver.StateChangeReceiver;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment;

import app.feedback.KeyboardUtils;

public class SearchBar implements ActionMode.Callback {

    public final View rootView;
    public final View upButton;
    public final View downButton;
    public Context context;
    public EditText searchInput;
    public LocalBroadcastManager broadcastManager;

    public SearchBar(final Context context) {
        this.context = context;
        // Inflated with no parent; onCreateActionMode attaches it as the mode's custom view.
        rootView = LayoutInflater.from(context).inflate(R.layout.search, null);
        searchInput = rootView.findViewById(R.id.tv_search_input);
        searchInput.setOnFocusChangeListener((v, hasFocus) -> {
            onSearchFocusChanged(v, hasFocus);
        });

        View clearButton = rootView.findViewById(R.id.iv_search_clear);
        downButton = rootView.findViewById(R.id.btn_search_down);
        upButton = rootView.findViewById(R.id.btn_search_up);
        broadcastManager = LocalBroadcastManager.getInstance(context);

        // The buttons start disabled because the field starts empty; the text watcher keeps them
        // in step after that.
        setSearchButtonsEnabled(false);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the keyboard first. setText("") then fires onTextChanged, which disables
                // both buttons.
                SearchBar.this.showSoftKeyboard();
                SearchBar.this.searchInput.setText("");
            }
        });

        downButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onDownClicked(v);
            }
        });

        upButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onUpClicked(v);
            }
        });

        searchInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Reads the field's current length, not the callback arguments, so every edit,
                // including a clear, recomputes the enabled state.
                boolean canSearch = SearchBar.this.searchInput.length() > 0;
                SearchBar.this.setSearchButtonsEnabled(canSearch);
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorAction(v, actionId, event);
        });

        searchInput.setFocusable(true);

        // Posting queues the focus request until the view can run it. In the constructor the view
        // has no parent yet.
        searchInput.post(() ->  {
            requestSearchFocus();
        });
    }


    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        mode.setCustomView(rootView);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        // Called each time the mode is prepared, so the keyboard is raised again on every refresh.
        showSoftKeyboard();
        // Returning false tells the framework the mode was not updated.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // When the mode closes, the editor receives an apply action with no extras attached.
        String actionApply = EditorAreaFragment.ActionEditor.toIntentAction(EditorAreaFragment.ActionEditor.ACTION_SEARCH_APPLY);
        Intent setCursorFocus = new Intent(actionApply);
        broadcastManager.sendBroadcast(setCursorFocus);
    }

    public final String getQueryText()
    {
        Editable text = this.searchInput.getText();
        return text.toString();
    }

    private void onDownClicked(View view)
    {
        hideSoftKeyboard();
        searchDown(getQueryText());
    }

    private void onUpClicked(View view)
    {
        hideSoftKeyboard();
        searchUp(getQueryText());
    }

    public final void hideSoftKeyboard()
    {
        KeyboardUtils.hideKeyboard(this.context, this.searchInput);
    }

    public final void setSearchButtonsEnabled(boolean enabled)
    {
        this.downButton.setEnabled(enabled);
        this.upButton.setEnabled(enabled);
    }

    public final void searchDown(String search)
    {
        sendSearchIntent(search, EditorAreaFragment.ActionEditor.ACTION_SEARCH_DOWN);
    }

    public final void searchUp(String search)
    {
        sendSearchIntent(search, EditorAreaFragment.ActionEditor.ACTION_SEARCH_UP);
    }

    public final void sendSearchIntent(String query, EditorAreaFragment.ActionEditor action)
    {
        String searchAction = EditorAreaFragment.ActionEditor.toIntentAction(action);
        Intent searchDown = new Intent(searchAction);
        // The query goes under String.valueOf(action), so a receiver must read it with that same
        // key.
        searchDown.putExtra(String.valueOf(action), query);
        broadcastManager.sendBroadcast(searchDown);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only the search and next IME actions are handled. Returning false for other actions
        // leaves them to the default handling.
        if ((actionId != EditorInfo.IME_ACTION_SEARCH) && (actionId != EditorInfo.IME_ACTION_NEXT))
            return false;

        hideSoftKeyboard();

        String qString = getQueryText();
        // This path does not depend on the buttons' enabled state, so an empty query is skipped
        // here while the action is still consumed.
        if (!TextUtils.isEmpty(qString)) {
            searchDown(qString);
        }

        return true;
    }

    public final void showSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(this.searchInput, 0);
    }

    private void requestSearchFocus() {
        this.searchInput.requestFocus();
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus sends a searching state of false through StateChangeReceiver.
            StateChangeReceiver.sendSearchingState(view.getContext(), false);
        } else {
            // Losing focus moves the cursor back to the start of the query.
            this.searchInput.setSelection(0);
        }
    }
}
