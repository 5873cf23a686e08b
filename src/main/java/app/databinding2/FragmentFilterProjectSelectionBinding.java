/*
 * Binds the filter project selection layout to typed view references and a project selection view
 * model. It keeps final handles to the app bar, recycler view and toolbar, and a bindable view
 * model field that a concrete subclass writes through setViewModel. Each inflate or bind overload
 * without a component argument passes DataBindingUtil's default component to its deprecated twin.
 * That twin hands the layout id to ViewDataBinding, which builds the concrete binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.ui.AppResources;

import app.ui.filter.FilterProjectSelectionViewModel;

public abstract class FragmentFilterProjectSelectionBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final AppBarLayout appBarLayout;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;
    /**
     * Read back by getViewModel; only the subclass's setViewModel assigns it, and it may stay null
     * until a view model is supplied.
     */
    @androidx.databinding.Bindable
    public FilterProjectSelectionViewModel mViewModel;

    /**
     * _localFieldCount sizes the base class's table of observed fields; the Impl subclass passes
     * 2, one per LiveData it watches.
     */
    public FragmentFilterProjectSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * The implementation stores the view model, marks it dirty and requests a rebind, so views
     * update on the next binding pass rather than here.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable FilterProjectSelectionViewModel viewModel);

    @androidx.annotation.Nullable
    public FilterProjectSelectionViewModel getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.NonNull
    public static FragmentFilterProjectSelectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentFilterProjectSelectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The concrete binding is created by ViewDataBinding from the layout id, attaching to root
        // only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_filter_project_selection, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static FragmentFilterProjectSelectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentFilterProjectSelectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add binding.getRoot() to a
        // view tree itself.
        return ViewDataBinding.<FragmentFilterProjectSelectionBinding>inflateInternal(inflater, AppResources.layout.fragment_filter_project_selection, null, false, component);
    }

    public static FragmentFilterProjectSelectionBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFilterProjectSelectionBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast fails if the view was not inflated from fragment_filter_project_selection.
        return (FragmentFilterProjectSelectionBinding)ViewDataBinding.bind(component, view, AppResources.layout.fragment_filter_project_selection);
    }
}
