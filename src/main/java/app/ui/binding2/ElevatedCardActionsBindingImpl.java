/*
 * Concrete binding for card_actions_elevated that nests a CardActionsBinding for the included
 * card_actions layout. It reads the actions model from the bound card, hands it to that inner
 * binding, and hides the CardView when there is no actions model. Slot 0 observes the card and
 * slot 1 observes the actions model. The dirtyFlags bits 0x1, 0x2 and 0x4 mark a new or fully
 * changed card, a fully changed actions model and a full invalidation. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also reach the inner binding, and executeBindings
 * runs the inner pass after its own.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanrilor.pelmetra.core.R;

import app.buildinfo2.BR;
import app.card.BaseCard;
import app.cards.InfoCard;
import cardactions.CardActionsViewModel;

public class ElevatedCardActionsBindingImpl extends ElevatedCardActionsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Three view slots are tracked; the include entry marks the view in slot 1 as the container of
    // the card_actions layout and puts that layout's binding in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(1, 
            new String[] {"card_actions"},
            new int[] {2},
            new int[] {R.layout.card_actions});
    sViewsWithIds = null;
  }
  @NonNull
  public final LinearLayout rootLayout;
  /**
   * Taken from bindings[2] and used below without null checks, so the include must always be
   * present in the layout.
   */
  @Nullable
  public final CardActionsBinding cardActions;
  public long dirtyFlags = -1L;

  public ElevatedCardActionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 3 slots: 0 the CardView, 1 the root layout, 2 the included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ElevatedCardActionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: 0 for the card and 1 for its actions model.
    super(bindingComponent, root, 2
        , (CardView) bindings[0]
        );
    this.cardView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.cardActions = (CardActionsBinding) bindings[2];
    // Registers the inner binding as a child of this one.
    setContainedBinding(this.cardActions);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    // Invalidates the inner binding too, so both rebind fully.
    cardActions.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the inner binding counts as pending here as well.
    if (cardActions.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((InfoCard) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the inner binding the same lifecycle owner as this one.
    cardActions.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable InfoCard ViewModel) {
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((InfoCard) object, fieldId);
      case 1 :
        return onChangeCardActions((CardActionsViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModel(InfoCard ViewModel, int fieldId) {
    // Only a full-change notice on the card marks it dirty; any single-property change returns
    // false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeCardActions(CardActionsViewModel CardActions, int fieldId) {
    // Reached through slot 1, which executeBindings points at the current actions model.
    if (fieldId == BR._all) {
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
      // Copies and zeroes the mask in one locked step, so changes that arrive mid-pass are kept.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read as BaseCard, which is the type that getActionsModel is called on.
    BaseCard viewModel = mViewModel;
    CardActionsViewModel cardActionsViewModel = null;
    boolean viewModelActionsModelIsNull = false;
    int viewModelActionsModelIsNullViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.actionsModel
                        cardActionsViewModel = viewModel.getActionsModel();
                    }
                // Points slot 1 at the current actions model on every pass, so a replaced or
                // removed model stops being observed.
                updateRegistration(1, cardActionsViewModel);


                // read viewModel.actionsModel == null
                viewModelActionsModelIsNull = cardActionsViewModel == null;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelActionsModelIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // the card is hidden when there is no actions model
                viewModelActionsModelIsNullViewGONEViewVISIBLE = ((viewModelActionsModelIsNull) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.cardView.setVisibility(viewModelActionsModelIsNullViewGONEViewVISIBLE);
        // The inner binding gets the same value, null included, so it rebinds together with the
        // visibility change.
        this.cardActions.setViewModel(cardActionsViewModel);
    }
    // Runs the inner binding's pending work now, after its model was set above, so both layouts
    // show the same state when this pass returns.
    executeBindingsOn(cardActions);
  }
}
