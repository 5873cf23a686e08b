package app.ui.stickyheader.model;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * A row of the sticky expandable list: title, label, icons and row style, with its indent and
 * selection state. Type 1 marks a header row, which cannot be selected.
 */
public class DetailViewModel {

    public String title;
    public String label;
    public int type;
    public int rowStyle;
    public int indent;
    // 0: icon shown when there is one, 1: no icon space
    public int iconMode;
    @DrawableRes
    public int iconResId;
    @DrawableRes
    public int imageIcon;
    public boolean middleTruncated;
    public boolean active;
    public boolean selected;

    public DetailViewModel(String title, String label) {
        this.title = title;
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public int getRowStyle() {
        return rowStyle;
    }

    public int getIndent() {
        return indent;
    }

    public int getIconMode() {
        return iconMode;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getImageIcon() {
        return imageIcon;
    }

    public boolean isMiddleTruncated() {
        return middleTruncated;
    }

    public boolean isActive() {
        return active;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** A selected row is drawn highlighted. */
    public boolean isHighlighted() {
        return selected;
    }

    /** Binding adapter: the top margin of the text, in pixels. */
    public static void setTextMarginTop(TextView view, float margin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = Math.round(margin);
            view.setLayoutParams(params);
        }
    }

    /** Binding adapter: "bold" draws the text bold, anything else normal. */
    public static void setTextStyle(TextView view, String style) {
        view.setTypeface(Typeface.create(view.getTypeface(), "bold".equals(style) ? Typeface.BOLD : Typeface.NORMAL));
    }
}
