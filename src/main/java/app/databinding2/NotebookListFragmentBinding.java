/*
 * Describes the binding for the notebook list layout. It holds final references to six of the
 * layout's views and a bindable NotebookListViewModel. Its static inflate and bind entry points
 * all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_notebook_list layout id. A caller gets an instance from one of those entry points and
 * then passes a view model to setViewModel, whose implementation decides how the views are
 * refreshed.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.ui.R;
import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListViewModel;
import com.lormevio.solrodor.ui.widget.connectivitystate.ConnectivityStateWidget;

public abstract class NotebookListFragmentBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConnectivityStateWidget connectivityStateWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the last value given to setViewModel and is null until then. The subclass reads it when
   * it binds.
   */
  @Bindable
  public NotebookListViewModel viewModel;

  /**
   * Only stores the view references, which the subclass passes in already cast. _localFieldCount
   * tells ViewDataBinding how many observed-field slots to reserve.
   */
  public NotebookListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConnectivityStateWidget connectivityStateWidget,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, ProgressBar progressBar,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.connectivityStateWidget = connectivityStateWidget;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static NotebookListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotebookListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotebookListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is also added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<NotebookListFragmentBinding>inflateInternal(inflater, R.layout.fragment_notebook_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NotebookListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotebookListFragmentBinding>inflateInternal(inflater, R.layout.fragment_notebook_list, null, false, component);
  }

  public static NotebookListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotebookListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_notebook_list, because the layout id
    // passed here selects the binding class.
    return (NotebookListFragmentBinding)bind(component, view, R.layout.fragment_notebook_list);
  }

  @Nullable
  public NotebookListViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implementations must store the value in viewModel so that getViewModel returns it; the
   * subclass here also marks its bindings dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable NotebookListViewModel viewModel);
}
