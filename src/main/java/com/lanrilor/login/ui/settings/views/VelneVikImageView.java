/*
 * An AppCompatImageView with no behavior of its own; its three constructors pass straight to the
 * parent, so it can be inflated from layout XML with or without a default style.
 */
package com.lanrilor.login.ui.settings.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The icon of a settings header row.
 */
public class VelneVikImageView extends AppCompatImageView {

    public VelneVikImageView(Context context) {
        super(context);
    }

    public VelneVikImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VelneVikImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
