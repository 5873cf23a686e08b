/*
 * Holds typed references to the project selection row's views: a content layout, an icon, a title,
 * a check mark and a divider. No view model or bindable variable is declared, so users set view
 * content directly. Each inflate or bind overload without a component argument forwards
 * DataBindingUtil's default component to its deprecated twin. That twin asks ViewDataBinding to
 * build the binding for the item_project_selection layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lormevio.solrodor.ui.AppResources;

public abstract class ItemProjectSelectionBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final ImageView checkImageView;
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final ImageView iconImageView;
    /**
     * Typed as AppCompatTextView, so the layout's title must be that class or a subclass of it.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleTextView;
    /**
     * Kept as a plain View because only its presence or visibility can be controlled.
     */
    @androidx.annotation.NonNull
    public final View viewDivider;

    /**
     * Parameters are stored in order; a subclass must map each bindings slot to the matching
     * parameter, since checkImageView and iconImageView share a type.
     */
    public ItemProjectSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView checkImageView, ConstraintLayout contentLayout, ImageView iconImageView,
            androidx.appcompat.widget.AppCompatTextView titleTextView, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkImageView = checkImageView;
        this.contentLayout = contentLayout;
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
        this.viewDivider = viewDivider;
    }



    @androidx.annotation.NonNull
    public static ItemProjectSelectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemProjectSelectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // ViewDataBinding inflates item_project_selection, attaching to root only when
        // attachToRoot is true; for a row the caller usually passes false.
        return ViewDataBinding.inflateInternal(inflater, AppResources.layout.item_project_selection, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static ItemProjectSelectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemProjectSelectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent, so layout parameters from a parent are not applied.
        return ViewDataBinding.<ItemProjectSelectionBinding>inflateInternal(inflater, AppResources.layout.item_project_selection, null, false, component);
    }

    public static ItemProjectSelectionBinding bind(@androidx.annotation.NonNull View view) {
        // Binds an already inflated row using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProjectSelectionBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast fails if the view was inflated from a different layout.
        return (ItemProjectSelectionBinding)ViewDataBinding.bind(component, view, AppResources.layout.item_project_selection);
    }
}
