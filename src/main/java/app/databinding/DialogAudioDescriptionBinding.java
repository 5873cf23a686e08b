/*
 * Holds typed references to the app bar, toolbar, title text and CutCopyEditText of the
 * dialog_audio_description layout, and offers static factories that inflate that layout or wrap a
 * view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which pass
 * R.layout.dialog_audio_description to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sytevel.richtexteditor.editor.CutCopyEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogAudioDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CutCopyEditText editText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the given views as they are; nothing here checks them against the layout.
   */
  public DialogAudioDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, CutCopyEditText editText,
      AppCompatTextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.editText = editText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static DialogAudioDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAudioDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated tree is returned without being added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_description, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAudioDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAudioDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent view and without attaching the result.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_description, null, false, component);
  }

  public static DialogAudioDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAudioDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from dialog_audio_description, the layout id used
    // to find the binding class.
    return (DialogAudioDescriptionBinding)ViewDataBinding.bind(component, view, R.layout.dialog_audio_description);
  }
}
