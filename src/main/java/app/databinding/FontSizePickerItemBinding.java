/*
 * Declares the typed binding for the font size row layout: one radio button field, plus static
 * factories that either inflate the layout or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.item_font_size_picker, and
 * FontSizePickerItemBindingImpl fills radioButton through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.RadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for R.layout.item_font_size_picker, one row of the font size list.
 */
public abstract class FontSizePickerItemBinding extends ViewDataBinding {
  /**
   * Final and non-null. It is set once in the constructor from the mapped view array, so callers
   * can read it as soon as inflate or bind returns.
   */
  @NonNull
  public final RadioButton radioButton;

  public FontSizePickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true, LayoutInflater adds the row
   * to root during inflation.
   */
  @NonNull
  public static FontSizePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FontSizePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FontSizePickerItemBinding>inflateInternal(inflater, R.layout.item_font_size_picker, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row's XML layout params are not resolved against any container
   * until something adds it.
   */
  @NonNull
  public static FontSizePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FontSizePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FontSizePickerItemBinding>inflateInternal(inflater, R.layout.item_font_size_picker, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_font_size_picker layout. The cast assumes the
   * binding found for that view is of this type.
   */
  public static FontSizePickerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FontSizePickerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FontSizePickerItemBinding)bind(component, view, R.layout.item_font_size_picker);
  }
}
