/*
 * Holds typed references to the views of the activity_editor layout and offers static factories
 * that inflate that layout or wrap a view already inflated from it. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that take one. Those pass R.layout.activity_editor to ViewDataBinding, so the binding
 * class registered for that layout is created. The constructor only stores what it is given; the
 * subclass decides which mapped view fills each field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityEditorBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * A binding for the included toolbar layout rather than a plain view, so its own bindings have
   * to be driven from this one.
   */
  @NonNull
  public final ToolbarDefaultBinding toolbarBinding;

  @NonNull
  public final FrameLayout bottomBarFragment;

  @NonNull
  public final FrameLayout bottomBarLayout;

  @NonNull
  public final FrameLayout editorStyleControlsPlaceholder;

  @NonNull
  public final FrameLayout showControlsPlaceholder;

  @NonNull
  public final AppCompatButton restoreButton;

  @NonNull
  public final LinearLayout styleLayout;

  /**
   * _localFieldCount is the number of observable local fields ViewDataBinding sets up for this
   * binding.
   */
  public ActivityEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ToolbarDefaultBinding toolbarBinding,
      FrameLayout bottomBarFragment, FrameLayout bottomBarLayout,
      FrameLayout editorStyleControlsPlaceholder, FrameLayout showControlsPlaceholder,
      AppCompatButton restoreButton, LinearLayout styleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.toolbarBinding = toolbarBinding;
    this.bottomBarFragment = bottomBarFragment;
    this.bottomBarLayout = bottomBarLayout;
    this.editorStyleControlsPlaceholder = editorStyleControlsPlaceholder;
    this.showControlsPlaceholder = showControlsPlaceholder;
    this.restoreButton = restoreButton;
    this.styleLayout = styleLayout;
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated tree is returned unattached, and root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_editor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated root gets no layout parameters from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_editor, null, false, component);
  }

  public static ActivityEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_editor, because the binding class is
    // looked up by that layout id.
    return (ActivityEditorBinding)ViewDataBinding.bind(component, view, R.layout.activity_editor);
  }
}
