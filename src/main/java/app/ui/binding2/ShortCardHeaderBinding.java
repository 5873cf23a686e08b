/*
 * Base binding for the short_card_header layout, which keeps two image views and a bindable
 * ShortCardModel. The inflate overloads end in inflateInternal with that layout id, and bind casts
 * the result of ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.shortcard.ShortCardModel;
import com.lanrilor.pelmetra.core.R2;

@SuppressWarnings("ALL")
public abstract class ShortCardHeaderBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconStart;
    @NonNull
    public final AppCompatImageView iconEnd;
    /**
     * Public and bindable; getHeaderData returns this field directly.
     */
    @Bindable
    public ShortCardModel mHeaderData;

    public ShortCardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconStart, AppCompatImageView iconEnd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
    }

    public abstract void setHeaderData(@Nullable ShortCardModel headerData);

    @Nullable
    public ShortCardModel getHeaderData() {
        return mHeaderData;
    }

    @NonNull
    public static ShortCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShortCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return ViewDataBinding.<ShortCardHeaderBinding>inflateInternal(inflater,
                R2.Layout2.short_card_header, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ShortCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShortCardHeaderBinding>inflateInternal(inflater,
                R2.Layout2.short_card_header, root, attachToRoot, component);
    }

    public static ShortCardHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortCardHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view to the short_card_header layout and casts the returned binding to
        // this type.
        return (ShortCardHeaderBinding)bind(component, view, R2.Layout2.short_card_header);
    }
}
