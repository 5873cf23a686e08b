/*
 * Holds the app bar, toolbar, scroll view and custom description edit text of the task description
 * edit dialog layout. It creates or attaches an instance through ViewDataBinding with
 * R.layout.dialog_fragment_task_description_edit. The shorter inflate and bind overloads add the
 * default binding component and forward to the fuller ones, and every result is cast to this type.
 * No bindable variable is declared, so callers work with the view fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sytevel.richtexteditor.editor.CustomScrollView;
import com.lormevio.solrodor.view.MyCustomEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TaskDescriptionEditDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MyCustomEditText descriptionEditText;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the four views as given; the caller decides which found view fills each parameter, and
   * localFieldCount goes to the base class.
   */
  public TaskDescriptionEditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, MyCustomEditText descriptionEditText, CustomScrollView scrollView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.descriptionEditText = descriptionEditText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TaskDescriptionEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, the same as passing null and false to the
    // three-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskDescriptionEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (TaskDescriptionEditDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_fragment_task_description_edit, null, false, bindingComponent);
  }

  @NonNull
  public static TaskDescriptionEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root provides layout params, and attachToRoot true also adds the view under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskDescriptionEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TaskDescriptionEditDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_fragment_task_description_edit, root, attachToRoot, bindingComponent);
  }

  /**
   * Attaches to a view already inflated from the description edit layout rather than inflating a
   * new one.
   */
  public static TaskDescriptionEditDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets an explicit binding component replace the default one.
   */
  @Deprecated
  public static TaskDescriptionEditDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (TaskDescriptionEditDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_fragment_task_description_edit);
  }
}
