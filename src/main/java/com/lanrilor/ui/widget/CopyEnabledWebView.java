/*
 * Extends WebView so its selection menus are filtered when the app's copy-paste manager reports
 * copy-paste disabled, and supplies a custom copy menu. ActionModeCallback inflates the clipboard
 * menu and stores the started mode in actionMode; its copy item runs a JavaScript snippet that
 * reads the page selection and hands it to AWJSInterface. TapDismissListener finishes that stored
 * mode on a single tap when a gestureDetector built on it is set, since onTouchEvent feeds the
 * detector before default handling.
 */
package com.lanrilor.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import app.actionmode.CompatMenuFilterCallback;

import clipboard.CopyPasteManager;
import clipboard.CopyPasteProvider;

import app.support.AppResources;

import sdk.prefs.SdkContextHolder;

/**
 * WebView with 'Copy' support in the action mode menu.
 */
public class CopyEnabledWebView extends WebView {

    public static final String TAG = "CopyEnabledWebView";
    /**
     * Kept so startActionMode can reach the application context after construction.
     */
    public final Context context;
    public CopyPasteManager menuHandler;
    public GestureDetector gestureDetector;
    public ActionMode actionMode;

    /**
     * Builds the view from the context held by SdkContextHolder.
     */
    public CopyEnabledWebView() {
        this(SdkContextHolder.getContext().getContext());
    }

    public CopyEnabledWebView(Context context) {
        super(context);
        this.context = context;
        // init runs after the context field is set, so an overriding init can read it.
        init(context);
    }

    public CopyEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public CopyEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    @Deprecated
    public CopyEnabledWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        this.context = context;
        init(context);
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void init(Context context) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // The detector's return value is ignored, so a tap it handles is still passed on to
            // WebView.
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // The one-argument form is passed through without any filtering.
        return super.startActionMode(callback);
    }

    // Filter the menu when copy-paste is disabled.
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {

        CopyPasteManager cpManager = null;
        Context newestContext = context.getApplicationContext();
        if (newestContext instanceof CopyPasteProvider) {
            cpManager = ((CopyPasteProvider) newestContext).getCopyPasteManager();
        }
        final CopyPasteManager finalCpManager = cpManager;

        // Filters only when a manager exists and reports copy-paste disabled. For example, an
        // application that is not a CopyPasteProvider leaves cpManager null, so the condition is
        // false and the callback passes through unchanged.
        if (finalCpManager != null ? !finalCpManager.isCopyPasteEnabled() : false) {
            return super.startActionMode(new CompatMenuFilterCallback(callback), type);
        }

        return super.startActionMode(callback, type);
    }

    public final void copySelectedText() {

        // Tries window.getSelection, then document.getSelection, then document.selection in turn;
        // if none exists txt stays undefined and is still passed on.
        String script = "javascript:" +
                "(function getSelectedText() {" +
                "var txt;" +
                "if (window.getSelection) {"
                + "txt = window.getSelection().toString();"
                + "} else if (window.document.getSelection) {"
                + "txt = window.document.getSelection().toString();"
                + "} else if (window.document.selection) {"
                + "txt = window.document.selection.createRange().text;"
                + "}"
                + "AWJSInterface.copyWebViewSelectedTextToClipboard(txt);"
                + "})()";

        // The null callback discards the script's result; the copy happens inside the page's call
        // to AWJSInterface.
        evaluateJavascript(script, null);
    }

    public class ActionModeCallback implements ActionMode.Callback {
        // Called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            actionMode = mode;
            MenuInflater inflater = mode.getMenuInflater();
            // Inflates the clipboard context menu into the mode's menu; returning true lets the
            // mode start.
            inflater.inflate(AppResources.Menu.awsdk_clipboard_context_menu, menu);
            return true;
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Every item finishes the mode, but only the copy id runs the script and reports the
            // click as handled.
            int id = item.getItemId();
            if (id == AppResources.Ids.awsdk_clipboard_copy) {
                copySelectedText();
                //dismiss the menu.
                mode.finish();
                return true;
            }
            //dismiss the menu.
            mode.finish();
            return false;
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            clearFocus();
        }
    }

    public class TapDismissListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Returns true only when a stored mode existed and was finished, consuming the tap.
            if (actionMode != null) {
                actionMode.finish();
                return true;
            }
            return false;
        }
    }
}
