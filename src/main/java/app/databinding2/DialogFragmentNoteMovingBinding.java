/*
 * Declares the views and entry points for the note-moving dialog layout: an app bar, a list and a
 * toolbar, plus a bindable NotebookSelectionViewModel. A concrete subclass supplies setViewModel
 * and the binding logic. Each inflateLayout and bindView overload ends in the library's
 * inflateInternal or bind with this layout's resource id, using the default binding component when
 * none is given.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.ui.R;

import app.viewmodel.note.NotebookSelectionViewModel;

public abstract class DialogFragmentNoteMovingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  public NotebookSelectionViewModel viewModel;

  /**
   * The views arrive already located by the subclass's layout mapping; _localFieldCount is the
   * number of observable slots that subclass tracks.
   */
  public DialogFragmentNoteMovingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * FolderListBinding implements this by storing the model in viewModel, setting its dirty bit and
   * requesting a rebind.
   */
  public abstract void setViewModel(@Nullable NotebookSelectionViewModel viewModel);

  @Nullable
  public NotebookSelectionViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogFragmentNoteMovingBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, which inflates with no parent and attachToRoot false.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentNoteMovingBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentNoteMovingBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters and, when attachToRoot is true, receives the inflated
    // view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_note_moving, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentNoteMovingBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_note_moving, null, false, component);
  }

  public static DialogFragmentNoteMovingBinding bindView(@NonNull View view) {
    // Wraps an already inflated hierarchy instead of inflating a new one.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentNoteMovingBinding bindView(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentNoteMovingBinding)bind(component, view, R.layout.dialog_fragment_note_moving);
  }
}
