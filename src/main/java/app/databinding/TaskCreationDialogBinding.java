/*
 * Holds the FrameLayout container and the edit text of the task creation dialog layout, together
 * with a bindable TaskCreationViewModel slot. It creates or attaches instances through
 * ViewDataBinding with R.layout.dialog_fragment_task_creation. Short overloads add the default
 * binding component and forward, and every result is cast to this type. A subclass implements
 * setViewModel, and getViewModel returns mViewModel as it stands.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;

import app.taskcreation.TaskCreationViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TaskCreationDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatEditText editText;

  /**
   * Null until setViewModel assigns a model; read by getViewModel and by subclass code at bind and
   * click time.
   */
  @Bindable
  public TaskCreationViewModel mViewModel;

  /**
   * Stores the two views as given; localFieldCount tells the base class how many observable slots
   * the subclass may register.
   */
  public TaskCreationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppCompatEditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.editText = editText;
  }

  public abstract void setViewModel(@Nullable TaskCreationViewModel viewModel);

  @Nullable
  public TaskCreationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TaskCreationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskCreationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (TaskCreationDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_fragment_task_creation, null, false, bindingComponent);
  }

  @NonNull
  public static TaskCreationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root, the layout params come from it, and attachToRoot true also adds the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskCreationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TaskCreationDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_fragment_task_creation, root, attachToRoot, bindingComponent);
  }

  /**
   * Attaches to a view already inflated from the task creation layout instead of inflating a new
   * one.
   */
  public static TaskCreationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskCreationDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (TaskCreationDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_fragment_task_creation);
  }
}
