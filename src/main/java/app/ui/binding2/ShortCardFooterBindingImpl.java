/*
 * Binds a ShortCardModel into the short card footer. The attachment and comment counts fill two
 * label-and-icon pairs that are hidden at zero, and the model's relative time goes to footerText.
 * Interactivity sets the root alpha, and whether an actions model is present picks the root
 * margin. The same model is also handed to the included card labels binding. Setters, observer
 * callbacks and invalidateAll only OR bits into mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits and recomputes only the values whose mask they hit. Observed
 * sources use three registration slots: 0 for the card model, 1 for the card labels binding and 2
 * for the actions model.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cardactions.CardActionsViewModel;
import com.lanrilor.pelmetra.core.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingadapters.ViewBindingAdapters;
import app.buildinfo2.BR;
import app.shortcard.ShortCardModel;

public class ShortCardFooterBindingImpl extends ShortCardFooterBinding {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @androidx.annotation.Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // There are seven binding slots. The include inside the root (slot 0) is the card_labels
        // layout and lands in slot 6. viewsWithIds is null, so the views are located by their
        // binding tags.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[]{"card_labels"}, new int[]{6}, new int[]{R.layout.card_labels});
        viewsWithIds = null;
    }
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    public ShortCardFooterBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    public ShortCardFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is footerText, slots 2 and 3 are the attachment icon and label, slots 4 and 5 are
        // the comment icon and label, and slot 6 is the card labels binding. The 3 is the number
        // of observable slots.
        super(bindingComponent, root, 3
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (CardLabelsBinding) bindings[6]
            , (TextView) bindings[1]
            );
        // Binding tags are cleared once the views have been captured.
        this.primaryLabel.setTag(null);
        this.primaryIcon.setTag(null);
        this.secondaryLabel.setTag(null);
        this.secondaryIcon.setTag(null);
        // Registers cardLabels as contained in this binding, so it is rebound together with this
        // one through executeBindingsOn.
        setContainedBinding(this.cardLabels);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask in executeBindings, so everything is recomputed.
                // The included binding is invalidated too, so both redraw.
                mDirtyFlags = 0x20L;
        }
        cardLabels.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (cardLabels.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // The layout variable is named viewModel but maps to the card model. Any other id returns
        // false and changes nothing, and an object of another type fails the cast.
        if (BR.viewModel == variableId) {
            setCardViewModel((ShortCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setCardViewModel(@androidx.annotation.Nullable ShortCardModel CardViewModel) {
        // Registers the new model in slot 0 so its property changes arrive through onFieldChange.
        // This happens before the field and bit 0x1 are set.
        updateRegistration(0, CardViewModel);
        this.mCardViewModel = CardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so observers inside the included layout use the same lifecycle
        // owner.
        this.cardLabels.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot. An unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onCardViewModelChanged((ShortCardModel) object, fieldId);
            case 1 :
                return onCardLabelsChanged((CardLabelsBinding) object, fieldId);
            case 2 :
                return onTextModelChanged((CardActionsViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onCardViewModelChanged(ShortCardModel CardViewModel, int fieldId) {
        // BR.all sets 0x1, which redoes everything derived from the model. A single
        // attachmentsCount or commentsCount change sets only 0x8 or 0x10. A true result asks for a
        // rebind; any other field id returns false.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.attachmentsCount) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.commentsCount) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCardLabelsChanged(CardLabelsBinding CardLabels, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTextModelChanged(CardActionsViewModel TextModel, int fieldId) {
        // Any change to the actions model sets 0x4, which only the margin mask 0x25 reads.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are snapshotted and cleared under the lock. The branch bits ORed in below live
            // only in this local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null. Both counts are 0, so both pairs are GONE
        // and the card labels stay VISIBLE. The footer text is null and alpha is 0.5. The margin
        // is small_margin because the actions model is null too.
        boolean viewModelHasNoLabel = false;
        int viewModelCommentsCount = 0;
        int viewModelAttachmentsCount = 0;
        java.lang.String integerToStringViewModelAttachmentsCount = null;
        java.lang.String integerToStringViewModelCommentsCount = null;
        boolean viewModelAttachmentsCountInt0 = false;
        boolean viewModelCommentsCountInt0 = false;
        int viewModelAttachmentsCountInt0ViewGONEViewVISIBLE = 0;
        int viewModelCommentsCountInt0ViewGONEViewVISIBLE = 0;
        int viewModelHasNoLabelViewGONEViewVISIBLE = 0;
        ShortCardModel viewModel = this.mCardViewModel;
        float rootLayoutAndroidDimenSmallMarginRootLayoutAndroidDimenNoMarginFloat = 0f;
        float viewModelIsInteractiveJavaLangFloat1Float05 = 0f;
        boolean viewModelIsInteractive = false;
        CardActionsViewModel textModel = null;
        boolean textModelJavaLangObjectNull = false;
        java.lang.String viewModelFooterText = null;

        // 0x3d is the union of the bits that feed a computed value: 0x1, 0x4, 0x8, 0x10 and 0x20.
        if ((dirtyFlags & 0x3dL) != 0) {


            // Mask 0x21 means a new model or invalidateAll. The counts and hasNoLabel are read
            // together because the labels, the icons and the card labels visibility all come from
            // them.
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.attachmentsCount
                    viewModelAttachmentsCount = viewModel.getAttachmentsCount();
                    // read viewModel.commentsCount
                    viewModelCommentsCount = viewModel.getCommentsCount();
                    // read viewModel.hasNoLabel()
                    viewModelHasNoLabel = viewModel.hasNoLabel();
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(viewModelHasNoLabel) {
                            // Branch bits record which side of each ternary was taken, as listed
                            // in the flag mapping.
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read viewModel.attachmentsCount == 0
                    viewModelAttachmentsCountInt0 = (viewModelAttachmentsCount) == (0);
                    // read Integer.toString(viewModel.attachmentsCount)
                    integerToStringViewModelAttachmentsCount = java.lang.Integer.toString(viewModelAttachmentsCount);
                    // read viewModel.commentsCount == 0
                    viewModelCommentsCountInt0 = (viewModelCommentsCount) == (0);
                    // read Integer.toString(viewModel.commentsCount)
                    integerToStringViewModelCommentsCount = java.lang.Integer.toString(viewModelCommentsCount);
                    // read viewModel.hasNoLabel() ? View.GONE : View.VISIBLE
                    viewModelHasNoLabelViewGONEViewVISIBLE = (viewModelHasNoLabel) ? View.GONE : View.VISIBLE;
                if((dirtyFlags & 0x21L) != 0) {
                    if(viewModelAttachmentsCountInt0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(viewModelCommentsCountInt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read viewModel.attachmentsCount == 0 ? View.GONE : View.VISIBLE
                    viewModelAttachmentsCountInt0ViewGONEViewVISIBLE = (viewModelAttachmentsCountInt0) ? View.GONE : View.VISIBLE;
                    // read viewModel.commentsCount == 0 ? View.GONE : View.VISIBLE
                    viewModelCommentsCountInt0ViewGONEViewVISIBLE = (viewModelCommentsCountInt0) ? View.GONE : View.VISIBLE;
            }
            // Mask 0x31 covers a new model, a commentsCount change or invalidateAll. The footer
            // text comes from getRelativeTime.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.footerText
                    viewModelFooterText = viewModel.getRelativeTime();
                }
            }
            // Mask 0x29 covers a new model, an attachmentsCount change or invalidateAll.
            // Interactive cards get alpha 1 and others get 0.5.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isInteractive()
                    viewModelIsInteractive = viewModel.isInteractive();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelIsInteractive) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.isInteractive() ? 1f : 0.5f
                    viewModelIsInteractiveJavaLangFloat1Float05 = (viewModelIsInteractive) ? 1f : 0.5f;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.actionsModel
                        textModel = viewModel.getActionsModel();
                    }
                    // Re-registers slot 2 on the current actions model, so its changes set 0x4
                    // through onTextModelChanged.
                    updateRegistration(2, textModel);
                    // read viewModel.actionsModel == null
                    textModelJavaLangObjectNull = (textModel) == (null);
                // A null actions model selects R.dimen.small_margin and a present one selects
                // R.dimen.no_margin. The choice is resolved to a pixel float from the root's
                // resources.
                if((dirtyFlags & 0x25L) != 0) {
                    if(textModelJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.actionsModel == null ? @dimen/small_margin : @dimen/no_margin
                    rootLayoutAndroidDimenSmallMarginRootLayoutAndroidDimenNoMarginFloat = rootLayout.getResources().getDimension(textModelJavaLangObjectNull ? R.dimen.small_margin : R.dimen.no_margin);
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // View.setAlpha exists only from API 11, hence the check.
            if(getBuildSdkInt() >= 11) {
                rootLayout.setAlpha(viewModelIsInteractiveJavaLangFloat1Float05);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelFooterText);
        }
        // For example, attachmentsCount 3 and commentsCount 0 show "3" with its icon. The comment
        // label and icon are GONE, though the label text is still set to "0".
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.primaryLabel, integerToStringViewModelAttachmentsCount);
            this.primaryLabel.setVisibility(viewModelAttachmentsCountInt0ViewGONEViewVISIBLE);
            this.primaryIcon.setVisibility(viewModelAttachmentsCountInt0ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.secondaryLabel, integerToStringViewModelCommentsCount);
            this.secondaryLabel.setVisibility(viewModelCommentsCountInt0ViewGONEViewVISIBLE);
            this.secondaryIcon.setVisibility(viewModelCommentsCountInt0ViewGONEViewVISIBLE);
            this.cardLabels.getRoot().setVisibility(viewModelHasNoLabelViewGONEViewVISIBLE);
                // The included layout receives the same model. Its own views update when
                // executeBindingsOn runs below.
                this.cardLabels.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ViewBindingAdapters.setMargin(this.rootLayout, rootLayoutAndroidDimenSmallMarginRootLayoutAndroidDimenNoMarginFloat);
        }
        // The included binding runs last, after it has received the model, so it binds with the
        // current value.
        executeBindingsOn(cardLabels);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardViewModel
        flag 1 (0x2L): cardLabels
        flag 2 (0x4L): cardViewModel.actionsModel
        flag 3 (0x8L): BR.attachmentsCount on cardViewModel
        flag 4 (0x10L): BR.commentsCount on cardViewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.isInteractive() ? 1f : 0.5f
        flag 7 (0x80L): viewModel.isInteractive() ? 1f : 0.5f
        flag 8 (0x100L): viewModel.actionsModel == null ? @dimen/small_margin : @dimen/no_margin
        flag 9 (0x200L): viewModel.actionsModel == null ? @dimen/small_margin : @dimen/no_margin
        flag 10 (0x400L): viewModel.attachmentsCount == 0 ? View.GONE : View.VISIBLE
        flag 11 (0x800L): viewModel.attachmentsCount == 0 ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): viewModel.hasNoLabel() ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): viewModel.hasNoLabel() ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): viewModel.commentsCount == 0 ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): viewModel.commentsCount == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
