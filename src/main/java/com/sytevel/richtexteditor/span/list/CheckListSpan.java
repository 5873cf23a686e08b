/*
 * List paragraph span for checkbox items. It stores an unchecked drawable, a checked drawable and
 * a checked flag that a click on its area toggles. Any null drawable given to the constructor is
 * replaced by a platform checkbox resource. That resource is loaded through CustomEditText's
 * static context, which must already exist or construction throws IllegalStateException. The
 * clickable area comes from the drawn rectangle inherited from AbstractListSpan, and CheckMarkSpan
 * copies its own state into this span through setChecked.
 */
package com.sytevel.richtexteditor.span.list;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.list.marker.CheckMarkSpan;
import com.sytevel.richtexteditor.span.type.ClickableAreaSpan;

import timber.log.Timber;

public class CheckListSpan extends ImageListSpan<CheckMarkSpan> implements ClickableAreaSpan {

    private static final int DEFAULT_UNCHECKED_RESOURCE = android.R.drawable.checkbox_off_background;

    private static final int DEFAULT_CHECKED_RESOURCE = android.R.drawable.checkbox_on_background;

    private Drawable mUncheckedDrawable;

    private Drawable mCheckedDrawable;

    private boolean mChecked = false;
    
    public CheckListSpan(Drawable uncheckedDrawable, Drawable checkedDrawable) {

        // Each drawable falls back on its own, so a custom drawable and a default one can be
        // mixed.
        if (uncheckedDrawable != null) {
            mUncheckedDrawable = uncheckedDrawable;
        }
        else loadDefaultBitmap(false);

        if (checkedDrawable != null) {
            mCheckedDrawable = checkedDrawable;
        }
        else loadDefaultBitmap(true);
    }

    public CheckListSpan(Drawable uncheckedDrawable, Drawable checkedDrawable, boolean checked) {
        this(uncheckedDrawable, checkedDrawable);
        // Set after the delegated constructor, so the default drawables are already loaded.
        mChecked = checked;
    }

    public CheckListSpan() {
        this(null, null);
    }

    private void loadDefaultBitmap(boolean isChecked) {
        Context context = CustomEditText.getStaticContext();
        // Without a context the resources cannot be reached, so construction stops here.
        if(context == null) throw new IllegalStateException("One don't simply use this span type without" +
                "CustomEditText instance");
        int resource = isChecked ? DEFAULT_CHECKED_RESOURCE : DEFAULT_UNCHECKED_RESOURCE;
        Drawable bitmapDrawable = context.getResources().getDrawable(resource);

        if (isChecked) {
            mCheckedDrawable = bitmapDrawable;
        } else {
            mUncheckedDrawable = bitmapDrawable;
        }
    }

    public Drawable getCheckedDrawable() {
        return mCheckedDrawable;
    }

    public Drawable getUncheckedDrawable() {
        return mUncheckedDrawable;
    }

    @Override
    public Rect getClickableArea() {
        // An empty rect is returned before any coordinates are drawn, so no point can hit it.
        if (mDrawnCoordinates == null) return new Rect();
        // Shifts the drawn rectangle left by a quarter of its width. Example: width 40 gives
        // offset 10, so left 100 and right 140 become 90 and 130.
        int offset = (int) ((mDrawnCoordinates.width() * 0.5f)/2);
        return new Rect(mDrawnCoordinates.left - offset, mDrawnCoordinates.top,
                mDrawnCoordinates.right - offset, mDrawnCoordinates.bottom);
    }

    @Override
    public boolean onAreaClicked() {

        // Toggles the flag and always reports the click as handled.
        mChecked = !mChecked;

        Timber.tag(CheckListSpan.class.getSimpleName()).d("Checkbox is " + (mChecked ? "" : "NOT")
        + "clicked");

        return true;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
