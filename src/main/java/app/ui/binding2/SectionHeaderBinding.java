/*
 * Abstract binding for the section_header_view layout, holding three image views for icon, left
 * and right positions, a title and subtitle text view, an arrow image and a bindable
 * SectionHeaderModel. StickySectionBinding in this package extends it and implements setItem to
 * turn the model into visibilities, texts and styling. The bind and inflate overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which bind or
 * inflate through ViewDataBinding with the section_header_view layout id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.stickyheader.model.SectionHeaderModel;

public abstract class SectionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @Bindable
    public SectionHeaderModel item;

    /**
     * Subclasses pass views in this order: iconView, leftIcon, rightIcon, titleView, subtitleView,
     * arrowIcon; StickySectionBinding passes its mapped indices 6, 1, 4, 5, 3 and 2.
     */
    public SectionHeaderBinding(final Object bindingComponent, final View view, final int localFieldCount, final AppCompatImageView iconView, final AppCompatImageView leftIcon, final AppCompatImageView rightIcon, final TextView titleView, final TextView subtitleView, final AppCompatImageView arrowIcon) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.arrowIcon = arrowIcon;
    }

    @Deprecated
    public static SectionHeaderBinding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
        // The section_header_view layout id is passed so ViewDataBinding can create the binding
        // for that layout; the result is cast to this type.
        return (SectionHeaderBinding) ViewDataBinding.bind(bindingComponent, view, com.lanrilor.pelmetra.core.R.layout.section_header_view);
    }

    @Deprecated
    @NonNull
    public static SectionHeaderBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent, @Nullable final Object bindingComponent) {
        // When attachToParent is true the inflated root is added to viewGroup; when false the
        // parent only supplies layout params.
        return ViewDataBinding.inflateInternal(layoutInflater, com.lanrilor.pelmetra.core.R.layout.section_header_view, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SectionHeaderBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object bindingComponent) {
        return ViewDataBinding.inflateInternal(layoutInflater, com.lanrilor.pelmetra.core.R.layout.section_header_view, null, false, bindingComponent);
    }

    public static SectionHeaderBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SectionHeaderBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SectionHeaderBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public SectionHeaderModel getItem() {
        return this.item;
    }

    /**
     * StickySectionBinding's implementation stores the model, sets dirty bit 0x1, notifies
     * BR.section and requests a rebind.
     */
    public abstract void setItem(@Nullable final SectionHeaderModel p0);
}
