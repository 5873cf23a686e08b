/*
 * Implements ItemSortOptionBinding for a layout whose root is a MaterialCardView and which binds
 * no data. The dirty mask uses a single bit, 1, set by invalidateAll, and executeBindings only
 * clears it. setVariable returns true for any id without storing anything, and onFieldChange
 * reports no change.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.lormevio.solrodor.ui.AppResources;

public class ItemSortOptionBindingImpl extends ItemSortOptionBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * Slots 1 and 2 of the bindings array receive the item layout and radio button by id; slot 0 is
   * the root card.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(AppResources.Id.itemLayout, 1);
    sViewsWithIds.put(AppResources.Id.titleRadioButton, 2);
  }

  /**
   * The root card from slot 0, kept only here since the base type does not expose it.
   */
  @NonNull
  public final MaterialCardView itemCard;

  public long dirtyFlags = -1L;

  public ItemSortOptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the bindings array size: the root card and the two views with ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemSortOptionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (AppCompatRadioButton) bindings[2]
        );
    this.itemCard = (MaterialCardView) bindings[0];
    // The root's lookup tag is cleared once the card is stored.
    this.itemCard.setTag(null);
    setRootTag(root);
    // Requests one pass, after which hasPendingBindings reports false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view reads data, so clearing the mask is the whole pass.
      this.dirtyFlags = 0;
    }
  }
}
