/*
 * Concrete binding for card_actions: it copies the inflated views into fields, observes the
 * CardActionsViewModel, and gives each of the three buttons the model's action list and default
 * delegate. Changes are kept in the dirtyFlags bit mask: setViewModel sets 0x1, an actionList
 * change sets 0x2, and invalidateAll sets 0x4. Each of these then calls requestRebind to schedule
 * executeBindings. That method takes the mask and clears it under the lock, then rebinds all three
 * buttons when any of the three bits is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.buildinfo2.BR;
import app.pelmetra.ui.CardBindingsKt;
import branding2.VisionBrandingData;
import cardactions.CardActionModel;
import cardactions.CardActionsViewModel;

import com.lanrilor.pelmetra.ui.components.progressButton.ProgressButton;

import java.util.List;

public class CardActionsBindingImpl extends CardActionsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Starts as all ones, so any check before the constructor finishes reports pending work;
   * invalidateAll then sets it to 0x4.
   */
  public long dirtyFlags = -1L;

  public CardActionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 4 slots: 0 holds the root layout, and 1 to 3 hold the secondary, primary
    // and bottom-sheet buttons, which the next constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public CardActionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 gives one observable slot, slot 0, which holds the view model.
    super(bindingComponent, root, 1
        , (ProgressButton) bindings[3]
        , (ProgressButton) bindings[2]
        , (ProgressButton) bindings[1]
        );
    // Clears the tags the layout used to locate these views during mapping.
    this.bottomSheetButton.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the mask instead of OR-ing into it, so any earlier bits collapse into the single
        // rebind-all bit.
        dirtyFlags = 0x4L;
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
    if (BR.cardActionsViewModel == variableId) {
      setViewModel((CardActionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CardActionsViewModel ViewModel) {
    // Moves observable slot 0 to the new model, so its property changes arrive at onFieldChange; a
    // null model leaves nothing observed.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that its cardActionsViewModel variable changed.
    notifyPropertyChanged(BR.cardActionsViewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((CardActionsViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModel(CardActionsViewModel ViewModel, int fieldId) {
    // BR._all means any property may have changed, so it is treated like a new model.
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    // Any other property, defaultDelegate included, returns false and leaves the mask alone, so a
    // change to it alone does not cause a rebind.
    if (fieldId == BR.actionList) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the mask in one locked step keeps any change that arrives during this
      // pass for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    List<CardActionModel> viewModelActionList = null;
    VisionBrandingData viewModelDefaultDelegate = null;

    CardActionsViewModel viewModel = mViewModel;

    // Mask 0x7 covers all three bits, so any change reads both values again; with a null model
    // both stay null and are still passed on.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.actionList
                    viewModelActionList = viewModel.getActionList();
                    // read viewModel.defaultDelegate
                    viewModelDefaultDelegate = viewModel.getDefaultDelegate();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // All three buttons get the same list, delegate and model and differ only in the
        // CardActionType passed to setActions.
        CardBindingsKt.setActions(this.bottomSheetButton, com.lanrilor.pelmetra.ui.components.cardactions.CardActionType.BOTTOM_SHEET, viewModelActionList, viewModelDefaultDelegate, viewModel);
        CardBindingsKt.setActions(this.primaryButton, com.lanrilor.pelmetra.ui.components.cardactions.CardActionType.PRIMARY_ACTION, viewModelActionList, viewModelDefaultDelegate, viewModel);
        CardBindingsKt.setActions(this.secondaryButton, com.lanrilor.pelmetra.ui.components.cardactions.CardActionType.SECONDARY_ACTION, viewModelActionList, viewModelDefaultDelegate, viewModel);
    }
  }
}
