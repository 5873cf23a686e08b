/*
 * Declares the views of an item layout with an icon and a text label and offers static ways to get
 * its binding. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * item_openin_app layout, and bind attaches to a view already holding that layout. The shorter
 * overloads fill in DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lormevio.solrodor.ui.AppResources;

public abstract class ItemOpenInAppBinding extends ViewDataBinding {

    // views

    @NonNull
    public final ImageView icon;


    @NonNull
    public final TextView label;

    /**
     * Subclasses pass in views they have already located; localFieldCount is the number of
     * observation slots the base class tracks.
     */
    public ItemOpenInAppBinding(Object owner, View root, int localFieldCount,
        ImageView icon, TextView label) {
        super(owner, root, localFieldCount);

        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static ItemOpenInAppBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOpenInAppBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOpenInAppBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object dataBindingComponent
    ) {
        return (ItemOpenInAppBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.item_openin_app, root, attachToRoot, dataBindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemOpenInAppBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object dataBindingComponent
    ) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy.
        return (ItemOpenInAppBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.item_openin_app, null, false, dataBindingComponent);
    }

    public static ItemOpenInAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOpenInAppBinding bind(@NonNull View view,
            @Nullable Object dataBindingComponent) {
        // Returns the binding for a view that already holds the item_openin_app layout, cast to
        // this type.
        return (ItemOpenInAppBinding) ViewDataBinding.bind(dataBindingComponent, view, AppResources.layout.item_openin_app);
    }
}
