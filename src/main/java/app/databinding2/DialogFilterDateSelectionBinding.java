/*
 * Gives typed access to the views of the dialog_filter_date_selection layout (an app bar, a
 * toolbar and RecyclerViews for start dates, end dates and presets) and holds a bindable
 * FilterDateSelectionViewModel. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with that one layout id, and both bind overloads end in
 * ViewDataBinding.bind, so callers receive this abstract type. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so a subclass
 * decides how a model reaches the views.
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
import app.di.dialogs.FilterDateSelectionViewModel;

public abstract class DialogFilterDateSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView startDateList;

  @NonNull
  public final RecyclerView endDateList;

  @NonNull
  public final RecyclerView presetList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * getViewModel returns this field directly, so it reads null until a model is assigned; the
   * field is public and can also be set without going through setViewModel.
   */
  @Bindable
  public FilterDateSelectionViewModel mViewModel;

  public DialogFilterDateSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, RecyclerView startDateList,
      RecyclerView endDateList, RecyclerView presetList, Toolbar toolbar) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.startDateList = startDateList;
    this.endDateList = endDateList;
    this.presetList = presetList;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FilterDateSelectionViewModel viewModel);

  @Nullable
  public FilterDateSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogFilterDateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFilterDateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFilterDateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the layout takes root's layout parameters but is not added to root;
    // with root null no parent parameters apply.
    return ViewDataBinding.inflateInternal(inflater, AppResources.layout.dialog_filter_date_selection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFilterDateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the returned root view
    // is detached.
    return ViewDataBinding.inflateInternal(inflater, AppResources.layout.dialog_filter_date_selection, null, false, component);
  }

  public static DialogFilterDateSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFilterDateSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a dialog_filter_date_selection layout.
    return (DialogFilterDateSelectionBinding)bind(component, view, AppResources.layout.dialog_filter_date_selection);
  }
}
