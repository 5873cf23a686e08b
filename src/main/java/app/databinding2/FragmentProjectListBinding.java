/*
 * Abstract binding for the project list layout. It exposes the app bar, connectivity widget,
 * RecyclerView, pull-to-refresh container and toolbar as fixed fields, and carries one
 * ProjectListViewModel variable. Callers create it through inflate or bind and then call
 * setViewModel. The concrete subclass turns that call, and later LiveData changes in the view
 * model, into list updates.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.ui.AppResources;
import com.lormevio.solrodor.ui.screen.projectlist.ProjectListViewModel;
import com.lormevio.solrodor.ui.widget.connectivitystate.ConnectivityStateWidget;

public abstract class FragmentProjectListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConnectivityStateWidget connectivityWidget;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Read by getViewModel. Only setViewModel should assign it, because a direct write skips the
     * dirty flag and no rebind follows.
     */
    @Bindable
    public ProjectListViewModel mViewModel;

    /**
     * _localFieldCount is the number of LiveData slots the subclass registers. The subclass below
     * passes 3.
     */
    public FragmentProjectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, ConnectivityStateWidget connectivityWidget, RecyclerView recyclerView,
        SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.connectivityWidget = connectivityWidget;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the value in mViewModel, mark it dirty and request a rebind. Null is
     * accepted, and the next pass then hands null lists to the list adapters.
     */
    public abstract void setViewModel(@Nullable ProjectListViewModel viewModel);

    @Nullable
    public ProjectListViewModel getViewModel() {
        // Returns the last value given to setViewModel, or null before the first call.
        return mViewModel;
    }

    @NonNull
    public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with no parent and attachToRoot false.
        return (FragmentProjectListBinding)ViewDataBinding.inflateInternal(inflater, AppResources.Layout.fragment_project_list, null, false, component);
    }

    @NonNull
    public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentProjectListBinding)ViewDataBinding.inflateInternal(inflater, AppResources.Layout.fragment_project_list, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from fragment_project_list, using the default component.
     */
    public static FragmentProjectListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProjectListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentProjectListBinding)ViewDataBinding.bind(component, view, AppResources.Layout.fragment_project_list);
    }
}
