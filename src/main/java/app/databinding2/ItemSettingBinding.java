package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the views of the item_setting layout. The title view is its only bound view.
 */
public abstract class ItemSettingBinding extends androidx.databinding.ViewDataBinding {

    @annotations.NonNull

    public final androidx.appcompat.widget.AppCompatTextView titleView;

    public ItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView titleView) {

        super(_bindingComponent, _root, _localFieldCount);

        this.titleView = titleView;

    }

    /**
     * These variants take an explicit binding component. The overloads below pass the default
     * component instead.
     */
    @Deprecated
    @annotations.NonNull
    public static ItemSettingBinding inflate(@annotations.NonNull LayoutInflater inflater, @annotations.Nullable ViewGroup root, boolean attachToRoot, @annotations.Nullable Object component) {

        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lormevio.solrodor.ui.AppResources.layout.item_setting, root, attachToRoot, component);

    }

    @Deprecated
    @annotations.NonNull
    public static ItemSettingBinding inflate(@annotations.NonNull LayoutInflater inflater, @annotations.Nullable Object component) {

        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lormevio.solrodor.ui.AppResources.layout.item_setting, null, false, component);

    }

    @annotations.NonNull
    public static ItemSettingBinding inflate(@annotations.NonNull LayoutInflater inflater, @annotations.Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @annotations.NonNull
    public static ItemSettingBinding inflate(@annotations.NonNull LayoutInflater inflater) {

        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static ItemSettingBinding bind(@annotations.NonNull View view, @annotations.Nullable Object component) {

        // The view must be the root of an item_setting layout, because the result is cast to this
        // type.
        return (ItemSettingBinding) bind(component, view, com.lormevio.solrodor.ui.AppResources.layout.item_setting);

    }

    public static ItemSettingBinding bind(@annotations.NonNull View view) {

        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

}
