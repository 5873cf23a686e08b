/*
 * Abstract data binding for the item_setting layout that holds its single title text view and
 * offers static inflate and bind entry points. Each entry point that takes no component fills in
 * the default binding component from DataBindingUtil. It then hands the layout id to
 * ViewDataBinding, which builds the concrete binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemSettingBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull

    public final androidx.appcompat.widget.AppCompatTextView titleView;

    /**
     * Hands the binding component, root view and local field count to ViewDataBinding, then keeps
     * the title view it was given.
     */
    public ItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView titleView) {

        super(_bindingComponent, _root, _localFieldCount);

        this.titleView = titleView;

    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {

        // When attachToRoot is true, root becomes the parent of the inflated view; otherwise root
        // only supplies layout parameters.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lormevio.solrodor.ui.AppResources.layout.item_setting, root, attachToRoot, component);

    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {

        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lormevio.solrodor.ui.AppResources.layout.item_setting, null, false, component);

    }

    @androidx.annotation.NonNull
    public static ItemSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @androidx.annotation.NonNull
    public static ItemSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {

        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static ItemSettingBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {

        // The framework looks up the binding by the item_setting layout id, and the result is cast
        // to this type.
        return (ItemSettingBinding) bind(component, view, com.lormevio.solrodor.ui.AppResources.layout.item_setting);

    }

    public static ItemSettingBinding bind(@androidx.annotation.NonNull View view) {

        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

}
