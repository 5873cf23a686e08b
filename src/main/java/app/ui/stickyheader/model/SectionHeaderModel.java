package app.ui.stickyheader.model;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.lanrilor.pelmetra.core.R;

/**
 * A section header of the sticky expandable list: its title, optional subtitle, look (style 0 to
 * 3, icons and colors) and state (expanded, active). Type 1 marks a section that clears the sticky
 * header; other types (2, 3 with an extra action text) stick at the top while scrolled.
 */
public class SectionHeaderModel {

    public final String title;
    public final int id;
    public String subtitle;
    public int type;
    public int extra;
    public int style;
    @DrawableRes
    public int iconRes;
    @DrawableRes
    public int arrowIconRes;
    @ColorRes
    public int arrowIconColorRes;
    @ColorRes
    public int textColorRes = R.color.detail_text_color;
    public boolean expanded;
    public boolean active;
    public boolean showFooterView = true;

    public SectionHeaderModel(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public boolean hasSubtitle() {
        return subtitle != null && !subtitle.isEmpty();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public int getStyle() {
        return style;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getArrowIconRes() {
        return arrowIconRes;
    }

    public int getArrowIconColorRes() {
        return arrowIconColorRes;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isShowFooterView() {
        return showFooterView;
    }

    public void setShowFooterView(boolean showFooterView) {
        this.showFooterView = showFooterView;
    }

    /** Every section except type 1 sticks at the top while its rows are scrolled. */
    public boolean isSticky() {
        return type != 1;
    }
}
