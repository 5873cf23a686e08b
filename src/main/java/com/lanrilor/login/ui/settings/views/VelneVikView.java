/*
 * Fills one settings row from a CustomHeader by looking up its children by fixed ids. A child the
 * layout lacks is skipped, so one bind serves layouts with or without a summary or icon.
 * Subclasses call super.bind and then fill their own extra views.
 */
package com.lanrilor.login.ui.settings.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanrilor.login.ui.settings.model.CustomHeader;

import app.support.AppResources;

/**
 * A settings header row: its title, its summary (hidden when empty) and its icon (hidden when the
 * header has none).
 */
public class VelneVikView extends LinearLayout {

    public VelneVikView(Context context) {
        super(context);
    }

    public VelneVikView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VelneVikView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the header's texts and icon in this row.
     */
    public void bind(@NonNull CustomHeader header) {
        TextView title = findViewById(AppResources.Ids.title);
        if (title != null) {
            // The title is resolved against this view's resources.
            title.setText(header.getTitleText(getResources()));
        }
        TextView summary = findViewById(AppResources.Ids.summary);
        if (summary != null) {
            CharSequence summaryText = header.getSummaryText(getResources());
            summary.setText(summaryText);
            // TextUtils.isEmpty treats null and "" alike, so both hide the summary, and GONE also
            // gives up its space.
            summary.setVisibility(TextUtils.isEmpty(summaryText) ? View.GONE : View.VISIBLE);
        }
        ImageView icon = findViewById(AppResources.Ids.icon);
        // An iconResId of 0 means no icon. The old image is then not cleared, but the frame below
        // is hidden.
        if (icon != null && header.iconResId != 0) {
            icon.setImageResource(header.iconResId);
        }
        View iconFrame = findViewById(AppResources.Ids.icon_frame);
        if (iconFrame != null) {
            // Visibility is set on the frame and not on the image, so a reused row whose header
            // has no icon shows none.
            iconFrame.setVisibility(header.iconResId != 0 ? View.VISIBLE : View.GONE);
        }
    }
}
