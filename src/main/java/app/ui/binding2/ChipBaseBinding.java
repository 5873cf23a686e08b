/*
 * Abstract binding for the component_status_chip layout. It holds the container, icon and label
 * views plus the bindable StatusChipViewModel, and offers static inflate and bind factories built
 * on ViewDataBinding. The overloads without a component delegate to the ones that take one,
 * passing DataBindingUtil's default component. A concrete subclass provides setViewModel, which
 * stores the model and schedules a rebind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.core.R;
import statuschip.StatusChipViewModel;

public abstract class ChipBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Read by the subclass's executeBindings. Set it through setViewModel, because a direct field
   * write marks nothing dirty and triggers no redraw.
   */
  @Bindable
  public StatusChipViewModel viewModel;

  /**
   * _localFieldCount is the number of observed local fields; ChipBinding passes 0.
   */
  public ChipBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AppCompatImageView icon, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  @Nullable
  public StatusChipViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable StatusChipViewModel viewModel);

  @NonNull
  public static ChipBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChipBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChipBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates the chip layout and returns its binding. The cast relies on that layout being bound
    // to a ChipBaseBinding subclass. When attachToRoot is false, root only supplies the layout
    // parameters.
    return ((ChipBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_status_chip, root, attachToRoot, _bindingComponent));
  }

  @NonNull
  @Deprecated
  public static ChipBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is given, so the chip is inflated detached and has no parent layout parameters.
    return ((ChipBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_status_chip, null, false, _bindingComponent));
  }

  public static ChipBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChipBaseBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Wraps an already inflated view, which must be the root of the chip layout for the cast to
    // hold.
    return (ChipBaseBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.component_status_chip);
  }
}
