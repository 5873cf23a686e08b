/*
 * Binds a layout of a root FrameLayout and a title text view that has no variables and no observed
 * values, so its only work is to keep the dirty flag that reports a pending bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lormevio.solrodor.ui.R;

public class TitleItemBinding extends ItemSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The title view takes index 1 of the two-entry bindings array handed to the superclass; index
    // 0 is the root.
    sViewsWithIds.put(R.id.titleTextView, 1);
  }

  // views
  @NonNull
  public final FrameLayout rootLayout;

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions to apply, so a pass only clears the flag, after which hasPendingBindings
      // returns false.
      mDirtyFlags = 0l;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;

  public TitleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields, since this layout registers no LiveData or observable values.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 so one pass runs before hasPendingBindings reports nothing pending.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
