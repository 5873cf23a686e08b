/*
 * Data binding class for the blocker_ui layout that exposes its ErrorState view as blockedState.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with R.layout.blocker_ui, and the
 * default binding component is filled in when the caller passes none. bind attaches to a view that
 * is already inflated instead of inflating a new one.
 */
package com.vmware.ws1.wha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.ui.patterns.ErrorState;
import com.vmware.ws1.wha.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BlockerUiBinding extends ViewDataBinding {
  @NonNull
  public final ErrorState blockedState;

  public BlockerUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorState blockedState) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass constructor supplies this value from slot 1 of the mapped view bindings.
    this.blockedState = blockedState;
  }

  @NonNull
  public static BlockerUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockerUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.blocker_ui, root, attachToRoot, component);
  }

  @NonNull
  public static BlockerUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockerUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, this inflates with a null root and attachToRoot set to false, so the
    // caller must add the returned root view to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.blocker_ui, null, false, component);
  }

  public static BlockerUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlockerUiBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlockerUiBinding)bind(component, view, R.layout.blocker_ui);
  }
}
