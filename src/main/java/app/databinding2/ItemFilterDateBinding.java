/*
 * Gives typed access to the single radio button of the item_filter_date layout and builds
 * instances by inflating that layout or wrapping an already inflated view. There are no bindable
 * variables, so the only state is the radioButton reference handed in by the subclass constructor.
 * The component-free factories forward DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout
 * id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormevio.solrodor.ui.AppResources;

public abstract class ItemFilterDateBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatRadioButton radioButton;

    /**
     * ItemFilterDateBindingImpl passes 0 for _localFieldCount, because nothing observable is bound
     * in this layout.
     */
    public ItemFilterDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatRadioButton radioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }

    @NonNull
    public static ItemFilterDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFilterDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemFilterDateBinding>inflateInternal(inflater,
            AppResources.layout.item_filter_date, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFilterDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFilterDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means no parent layout parameters are applied, and the caller must attach
        // getRoot() itself.
        return ViewDataBinding.<ItemFilterDateBinding>inflateInternal(inflater,
            AppResources.layout.item_filter_date, null, false, component);
    }

    public static ItemFilterDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFilterDateBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast only holds for views inflated from item_filter_date.
        return (ItemFilterDateBinding) ViewDataBinding.bind(component, view, AppResources.layout.item_filter_date);
    }
}
