/*
 * Exposes the app bar, recycler view and toolbar of the fragment_project_selection layout,
 * together with a bindable ProjectSelectionViewModel slot. Callers get an instance through the
 * static inflate or bind factories, which add the default binding component and the fixed layout
 * id. They then hand over a view model with setViewModel. The subclass decides how that value is
 * observed and pushed into the views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.inject.ui.ProjectSelectionViewModel;

import com.lormevio.solrodor.ui.AppResources;

public abstract class ProjectSelectionBinding extends ViewDataBinding {
  // 所有的videmodel相关的在这里声明, 在binding中, 会acces这个来得到更新的LiveData
  @Bindable
  public ProjectSelectionViewModel mViewModel;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * The subclass finds and casts the three views. _localFieldCount tells the base class how many
   * observable slots to reserve: ProjectSelectionBindingImpl passes 2 for its two LiveData.
   */
  public ProjectSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.appbar.AppBarLayout appBar
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , androidx.appcompat.widget.Toolbar toolbar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * ProjectSelectionBindingImpl stores the value in mViewModel and schedules a rebind.
   * getViewModel only reads that field, so it returns null until a view model has been set.
   */
  public abstract void setViewModel(@Nullable ProjectSelectionViewModel viewModel);

  @Nullable
  public ProjectSelectionViewModel getViewModel() {
    return mViewModel;
  }
  // 提供的全部三种inflater创建Bindind的方式.
  @NonNull
  public static ProjectSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProjectSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ProjectSelectionBinding bind(@NonNull View view) {
    // Wraps an already inflated view. The layout id passed on is fragment_project_selection, so
    // the view is expected to be that layout's root. Unlike inflate, the result is not marked
    // @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  //==================================================下面是实现
  @Deprecated
  @NonNull
  public static ProjectSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProjectSelectionBinding>inflateInternal(inflater, AppResources.layout.fragment_project_selection
      , root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProjectSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false leave the view unattached, and its root layout_ attributes unresolved
    // against a parent.
    return ViewDataBinding.<ProjectSelectionBinding>inflateInternal(inflater, AppResources.layout.fragment_project_selection
      , null, false, component);
  }

  @Deprecated
  public static ProjectSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast, so the layout id must map to a subclass of this type.
    return (ProjectSelectionBinding)bind(component, view, AppResources.layout.fragment_project_selection);
  }
}
