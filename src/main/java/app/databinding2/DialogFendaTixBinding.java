/*
 * Holds the fixed views of the dialog_fragment_task_moving layout (an app bar, a toolbar and a
 * RecyclerView) together with a bindable FendaTixViewModel, and offers static factories that
 * either inflate that layout or wrap a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with that same layout id, and the cast to this type
 * holds only when the layout resolves to a subclass of it. That subclass supplies setViewModel and
 * the actual binding work.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.ui.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import fendatix.FendaTixViewModel;

public abstract class DialogFendaTixBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final Toolbar toolbar;

  @androidx.databinding.Bindable
  public FendaTixViewModel viewModel;

  /**
   * The three views are final and set once here, so they stay the same objects for the binding's
   * whole life; the local field count is handed on unchanged to ViewDataBinding.
   */
  public DialogFendaTixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RecyclerView taskList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.taskList = taskList;
    this.toolbar = toolbar;
  }

  /**
   * Left to the concrete subclass; getViewModel only returns the field, so it reads null until a
   * value is assigned.
   */
  public abstract void setViewModel(@Nullable FendaTixViewModel viewModel);

  @Nullable
  public FendaTixViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogFendaTixBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() and end in inflateInternal with this layout
    // id.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFendaTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the new root view is not added to any ViewGroup, and
    // the caller must attach it.
    return ((DialogFendaTixBinding)inflateInternal(inflater, AppResources.layout.dialog_fragment_task_moving, null, false, component));
  }

  @NonNull
  public static DialogFendaTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFendaTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout params for the inflated view; attachToRoot true also
    // adds the view to root.
    return ((DialogFendaTixBinding)inflateInternal(inflater, AppResources.layout.dialog_fragment_task_moving, root, attachToRoot, component));
  }

  public static DialogFendaTixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFendaTixBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for this layout is not a
    // DialogFendaTixBinding.
    return (DialogFendaTixBinding)bind(component, view, AppResources.layout.dialog_fragment_task_moving);
  }
}
