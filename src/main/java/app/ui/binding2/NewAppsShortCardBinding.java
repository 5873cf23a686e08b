/*
 * Declares the binding for the new_apps_short_card layout, with one bindable NewAppsCardModel
 * item, a title text view and four shapeable image views fixed at construction. Overloads without
 * a component substitute DataBindingUtil's default component. They then delegate to overloads that
 * inflate or bind new_apps_short_card and cast the result to this type. setItem is abstract, so
 * updating the views on a new item is up to the subclass. getItem only returns the stored field,
 * which may be null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class NewAppsShortCardBinding extends ViewDataBinding {

    /**
     * Nothing in this class writes this field; it is read back only through getItem.
     */
    @Bindable public app.newapps.NewAppsCardModel item;

    /**
     * _localFieldCount goes to the base class as the number of observed values, and the five views
     * are kept in final fields.
     */
    public NewAppsShortCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleView, com.google.android.material.imageview.ShapeableImageView firstImage, com.google.android.material.imageview.ShapeableImageView secondImage, com.google.android.material.imageview.ShapeableImageView thirdImage, com.google.android.material.imageview.ShapeableImageView fourthImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
    }

    public abstract void setItem(@Nullable app.newapps.NewAppsCardModel Item);

    @Nullable
    public app.newapps.NewAppsCardModel getItem() {
        return item;
    }

    @NonNull
    public static NewAppsShortCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * With attachToRoot false, root only supplies layout parameters and the new view is returned
     * without being added to it.
     */
    @NonNull
    public static NewAppsShortCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NewAppsShortCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NewAppsShortCardBinding) ViewDataBinding.inflateInternal(inflater, com.lanrilor.pelmetra.core.R.layout.new_apps_short_card, root, attachToRoot, component);
    }


    @NonNull
    @Deprecated
    public static NewAppsShortCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no parent layout parameters are applied to the returned
        // view.
        return (NewAppsShortCardBinding) ViewDataBinding.inflateInternal(inflater, com.lanrilor.pelmetra.core.R.layout.new_apps_short_card, null, false, component);
    }

    public static NewAppsShortCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewAppsShortCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewAppsShortCardBinding)bind(component, view, com.lanrilor.pelmetra.core.R.layout.new_apps_short_card);
    }
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView firstImage;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView secondImage;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView thirdImage;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView fourthImage;
}
