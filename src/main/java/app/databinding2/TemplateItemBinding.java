/*
 * Declares the content layout, two text views and divider of the item_template layout. It offers
 * static factories to inflate that layout or wrap an existing view. The short factories add
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * fixed layout id to ViewDataBinding. A subclass finds the views and passes them to the
 * constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.solrodor.ui.AppResources;

public abstract class TemplateItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView contextTextView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleTextView;

  @NonNull
  public final android.view.View divider;

  /**
   * The subclass supplies the views already found and cast. _localFieldCount is zero in
   * TemplateItemBindingImpl because the item observes nothing.
   */
  public TemplateItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout contentLayout
      , androidx.appcompat.widget.AppCompatTextView contextTextView
      , androidx.appcompat.widget.AppCompatTextView titleTextView
      , android.view.View divider
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.contextTextView = contextTextView;
    this.titleTextView = titleTextView;
    this.divider = divider;
  }
  // 提供的全部三种inflater创建Bindind的方式.
  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root. With false, root only supplies layout parameters,
    // which is the usual choice when another component attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TemplateItemBinding bind(@NonNull View view) {
    // Wraps an already inflated item_template root instead of inflating a new one. The result
    // carries no @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  //==================================================下面是实现
  @Deprecated
  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TemplateItemBinding>inflateInternal(inflater, AppResources.layout.item_template
      , root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached view whose root layout_ attributes are not resolved
    // against a parent.
    return ViewDataBinding.<TemplateItemBinding>inflateInternal(inflater, AppResources.layout.item_template
      , null, false, component);
  }

  @Deprecated
  public static TemplateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast, so the layout id must map to a subclass of this type.
    return (TemplateItemBinding)bind(component, view, AppResources.layout.item_template);
  }
}
