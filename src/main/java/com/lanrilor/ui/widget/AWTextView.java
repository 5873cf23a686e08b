/*
 * Applies a style-selected typeface and routes selection menus and context-menu actions through
 * the app's copy-paste manager. Each constructor runs init after super, which reads the font style
 * attribute, applies it via applyFont and caches the manager from the application context in
 * menuHandler. Both startActionMode overloads wrap callbacks in a MenuFilterCallback built from
 * that cached field, while onTextContextMenuItem looks the manager up afresh on every call.
 */
package com.lanrilor.ui.widget;

import android.content.ClipData;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.actionmode.ActionModeWrapper;
import app.actionmode.MenuFilterCallback;

import clipboard.CopyPasteManager;
import clipboard.CopyPasteProvider;
import clipboard.PasteDataSource;

import app.support.AppResources;

import fonts.GcmSpecs;

public class AWTextView extends AppCompatTextView implements PasteDataSource
{
    /**
     * Stays null unless the application context implements CopyPasteProvider when init runs;
     * MenuFilterCallback receives it even when null.
     */
    public CopyPasteManager menuHandler = null;

    /*
     * {@link AppCompatTextView} that loads its font through {@link GcmSpecs} from the
     * awsdkFontStyle attribute and filters its action modes through {@link CopyPasteManager}.
     */
    public AWTextView(Context context)
    {
        super(context);
        init(context, null, 0);
    }

    public AWTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AWTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // getActionMasked strips pointer-index bits; a collapsed selection, where start equals
        // end, skips the reset.
        if (getSelectionStart() != getSelectionEnd() && event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            // A touch down while text is selected resets the text, which clears the selection.
            CharSequence s = this.getText();
            setText(null);
            setText(s);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public ClipData getPasteData()
    {
        return null;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        Context context = getContext().getApplicationContext();
        if (context instanceof CopyPasteProvider)
        {
            if(((CopyPasteProvider)context).getCopyPasteManager().onTextContextMenuItem(this, id))
            {
                // Handled by the copy-paste manager. Dismiss the context menu.
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                return true;
            }
        }
        // Ids the manager declines, or any id when the application is not a CopyPasteProvider,
        // fall through to the default text actions.
        return super.onTextContextMenuItem(id);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback)
    {
        // Let the copy-paste manager filter the menu.
        return super.startActionMode(new MenuFilterCallback(menuHandler, callback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type)
    {
        // Let the copy-paste manager filter the menu.
        MenuFilterCallback menuFilterCallback = new MenuFilterCallback(menuHandler, callback);
        // Unlike the one-argument overload, the filter is also wrapped in ActionModeWrapper before
        // reaching the framework.
        return super.startActionMode(new ActionModeWrapper(menuFilterCallback), type);
    }

    /**
     * The font style stays 0 when attrs is null or lacks awsdkFontStyle; defStyle serves as the
     * default style attribute for the lookup.
     */
    public final void init(Context context, AttributeSet attrs, int defStyle) {
        int fontStyle = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.AWTextView, defStyle, 0);

            fontStyle = a.getInt(AppResources.Styleable.AWTextView_awsdkFontStyle, 0);

            a.recycle();
        }
        // applyFont runs even for style 0; its result is ignored here.
        applyFont(context, fontStyle);

        Context context1 = context.getApplicationContext();
        if (context1 instanceof CopyPasteProvider)
        {
            menuHandler = ((CopyPasteProvider) context1).getCopyPasteManager();
        }
    }

    /**
     * Sets the typeface and returns true only when GcmSpecs yields one for the style; otherwise
     * the current typeface stays and false is returned.
     */
    public boolean applyFont(Context context, int fontStyle) {
        Typeface typeface = GcmSpecs.getTypefaceForStyle(context, fontStyle);
        if (typeface != null) {
            setTypeface(typeface);
            return true;
        } else {
            return false;
        }
    }
}
