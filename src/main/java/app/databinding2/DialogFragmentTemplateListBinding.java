/*
 * Holds typed references to the app bar, list and toolbar of the dialog_fragment_template_list
 * layout, along with a bindable TemplateListViewModel, and creates instances either by inflating
 * that layout or by binding a view that is already inflated. The inflate and bind overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. Those overloads hand the layout id to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. How setViewModel pushes the model into the views is left to the
 * concrete subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.ui.AppResources;
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListViewModel;

public abstract class DialogFragmentTemplateListBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The subclass's setViewModel writes this field and marks the binding dirty; assigning the
     * field directly schedules no rebind, so the views keep showing the old model.
     */
    @Bindable
    public TemplateListViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers;
     * TemplateListBindingImpl passes 1, for its templates LiveData.
     */
    public DialogFragmentTemplateListBinding(Object _bindingComponent, View _root,
            int _localFieldCount
    , AppBarLayout appBarLayout
    , RecyclerView recyclerView
    , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable TemplateListViewModel viewModel);

    @Nullable
    public TemplateListViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DialogFragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogFragmentTemplateListBinding>inflateInternal(inflater,
            AppResources.layout.dialog_fragment_template_list, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated layout stays detached, and the
        // caller must add getRoot() to a parent itself.
        return ViewDataBinding.<DialogFragmentTemplateListBinding>inflateInternal(inflater,
            AppResources.layout.dialog_fragment_template_list, null, false, component);
    }

    public static DialogFragmentTemplateListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFragmentTemplateListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast only holds when the view was inflated from dialog_fragment_template_list, whose
        // id is passed here.
        return (DialogFragmentTemplateListBinding) ViewDataBinding.bind(component, view, AppResources.layout.dialog_fragment_template_list);
    }
}
