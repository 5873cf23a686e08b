/*
 * Binds a layout with an app bar, a toolbar, a name edit field and an action button to a
 * TemplateViewModel, and wires the button's click to the model's useTemplate. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those flags under the lock and installs or removes the click listener. The listener
 * object is created once and reused with each new model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import app.di.screens.TemplateViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.lanrilor.notebook.R;
import com.lormevio.solrodor.view.MyCustomEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds fragment_template_view: the action button calls the view model's useTemplate.
 */
public class NoteEditorBindingImpl extends TemplateViewBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.notebookNameEdit, 3);
  }

  @NonNull
  public final LinearLayout mboundView0;

  @Nullable
  public OnClickListenerImpl mViewModelUseTemplateAndroidViewViewOnClickListener;

  // Bit 0x1 is the viewModel, bit 0x2 a full rebind.
  public long mDirtyFlags = -1;

  public NoteEditorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for an array of 5. Slot 0 is the root LinearLayout, slots 1 to 3 are the views listed
    // in sViewsWithIds, and slot 4 is the action button, which is located by its binding tag
    // because it has no id entry.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public NoteEditorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (MyCustomEditText) bindings[3]
        , (Toolbar) bindings[2]
        , (AppCompatButton) bindings[4]
        );
    // Once mapped, the button's and the root's tags are cleared so they are not matched again.
    this.actionButton.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x2. executeBindings tests the mask 0x3, so either a full invalidate or a
      // new view model leads to the listener being set again.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // An object that is not a TemplateViewModel throws ClassCastException here. Any id other
      // than BR.viewModel returns false, telling the caller the variable is not used by this
      // layout.
      setViewModel((TemplateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TemplateViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Marks only the view model bit. The listener itself changes later, when executeBindings
      // runs.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed while the lock is held. A setViewModel that arrives during
      // the rest of this method therefore marks a new rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TemplateViewModel viewModel = mViewModel;
    View.OnClickListener viewModelUseTemplateAndroidViewViewOnClickListener = null;

    // With a null view model the listener stays null, and the setter below then clears any click
    // handler left from an earlier model.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel::useTemplate
        viewModelUseTemplateAndroidViewViewOnClickListener = (((mViewModelUseTemplateAndroidViewViewOnClickListener == null)
            ? (mViewModelUseTemplateAndroidViewViewOnClickListener = new OnClickListenerImpl())
            : mViewModelUseTemplateAndroidViewViewOnClickListener).setValue(viewModel));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.actionButton.setOnClickListener(viewModelUseTemplateAndroidViewViewOnClickListener);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    public TemplateViewModel value;

    public OnClickListenerImpl setValue(TemplateViewModel value) {
      this.value = value;
      // Returns null for a null model, so no listener that would call useTemplate on null gets
      // installed. Otherwise it returns this same listener, now holding the new model.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.useTemplate();
    }
  }
}
