/*
 * Binds an OAuthStateViewModel to the OAuth state screen: the message LiveData fills messageInput,
 * and the opening-reason LiveData picks the action button's label, the disconnect string for
 * UserDecision and the reauthenticate string otherwise. A mask in dirtyFlags records what changed
 * (1 message, 2 opening reason, 4 view model, 8 everything). Setters and LiveData callbacks OR
 * bits in and a rebind is requested; executeBindings takes and clears the mask under the lock and
 * updates only the views whose bits are set. Two PositionClickListener instances route clicks back
 * to onItemClick with ids 1 and 2, which call disconnect or reauthenticate on the current model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.lormevio.solrodor.model.AuthOpeningReason;
import com.lormevio.solrodor.ui.AppResources;
import app.auth.oauthstate.OAuthStateViewModel;
import app.binding.BR;
import app.databinding.listeners.PositionClickListener;

public class FragmentOauthStateBindingImpl extends FragmentOauthStateBinding implements PositionClickListener.ClickHandler {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * Maps ids of views that carry no expressions to slots 4 and 5 of the bindings array; slots 0 to
   * 3 are the tagged root, toolbar, message input and action button.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(AppResources.Id.appbarLayout, 4);
    sViewsWithIds.put(AppResources.Id.ll_ews_settings, 5);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Created once in the constructor with click id 1; it ends up on the toolbar's navigation
   * button.
   */
  @Nullable
  public final View.OnClickListener disconnectClickListener;

  /**
   * Created once in the constructor with click id 2; it ends up on the action button.
   */
  @Nullable
  public final View.OnClickListener reauthClickListener;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 8, the
   * full-rebind bit.
   */
  public long dirtyFlags = -1L;

  public FragmentOauthStateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the size of the bindings array: the root at index 0 plus the five views at indexes 1 to
    // 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FragmentOauthStateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: 0 for viewModel.message and 1 for viewModel.openingReason, matching
    // the updateLiveDataRegistration calls in executeBindings and the switch in onFieldChange.
    super(bindingComponent, root, 2
        , (AppBarLayout) bindings[4]
        , (AppCompatButton) bindings[3]
        , (TextInputEditText) bindings[2]
        , (LinearLayout) bindings[5]
        , (Toolbar) bindings[1]
        );
    // The tags that let mapBindings find these views are cleared once the views are stored in
    // fields.
    this.actionButton.setTag(null);
    this.messageInput.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.toolbar.setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // listeners
    this.disconnectClickListener = new PositionClickListener(this, 1);
    this.reauthClickListener = new PositionClickListener(this, 2);
    // Makes the first executeBindings a full pass that sets every view and attaches both
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing loses nothing, because bit 8 lies in both the 0xd and 0xe
      // masks and so runs every branch.
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A non-zero mask means a requested rebind has not run executeBindings yet.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is known here; any other id leaves the binding unchanged and
    // returns false.
    if (BR.viewModel == variableId) {
      setViewModel((OAuthStateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OAuthStateViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 4 lies in both 0xd and 0xe, so a new model rereads both the message and the opening
      // reason and re-registers both LiveData observers.
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration; returning true makes the base
    // class schedule a rebind, and unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onMessageChanged((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onOpeningReasonChanged((LiveData<AuthOpeningReason>) object, fieldId);
    }
    return false;
  }
  public final boolean onMessageChanged(MutableLiveData<String> ViewModelMessage, int fieldId) {
    // LiveData changes are reported with BR._all, so each new message value sets bit 1 and leads
    // to a rebind; any other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onOpeningReasonChanged(LiveData<AuthOpeningReason> ViewModelOpeningReason,
      int fieldId) {
    // Same rule as onMessageChanged, but it sets bit 2 so only the label branch reruns.
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the mask under the lock means bits set by changes arriving during the
    // view updates survive for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<String> ViewModelMessage = null;
    java.lang.String viewModelMessage = null;
    app.auth.oauthstate.OAuthStateViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData<com.lormevio.solrodor.model.AuthOpeningReason> ViewModelOpeningReason = null;
    com.lormevio.solrodor.model.AuthOpeningReason viewModelOpeningReason = null;
    boolean viewModelOpeningReasonUserDecision = false;
    java.lang.String viewModelOpeningReasonUserDecisionActionButtonResourcesGetStringViewModelOpeningReasonUserDecisionStringResId = null;
    int viewModelOpeningReasonUserDecisionStringResId = 0;
    android.content.res.Resources actionButtonResources = null;

    // 0xf covers bits 1, 2, 4 and 8; with none of them set, no view is touched.
    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is message, model or full pass. With a null model the registration receives null,
        // which drops the observer on any earlier message LiveData, and messageInput is later
        // cleared.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.message
                    ViewModelMessage = viewModel.getMessage();
                }
                updateLiveDataRegistration(0, ViewModelMessage);


                if (ViewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessage = ViewModelMessage.getValue();
                }
        }
        // 0xe is opening reason, model or full pass; registering slot 1 routes later reason
        // changes to onOpeningReasonChanged.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.openingReason
                    ViewModelOpeningReason = viewModel.getOpeningReason();
                }
                updateLiveDataRegistration(1, ViewModelOpeningReason);


                if (ViewModelOpeningReason != null) {
                    // read viewModel.openingReason.getValue()
                    viewModelOpeningReason = ViewModelOpeningReason.getValue();
                }
                // read (viewModel.openingReason.getValue()) == (com.lormevio.solrodor.model.AuthOpeningReason.UserDecision)
                viewModelOpeningReasonUserDecision = (viewModelOpeningReason) == (com.lormevio.solrodor.model.AuthOpeningReason.UserDecision);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelOpeningReasonUserDecision) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // pick the button label for the opening reason
                viewModelOpeningReasonUserDecisionStringResId = ((viewModelOpeningReasonUserDecision) ? (com.lormevio.solrodor.ui.AppResources.string.disconnect) : (com.lormevio.solrodor.ui.AppResources.string.reauthenticate));


                // read actionButton.getResources()
                actionButtonResources = actionButton.getResources();
                // Example: a null model or a null reason value compares unequal to UserDecision,
                // so the button falls back to the reauthenticate string.
                viewModelOpeningReasonUserDecisionActionButtonResourcesGetStringViewModelOpeningReasonUserDecisionStringResId = actionButtonResources.getString((viewModelOpeningReasonUserDecisionStringResId));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x8L) != 0) {

        // Listeners are attached only on a full pass (bit 8), which invalidateAll sets;
        // setViewModel does not reattach them.
        this.actionButton.setOnClickListener(this.reauthClickListener);
        // The toolbar navigation click goes through id 1 to disconnect, while the action button
        // goes through id 2 to reauthenticate.
        app.binding.adapter.ToolbarBindings.setNavigationOnClickListener(this.toolbar, this.disconnectClickListener);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // Uses the same 0xe mask as the block that computed the label, so the string set here was
        // computed in this pass.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelOpeningReasonUserDecisionActionButtonResourcesGetStringViewModelOpeningReasonUserDecisionStringResId);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageInput, viewModelMessage);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, View view) {
    // localize variables for thread safety
    // bindingImpl != null
    boolean bindingImpl_javaLangObjectNull = false;
    // bindingImpl
    app.auth.oauthstate.OAuthStateViewModel bindingImpl = this.viewModel;



    // position is the id given to each PositionClickListener: 1 calls disconnect, 2 calls
    // reauthenticate, any other value does nothing.
    switch(position) {
        case 1: {

            // The model is copied once and checked for null, so a click before a model is set, or
            // after it is set to null, is ignored.
            bindingImpl_javaLangObjectNull = (bindingImpl) != (null);
            if (bindingImpl_javaLangObjectNull) {




                bindingImpl.disconnect();
            }
            break;
        }
        case 2: {

            bindingImpl_javaLangObjectNull = (bindingImpl) != (null);
            if (bindingImpl_javaLangObjectNull) {




                bindingImpl.reauthenticate();
            }
            break;
        }
    }
  }
}
