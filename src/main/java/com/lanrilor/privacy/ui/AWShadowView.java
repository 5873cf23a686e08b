/*
 * A plain view that starts GONE, taking no layout space until code makes it visible.
 */
package com.lanrilor.privacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * shadow view, hidden when created
 *
 */

public class AWShadowView extends View {

    public AWShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        super.setVisibility(View.GONE);
    }
}
