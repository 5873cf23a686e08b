/*
 * A row that adds one line of text under the base row. bind lets the base fill the title, summary
 * and icon first, then sets the extra line's text and clickability from a
 * CustomHeaderWithActionableText. Other header types leave the line as it was.
 */
package com.lanrilor.login.ui.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanrilor.login.ui.settings.model.CustomHeader;
import com.lanrilor.login.ui.settings.model.CustomHeaderWithActionableText;

import app.support.AppResources;

/**
 * A settings header row with a line of actionable text below its summary.
 */
public class VelneVikViewWithActionableText extends VelneVikView {

    public VelneVikViewWithActionableText(Context context) {
        super(context);
    }

    public VelneVikViewWithActionableText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VelneVikViewWithActionableText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(@NonNull CustomHeader header) {
        super.bind(header);
        TextView actionableTextView = findViewById(AppResources.Ids.actionable_text_view);
        if (actionableTextView != null && header instanceof CustomHeaderWithActionableText) {
            CustomHeaderWithActionableText actionableHeader = (CustomHeaderWithActionableText) header;
            Integer resId = actionableHeader.getActionableResId();
            // A resource id wins over plain text; getActionableText is used only when the id is
            // null.
            if (resId != null) {
                // The Integer is unboxed here, so this call resolves a string resource rather than
                // showing the number.
                actionableTextView.setText(resId);
            } else {
                actionableTextView.setText(actionableHeader.getActionableText());
            }
            // Set on every bind, so a reused row does not keep the clickability left by an earlier
            // header.
            actionableTextView.setClickable(actionableHeader.isTextActionable());
        }
    }
}
