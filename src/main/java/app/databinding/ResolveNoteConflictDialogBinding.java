/*
 * Holds the keep-local button, keep-remote button and progress bar of the note conflict dialog
 * layout. It creates or attaches an instance through ViewDataBinding with
 * R.layout.dialog_fragment_resolve_note_conflict. Each short overload fills in the default binding
 * component and forwards to the fuller one, and every result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ResolveNoteConflictDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton keepLocalButton;

  @NonNull
  public final AppCompatButton keepRemoteButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * localFieldCount goes to the base class; the three views are stored as given and, being final,
   * are never replaced.
   */
  public ResolveNoteConflictDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton keepLocalButton, AppCompatButton keepRemoteButton, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keepLocalButton = keepLocalButton;
    this.keepRemoteButton = keepRemoteButton;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ResolveNoteConflictDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResolveNoteConflictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ResolveNoteConflictDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_fragment_resolve_note_conflict, null, false, bindingComponent);
  }

  @NonNull
  public static ResolveNoteConflictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params, and attachToRoot true also adds the new view under
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResolveNoteConflictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ResolveNoteConflictDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_fragment_resolve_note_conflict, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from the conflict dialog layout rather than inflating a new one.
   */
  public static ResolveNoteConflictDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the single-argument form passes the default one.
   */
  @Deprecated
  public static ResolveNoteConflictDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ResolveNoteConflictDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_fragment_resolve_note_conflict);
  }
}
