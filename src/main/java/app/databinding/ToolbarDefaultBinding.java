/*
 * Declares the typed binding for the default toolbar layout, whose root view is the toolbar itself
 * and is exposed as the toolbar field. Each static factory either inflates
 * R.layout.toolbar_default through ViewDataBinding or wraps an inflated view and casts the binding
 * it finds to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for R.layout.toolbar_default, whose root is the toolbar itself.
 */
public abstract class ToolbarDefaultBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from slot 0 of the mapped views, which is the layout
   * root. It is therefore the same object as the binding's root view.
   */
  @NonNull
  public final Toolbar toolbar;

  public ToolbarDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  /**
   * Uses the default component. attachToRoot true adds the toolbar to root as it is inflated.
   */
  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarDefaultBinding>inflateInternal(inflater, R.layout.toolbar_default, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the toolbar's XML layout params wait for whatever container later
   * receives it.
   */
  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarDefaultBinding>inflateInternal(inflater, R.layout.toolbar_default, null, false, component);
  }

  /**
   * The view passed must be a toolbar inflated from toolbar_default. The binding found for it is
   * cast to this type.
   */
  public static ToolbarDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarDefaultBinding)bind(component, view, R.layout.toolbar_default);
  }
}
