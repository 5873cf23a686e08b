/*
 * Declares the app bar, recycler view and toolbar of the fragment_setting_list layout, plus a
 * SettingListViewModel slot. It offers static factories to inflate that layout or wrap an existing
 * view. The short factories add DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass the fixed layout id to ViewDataBinding. setViewModel is left abstract for
 * a subclass.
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
import app.nav.SettingListViewModel;

import com.lormevio.solrodor.ui.AppResources;

public abstract class SettingListBinding extends ViewDataBinding {
  /**
   * getViewModel returns whatever was last stored in this field, which is null until something
   * assigns it.
   */
  @Bindable
  public SettingListViewModel mViewModel;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * The three views come in already found and cast. _localFieldCount sets how many observable
   * slots the base class reserves for the subclass.
   */
  public SettingListBinding(Object _bindingComponent, View _root, int _localFieldCount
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
   * Implementations are expected to fill mViewModel, because getViewModel reads nothing else.
   */
  public abstract void setViewModel(@Nullable SettingListViewModel viewModel);

  @Nullable
  public SettingListViewModel getViewModel() {
    return mViewModel;
  }
  // 提供的全部三种inflater创建Bindind的方式.
  @NonNull
  public static SettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root. With false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SettingListBinding bind(@NonNull View view) {
    // Wraps an already inflated view. Because fragment_setting_list is the layout id used, the
    // view is expected to be that layout's root. The result carries no @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  //==================================================下面是实现
  @Deprecated
  @NonNull
  public static SettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingListBinding>inflateInternal(inflater, AppResources.layout.fragment_setting_list
      , root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a detached view whose root layout_ attributes are not
    // resolved against a parent.
    return ViewDataBinding.<SettingListBinding>inflateInternal(inflater, AppResources.layout.fragment_setting_list
      , null, false, component);
  }

  @Deprecated
  public static SettingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast, so the layout id must resolve to a subclass of this type.
    return (SettingListBinding)bind(component, view, AppResources.layout.fragment_setting_list);
  }
}
