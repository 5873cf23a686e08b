/*
 * Holds the task edit screen's views (an app bar, six list tiles, a title input, an error text and
 * a toolbar) plus a bindable TaskEditViewModel, and offers static inflate and bind entry points
 * for the fragment_task_edit layout. Binding logic and setViewModel come from a concrete subclass;
 * getViewModel returns whatever was last stored in the field. Overloads without a component fill
 * in DataBindingUtil's default, and the deprecated ones pass the component straight to the
 * library's inflateInternal or bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.ui.R;
import com.lormevio.solrodor.ui.widget.listtile.ListTile;

import app.taskedit.TaskEditViewModel;

public abstract class FragmentTaskEditBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ListTile reminderTile;

  @NonNull
  public final ListTile repeatTile;

  @NonNull
  public final ListTile priorityTile;

  @NonNull
  public final ListTile locationTile;

  @NonNull
  public final ListTile notesTile;

  @NonNull
  public final ListTile folderTile;

  @NonNull
  public final AppCompatEditText titleInput;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  public TaskEditViewModel viewModel;

  /**
   * Views arrive already located by the subclass's layout mapping; the constructor only stores
   * them, and _localFieldCount goes to the base class as the number of observable slots.
   */
  public FragmentTaskEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ListTile reminderTile, ListTile repeatTile, ListTile priorityTile,
      ListTile locationTile, ListTile notesTile, ListTile folderTile, AppCompatEditText titleInput,
      AppCompatTextView errorText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.reminderTile = reminderTile;
    this.repeatTile = repeatTile;
    this.priorityTile = priorityTile;
    this.locationTile = locationTile;
    this.notesTile = notesTile;
    this.folderTile = folderTile;
    this.titleInput = titleInput;
    this.errorText = errorText;
    this.toolbar = toolbar;
  }

  /**
   * Left to the concrete binding, which decides how a model change is recorded and rebound.
   */
  public abstract void setViewModel(@Nullable TaskEditViewModel viewModel);

  @Nullable
  public TaskEditViewModel getViewModel() {
    // Returns null until a model has been set.
    return viewModel;
  }

  @NonNull
  public static FragmentTaskEditBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTaskEditBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskEditBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_task_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTaskEditBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_task_edit, null, false, component);
  }

  public static FragmentTaskEditBinding bindView(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskEditBinding bindView(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type.
    return (FragmentTaskEditBinding)bind(component, view, R.layout.fragment_task_edit);
  }
}
