/*
 * Concrete binding for the font size row. It maps the root and the radio button out of the
 * inflated views, and because the layout has no variables or expressions, a rebind only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.RadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The root row and its radio button are mapped. There are no variables.
 */
public class FontSizePickerItemBindingImpl extends FontSizePickerItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The radio button is found by id and lands at slot 1 of the array that mapBindings returns.
    // Slot 0 is the root, which is why the constructor asks mapBindings for an array of size 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.radioButton, 1);
  }

  /**
   * Starts at -1 with all bits set, so hasPendingBindings reports true until the first
   * executeBindings runs.
   */
  public long mDirtyFlags = -1;

  public FontSizePickerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public FontSizePickerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RadioButton) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    // mapBindings has already used the root's layout tag, and the line above clears it. setRootTag
    // then records this binding on the root, so later lookups from the view return this object.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing is bound here. The method only zeroes mDirtyFlags under the same lock that
   * invalidateAll takes.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
