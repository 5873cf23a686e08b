/*
 * Binds a SectionHeaderModel to a SectionView header with an optional icon, a tinted left icon, an
 * expand/collapse chevron, an arrow icon and two text views. setItem, or setVariable with
 * BR.section, stores the model, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings clears the flags under the lock and works out visibilities, margins, text size,
 * colors and the chevron from the model's style number, expanded and subtitle flags and resource
 * ids. It then writes every view whenever either bit is set. The model is not observed, so edits
 * inside it need a new setItem or invalidateAll.
 */
package app.ui.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.buildinfo2.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingadapters.ViewBindingAdapters;
import app.pelmetra.ui.CardBindingsKt;
import com.lanrilor.pelmetra.ui.stickyheader.SectionView;
import androidx.core.content.ContextCompat;
import androidx.core.content.ContextCompat;
import app.ui.stickyheader.model.SectionHeaderModel;

public class StickySectionBinding extends SectionHeaderBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedBindingsStub = null;
    @Nullable
    public static final SparseIntArray includedIdsStub = null;

    @NonNull
    public final SectionView sectionView;
    /**
     * Bit 0x1 means the model was replaced and 0x2 means a full rebind; guarded by
     * synchronized(this).
     */
    public long dirtyFlags;

    public StickySectionBinding(@Nullable final DataBindingComponent component, @NonNull final View view) {
        // Seven views are mapped: 0 root SectionView, 1 leftIcon, 2 arrowIcon, 3 subtitleView, 4
        // rightIcon, 5 titleView, 6 iconView, as the casts below show.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includedBindingsStub, includedIdsStub));
    }

    public StickySectionBinding(final DataBindingComponent component, final View view, final Object[] objects) {
        super(component, view, 0, (AppCompatImageView) objects[6], (AppCompatImageView) objects[1], (AppCompatImageView) objects[4], (TextView) objects[5], (TextView) objects[3], (AppCompatImageView) objects[2]);
        this.dirtyFlags = -1L;
        this.iconView.setTag(null);
        this.sectionView = (SectionView) objects[0];
        this.sectionView.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.arrowIcon.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SectionHeaderModel item = this.item;
        final long changed = dirtyFlags & 0x3L;
        Drawable srcCompatDrawable = null;
        int titleVisibility = 0;
        int arrowIconColorRes = 0;
        boolean hasSubtitle = false;
        String title = null;
        int style = 0;
        int arrowIconRes = 0;
        int iconRes = 0;
        boolean styleZero = false;
        boolean styleThree = false;
        boolean hasArrowIconColor = false;
        String string = null;
        int color = 0;
        float marginStartValue = 0.0f;
        float marginEndValue = 0.0f;
        int iconVisibility = 0;
        int leftIconVisibility = 0;
        int rightIconVisibility = 0;
        int arrowIconVisibility = 0;
        // With a null model every read stays zero or false, so it takes the style 0 path:
        // rightIcon shown with the down chevron, arrowIcon shown, iconView and leftIcon hidden,
        // title hidden, normal text size.
        if (changed != 0L) {
            int textColorRes = 0;
            boolean expanded = false;
            if (item != null) {
                arrowIconRes = item.getArrowIconRes();
                style = item.getStyle();
                arrowIconColorRes = item.getArrowIconColorRes();
                hasSubtitle = item.hasSubtitle();
                expanded = item.isExpanded();
                iconRes = item.getIconRes();
                textColorRes = item.getTextColorRes();
                title = item.getTitle();
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags |= hasSubtitle ? 32L : 16L;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags |= expanded ? (512L | 524288L) : (256L | 262144L);
            }
            final boolean styleOne = style == 1;
            final boolean styleTwo = style == 2;
            final boolean notStyleOne = style != 1;
            styleZero = style == 0;
            styleThree = style == 3;
            hasArrowIconColor = arrowIconColorRes != 0;
            // The chevron and its description follow the expanded flag: true gives ic_chevron_up
            // with the expanded string, false gives ic_chevron_down with the collapsed string.
            srcCompatDrawable = ContextCompat.getDrawable(this.rightIcon.getContext(), expanded ? com.lanrilor.pelmetra.core.R.drawable.ic_chevron_up : com.lanrilor.pelmetra.core.R.drawable.ic_chevron_down);
            string = this.rightIcon.getResources().getString(expanded ? com.lanrilor.pelmetra.core.R.string.expanded : com.lanrilor.pelmetra.core.R.string.collapsed);
            // A zero textColorRes skips the resource lookup and gives color 0, which setTextColor
            // below applies as it is.
            color = textColorRes != 0 ? ContextCompat.getColor(this.getRoot().getContext(), textColorRes) : 0;
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags |= styleOne ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags |= styleTwo ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags |= notStyleOne ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags |= styleZero ? (8L | 33554432L) : (4L | 16777216L);
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags |= styleThree ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags |= hasArrowIconColor ? (128L | 134217728L) : (64L | 67108864L);
            }
            // Style 1 uses default_margin at the start and the others section_header_margin_left;
            // style 2 uses default_margin at the end and the others section_header_margin_right.
            marginStartValue = this.subtitleView.getResources().getDimension(styleOne ? com.lanrilor.pelmetra.core.R.dimen.default_margin : com.lanrilor.pelmetra.core.R.dimen.section_header_margin_left);
            marginEndValue = styleTwo ? this.subtitleView.getResources().getDimension(com.lanrilor.pelmetra.core.R.dimen.default_margin) : this.subtitleView.getResources().getDimension(com.lanrilor.pelmetra.core.R.dimen.section_header_margin_right);
            // arrowIcon is hidden only for style 1, rightIcon is shown only for style 0, iconView
            // only for style 3, and leftIcon only when an arrow color resource is set.
            arrowIconVisibility = notStyleOne ? 0 : 8;
            rightIconVisibility = styleZero ? 0 : 8;
            iconVisibility = styleThree ? 0 : 8;
            leftIconVisibility = hasArrowIconColor ? 0 : 8;
        }
        int backgroundColor;
        float textSizeValue;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // A nonzero arrowIconColorRes is resolved to its color for the tint.
            backgroundColor = hasArrowIconColor ? ViewDataBinding.getColorFromResource(this.leftIcon, arrowIconColorRes) : 0;
            // Without an own color the arrow background falls back to the side navigation color
            if (!hasArrowIconColor) {
                backgroundColor = ViewDataBinding.getColorFromResource(this.leftIcon, com.lanrilor.pelmetra.core.R.color.backgroundSideNav);
            }
            // Styles 0 and 3 use section_textsize_normal and every other style uses
            // section_textsize_aggregate; for example style 2 gets the aggregate size.
            boolean normalTextSize = styleThree;
            if (styleZero) {
                normalTextSize = true;
            }
            dirtyFlags |= normalTextSize ? 2048L : 1024L;
            textSizeValue = this.subtitleView.getResources().getDimension(normalTextSize ? com.lanrilor.pelmetra.core.R.dimen.section_textsize_normal : com.lanrilor.pelmetra.core.R.dimen.section_textsize_aggregate);
        }
        else {
            backgroundColor = 0;
            textSizeValue = 0.0f;
        }
        // Bit 0x20 was set above exactly when hasSubtitle is true. As a result the title shows
        // only for a model that has a subtitle and whose style is not 2: style 1 with a subtitle
        // shows it, while style 2 or no subtitle sets it to GONE.
        boolean showTitle = (dirtyFlags & 0x20L) != 0x0L && style != 2;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (!hasSubtitle) {
                showTitle = false;
            }
            dirtyFlags |= showTitle ? 32768L : 16384L;
            if (!showTitle) {
                titleVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.iconView.setVisibility(iconVisibility);
            // iconRes is loaded as a resource id only, with no URL, token, drawable or scale type.
            CardBindingsKt.loadImage(this.iconView, iconRes, (String) null, (String) null, (Drawable) null, (ImageView.ScaleType) null);
            // The resolved color is wrapped in a ColorStateList because the tint adapter takes a
            // state list.
            ViewBindingAdapters.setBackgroundTint(this.leftIcon, androidx.databinding.adapters.Converters.convertColorToColorStateList(backgroundColor));
            this.leftIcon.setVisibility(leftIconVisibility);
            CardBindingsKt.setSrcCompatDrawable(this.rightIcon, srcCompatDrawable);
            this.rightIcon.setVisibility(rightIconVisibility);
            this.titleView.setVisibility(titleVisibility);
            ViewBindingAdapters.setMarginStart(this.subtitleView, marginStartValue);
            ViewBindingAdapters.setMarginEnd(this.subtitleView, marginEndValue);
            TextViewBindingAdapter.setText(this.subtitleView, title);
            this.subtitleView.setTextColor(color);
            TextViewBindingAdapter.setTextSize(this.subtitleView, textSizeValue);
            this.arrowIcon.setVisibility(arrowIconVisibility);
            CardBindingsKt.loadImage(this.arrowIcon, arrowIconRes, (String) null, (String) null, (Drawable) null, (ImageView.ScaleType) null);
            // The content description for the chevron is applied only when the build SDK level is
            // at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.rightIcon.setContentDescription(string);
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean handled = false;
        if (BR.section == variableId) {
            // The cast throws ClassCastException if the value for BR.section is not a
            // SectionHeaderModel.
            this.setItem((SectionHeaderModel) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setItem(@Nullable final SectionHeaderModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
