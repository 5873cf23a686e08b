/*
 * Declares the typed binding for the navigation host frame layout. It exposes no view fields. Each
 * factory either inflates R.layout.nav_host_fragment or wraps an inflated view through
 * ViewDataBinding, then casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for R.layout.nav_host_fragment, the activity frame that holds the navigation host.
 */
public abstract class NavHostFragmentBinding extends ViewDataBinding {
  public NavHostFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates with the default component. With attachToRoot true, the frame is added to root during
   * inflation.
   */
  @NonNull
  public static NavHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavHostFragmentBinding>inflateInternal(inflater, R.layout.nav_host_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the XML root's layout params are not applied
   * against any container.
   */
  @NonNull
  public static NavHostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NavHostFragmentBinding>inflateInternal(inflater, R.layout.nav_host_fragment, null, false, component);
  }

  /**
   * Expects the root of an inflated nav_host_fragment layout. The cast relies on the binding found
   * for that view being of this type.
   */
  public static NavHostFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavHostFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (NavHostFragmentBinding)bind(component, view, R.layout.nav_host_fragment);
  }
}
