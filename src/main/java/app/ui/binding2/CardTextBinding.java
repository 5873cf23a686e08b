/*
 * Binds a ShortCardModel to three text labels inside a root LinearLayout. Every label gets the
 * model's label text and start icon, but at most one is shown, chosen by labelType. Model
 * notifications set bits in mDirtyFlags: 0x1 for model or all, 0x2 for label2, 0x4 for labelType,
 * 0x8 for labelIcon and 0x10 for invalidateAll. executeBindings reads only the values whose bits
 * are set. It then adds branch bits in a local copy of the mask, which decide whether the label
 * length is read at all, before writing text, visibility and icons.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.buildinfo2.BR;
import app.shortcard.ShortCardModel;
import app.pelmetra.ui.CardBindingsKt;

public class CardTextBinding extends CardLabelsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * The root LinearLayout, taken from bindings slot 0; executeBindings never writes to it.
     */
    @NonNull
    public final LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public CardTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped from the root, the root at index 0 and the three labels, while
        // only one observable, the view model, is tracked.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        // Clears the tags of the mapped views, then ties the binding to the root and requests a
        // full first bind.
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, which every mask tested in executeBindings contains (0x1f, 0x13,
                // 0x17, 0x19), so all values are read again.
                mDirtyFlags = 0x10L;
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
        // The model is accepted under the item variable ID, so whoever sets item here supplies the
        // ShortCardModel; any other ID is reported as not set.
        if (BR.item == variableId) {
            setViewModel((ShortCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShortCardModel ViewModel) {
        // Registers the model in observer slot 0 before storing it, so its property notifications
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ShortCardModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each recognised property to its own bit so only the dependent views refresh; a property
     * not listed returns false and causes no rebind.
     */
    public final boolean onChangeViewModel(ShortCardModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.label2) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.labelType) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.labelIcon) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared under the lock; any change after this point sets new bits
        // and requests another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLabelType = 0;
        boolean viewModelLabelTypeZero = false;
        java.lang.String viewModelLabel2 = null;
        int viewModelLabelIcon = 0;
        boolean viewModelLabel2Length0 = false;
        // Read once into a local so every check in this pass uses the same model reference.
        ShortCardModel viewModel = this.viewModel;
        boolean viewModelLabelTypeOne = false;
        boolean viewModelLabelTypeTwo = false;
        boolean viewModelLabelTypeOneViewModelLabel2Length0 = false;
        boolean viewModelLabelTypeZeroViewModelLabel2Length0 = false;
        boolean viewModelLabelTypeTwoViewModelLabel2Length0 = false;
        int viewModelLabelTypeOneViewModelLabel2Length0ViewVISIBLEViewGONE = 0;
        int viewModelLabelTypeTwoViewModelLabel2Length0ViewVISIBLEViewGONE = 0;
        int viewModelLabelTypeZeroViewModelLabel2Length0ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

            // The label text is needed when the model, its label2 property or everything changed,
            // which is mask 0x13.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.label2
                        viewModelLabel2 = viewModel.getLabel();
                    }
            }
            // labelType drives every visibility. Mask 0x17 also includes the label2 bit because
            // visibility depends on the label length too.
            if ((dirtyFlags & 0x17L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelType
                        viewModelLabelType = viewModel.getLabelType();
                    }


                    // read viewModel.labelType == 2
                    viewModelLabelTypeTwo = (viewModelLabelType) == (2);


                    // read viewModel.labelType == 1
                    viewModelLabelTypeOne = (viewModelLabelType) == (1);


                    // read viewModel.labelType == 0
                    viewModelLabelTypeZero = (viewModelLabelType) == (0);
                // These branch bits go only into the local copy. They record which type comparison
                // came out true, so the length check below is skipped when none did (mask 0x5100).
                if((dirtyFlags & 0x17L) != 0) {
                    if(viewModelLabelTypeTwo) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x17L) != 0) {
                    if(viewModelLabelTypeOne) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x17L) != 0) {
                    if(viewModelLabelTypeZero) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // The icon is read again for a model, labelIcon or full change (mask 0x19); a null
            // model leaves it 0.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelIcon
                        viewModelLabelIcon = viewModel.getLabelIcon();
                    }
            }
        }
        // the label length only matters once one of the label types matched
        if ((dirtyFlags & 0x5100L) != 0) {

                // The label is read again here because this block can run when only labelType
                // changed (0x4), and in that case the earlier read was skipped; a null label
                // counts as length 0.
                if (viewModel != null) {
                    // read viewModel.label2
                    viewModelLabel2 = viewModel.getLabel();
                }


                // read viewModel.label2.length() > 0
                viewModelLabel2Length0 = ((viewModelLabel2) != null ? viewModelLabel2.length() : 0) > (0);
        }
        // Each label's visibility needs both its type match and a non-empty label. For example,
        // labelType 1 with label "New" makes only the first combination true. labelType 5 matches
        // nothing, so the length stays false and all three labels become GONE.
        if ((dirtyFlags & 0x17L) != 0) {

                // read viewModel.labelType == 1 ? viewModel.label2.length() > 0 : false
                viewModelLabelTypeOneViewModelLabel2Length0 = ((viewModelLabelTypeOne) ? (viewModelLabel2Length0) : (false));

                // read viewModel.labelType == 0 ? viewModel.label2.length() > 0 : false
                viewModelLabelTypeZeroViewModelLabel2Length0 = ((viewModelLabelTypeZero) ? (viewModelLabel2Length0) : (false));

                // read viewModel.labelType == 2 ? viewModel.label2.length() > 0 : false
                viewModelLabelTypeTwoViewModelLabel2Length0 = ((viewModelLabelTypeTwo) ? (viewModelLabel2Length0) : (false));
            if((dirtyFlags & 0x17L) != 0) {
                if(viewModelLabelTypeOneViewModelLabel2Length0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x17L) != 0) {
                if(viewModelLabelTypeZeroViewModelLabel2Length0) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x17L) != 0) {
                if(viewModelLabelTypeTwoViewModelLabel2Length0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read (viewModel.labelType == 0 ? viewModel.label2.length() > 0 : false) ? View.VISIBLE : View.GONE
                viewModelLabelTypeZeroViewModelLabel2Length0ViewVISIBLEViewGONE = ((viewModelLabelTypeZeroViewModelLabel2Length0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read (viewModel.labelType == 2 ? viewModel.label2.length() > 0 : false) ? View.VISIBLE : View.GONE
                viewModelLabelTypeTwoViewModelLabel2Length0ViewVISIBLEViewGONE = ((viewModelLabelTypeTwoViewModelLabel2Length0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read (viewModel.labelType == 1 ? viewModel.label2.length() > 0 : false) ? View.VISIBLE : View.GONE
                viewModelLabelTypeOneViewModelLabel2Length0ViewVISIBLEViewGONE = ((viewModelLabelTypeOneViewModelLabel2Length0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // All three labels receive the same text; which one the user sees is decided only by
            // the visibility step below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, viewModelLabel2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, viewModelLabel2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, viewModelLabel2);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // firstLabel follows type 1, secondLabel type 2 and thirdLabel type 0. A null model
            // reads labelType as 0, but its label is then null, so thirdLabel stays GONE as well.
            this.firstLabel.setVisibility(viewModelLabelTypeOneViewModelLabel2Length0ViewVISIBLEViewGONE);
            this.secondLabel.setVisibility(viewModelLabelTypeTwoViewModelLabel2Length0ViewVISIBLEViewGONE);
            this.thirdLabel.setVisibility(viewModelLabelTypeZeroViewModelLabel2Length0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The same icon value goes to all three labels through the shared adapter.
            CardBindingsKt.setDrawableStartCompat(this.firstLabel, viewModelLabelIcon);
            CardBindingsKt.setDrawableStartCompat(this.secondLabel, viewModelLabelIcon);
            CardBindingsKt.setDrawableStartCompat(this.thirdLabel, viewModelLabelIcon);
        }
    }
}
