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

/**
 * Typed handle on the fragment_filter_project_selection layout; a concrete subclass supplies the
 * views and decides which view-model changes trigger a rebind.
 */
public abstract class FragmentFilterProjectSelectionBinding extends androidx.databinding.ViewDataBinding {

    @h.n0_2
    public final AppBarLayout appBarLayout;
    @h.n0_2
    public final RecyclerView recyclerView;
    @h.n0_2
    public final Toolbar toolbar;
    /**
     * Read each time bindings execute; assign it only through setViewModel so the change is marked
     * dirty.
     */
    @androidx.databinding.Bindable
    public FilterProjectSelectionViewModel mViewModel;

    public FragmentFilterProjectSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Implementations must mark the binding dirty and request a rebind, or a new view model never
     * reaches the views.
     */
    public abstract void setViewModel(@h.p0_2 FilterProjectSelectionViewModel viewModel);

    @h.p0_2
    public FilterProjectSelectionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; with a null root nothing is attached, whatever
     * attachToRoot says.
     */
    @h.n0_2
    public static FragmentFilterProjectSelectionBinding inflate(@h.n0_2 LayoutInflater inflater,
            @h.p0_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @h.n0_2
    public static FragmentFilterProjectSelectionBinding inflate(@h.n0_2 LayoutInflater inflater,
            @h.p0_2 ViewGroup root, boolean attachToRoot, @h.p0_2 Object component) {
        return ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_filter_project_selection, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @h.n0_2
    public static FragmentFilterProjectSelectionBinding inflate(@h.n0_2 LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @h.n0_2
    public static FragmentFilterProjectSelectionBinding inflate(@h.n0_2 LayoutInflater inflater, @h.p0_2 Object component) {
        return ViewDataBinding.<FragmentFilterProjectSelectionBinding>inflateInternal(inflater, AppResources.layout.fragment_filter_project_selection, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_filter_project_selection layout.
     */
    public static FragmentFilterProjectSelectionBinding bind(@h.n0_2 View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFilterProjectSelectionBinding bind(@h.n0_2 View view, @h.p0_2 Object component) {
        return (FragmentFilterProjectSelectionBinding)ViewDataBinding.bind(component, view, AppResources.layout.fragment_filter_project_selection);
    }
}
