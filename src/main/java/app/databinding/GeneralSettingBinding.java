/*
 * Holds the views of the general settings layout: an app bar, a toolbar, a content LinearLayout,
 * three switches and two labels. It also holds a bindable GeneralSettingViewModel slot. The static
 * inflate and bind methods go through ViewDataBinding with R.layout.fragment_setting_general and
 * cast the result to this type. Each shorter overload fills in the default binding component and
 * forwards to the fuller one. A subclass implements setViewModel, and getViewModel only returns
 * whatever was stored in mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import notes.editor.GeneralSettingViewModel;

public abstract class GeneralSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final SwitchCompat thirdSwitch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stays null until a setViewModel implementation assigns a model, and getViewModel reads it
   * directly with no copy or check.
   */
  @Bindable
  public GeneralSettingViewModel mViewModel;

  /**
   * The two labels come last, after the toolbar, so the argument order differs from the field
   * order; positional callers must follow this signature.
   */
  public GeneralSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout contentLayout, SwitchCompat firstSwitch,
      SwitchCompat secondSwitch, SwitchCompat thirdSwitch, Toolbar toolbar, TextView firstLabel,
      TextView secondLabel) {
    // localFieldCount is handed to the base class, which sizes its observer registrations by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.toolbar = toolbar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  public abstract void setViewModel(@Nullable GeneralSettingViewModel viewModel);

  @Nullable
  public GeneralSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so this is the same as calling the three-argument
    // form with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (GeneralSettingBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_setting_general, null, false, bindingComponent);
  }

  @NonNull
  public static GeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root the layout params come from root, and attachToRoot true also adds the
    // new view under it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (GeneralSettingBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_setting_general, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from fragment_setting_general instead of inflating a
   * new one.
   */
  public static GeneralSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (GeneralSettingBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_setting_general);
  }
}
