/*
 * An auto-complete text field that applies a font style from layout attributes. When the
 * application provides a CopyPasteManager, clipboard actions go through it. Each text change
 * notifies the ListenerHub obtained from KoinSetup. Context menu items that the manager handles
 * are consumed and followed by a back key event; other items get the default handling. Action
 * modes start with the callback wrapped in MenuFilterCallback, and the typed overload wraps it
 * again in ActionModeWrapper.
 */
package com.lanrilor.ui.widget;

import android.content.ClipData;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import clipboard.CopyPasteProvider;
import clipboard.CopyPasteManager;
import clipboard.PasteDataSource;

import app.support.AppResources;

import app.sdk.auth.ListenerHub;

import app.koin.KoinSetup;

import app.actionmode.MenuFilterCallback;

import fonts.GcmSpecs;

import app.actionmode.ActionModeWrapper;

public class AWAutoCompleteTextView extends AppCompatAutoCompleteTextView implements PasteDataSource {

    /**
     * Stays null unless the application context implements CopyPasteProvider. Every use below
     * either checks for null or passes the value on to MenuFilterCallback.
     */
    public CopyPasteManager clipboardHandler = null;
    public AWAutoCompleteTextView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public AWAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public AWAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        int style = 0;
        // Without attributes, as with the one-argument constructor, style stays 0, and that code
        // is still passed to applyFont.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    AppResources.Styleables.AWTextView, defStyle, 0);
            style = array.getInt(AppResources.Styleables.AWTextView_awsdkFontStyle, 0);
            // The TypedArray is recycled as soon as the style value has been read.
            array.recycle();
        }

        applyFont(context, style);
        setFocusableInTouchMode(true);
        Context appContext = context.getApplicationContext();
        if (appContext instanceof CopyPasteProvider) {
            this.clipboardHandler = ((CopyPasteProvider) appContext).getCopyPasteManager();
        }
    }

    /**
     * Returns false and keeps the current typeface when GcmSpecs returns no typeface for the
     * style.
     */
    public boolean applyFont(Context context, int style) {
        final Typeface typeface = GcmSpecs.getTypefaceForStyle(context, style);
        if (typeface != null) {
            setTypeface(typeface);
            return true;
        }
        return false;
    }

    @Override
    public ClipData getPasteData() {
        return (clipboardHandler != null) ? clipboardHandler.getPrimaryClip() : null;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs after the superclass has handled the change, for typed edits and for text set from
        // code alike.
        KoinSetup.get(ListenerHub.class).notifyListeners();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The null check stops the manager from being called when it is absent. A true result
        // means the manager handled the item, so the default handling is skipped.
        if ((clipboardHandler != null) && clipboardHandler.onTextContextMenuItem(this, id)) {
            // send a back key press
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(new MenuFilterCallback(clipboardHandler, callback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        callback = new MenuFilterCallback(clipboardHandler, callback);
        return super.startActionMode(new ActionModeWrapper(callback), type);
    }
}
