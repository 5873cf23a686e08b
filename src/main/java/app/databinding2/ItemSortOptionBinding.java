/*
 * Gives typed access to the item layout and title radio button of item_sort_option; unlike the
 * other binding types here it declares no bindable variable. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the item_sort_option id and bind ends in
 * ViewDataBinding.bind, passing DataBindingUtil.getDefaultComponent() when no component is given.
 * Callers receive this abstract type, which ItemSortOptionBindingImpl implements.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormevio.solrodor.ui.AppResources;

public abstract class ItemSortOptionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatRadioButton titleRadioButton;

  public ItemSortOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLayout, AppCompatRadioButton titleRadioButton) {
    // ItemSortOptionBindingImpl passes 0 here, as nothing observable is bound in this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.titleRadioButton = titleRadioButton;
  }

  @NonNull
  public static ItemSortOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSortOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSortOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the item takes root's layout parameters without being added, which
    // suits views handed to a list adapter.
    return ViewDataBinding.inflateInternal(inflater, AppResources.layout.item_sort_option, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSortOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated item gets no parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, AppResources.layout.item_sort_option, null, false, component);
  }

  public static ItemSortOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSortOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_sort_option layout.
    return (ItemSortOptionBinding)bind(component, view, AppResources.layout.item_sort_option);
  }
}
