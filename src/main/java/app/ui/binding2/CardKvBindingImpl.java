/*
 * Implements the card_kv binding: it fills the container with the card's key-value map and hides
 * the container when the map is empty. setViewModel and notifications from the card set dirty bits
 * under the object lock and request a rebind. executeBindings later takes those bits, reads the
 * map once, and applies the visibility and the rows together. The card is observed through
 * registration slot 0, so a whole-object change notification from it marks the same bit as
 * assigning a new card.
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
import app.cards.InfoCard;
import app.pelmetra.ui.CardBindingsKt;

import java.util.LinkedHashMap;

public class CardKvBindingImpl extends CardKvBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CardKvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped: index 0 is the root LinearLayout, which also serves as container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public CardKvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single registration slot that setViewModel fills
        // through updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Field initializers run before this line, so the all-ones starting value of mDirtyFlags
        // is replaced by 0x2 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setViewModel(@Nullable InfoCard ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((InfoCard) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(InfoCard ViewModel, int fieldId) {
        // Only whole-object notifications mark the binding dirty. A change reported for any single
        // property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A change that arrives while this pass
        // runs sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelGetKeyValuesSize = 0;
        LinkedHashMap<String,String> viewModelKeyValues = null;
        boolean viewModelGetKeyValuesSizeIsZero = false;
        int goneIfViewModelGetKeyValuesSizeIsZeroElseVisible = 0;
        InfoCard viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no card, the map stays null and its size counts as 0.
                if (viewModel != null) {
                    // read viewModel.keyValues
                    viewModelKeyValues = viewModel.getKeyValues();
                }


                // read viewModel.keyValues.size()
                viewModelGetKeyValuesSize = (viewModelKeyValues) != null ? viewModelKeyValues.size() : 0;

            // viewModel.keyValues.size() == 0
            viewModelGetKeyValuesSizeIsZero = (viewModelGetKeyValuesSize) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelGetKeyValuesSizeIsZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.keyValues.size() == 0 ? View.GONE : View.VISIBLE
                goneIfViewModelGetKeyValuesSizeIsZeroElseVisible = ((viewModelGetKeyValuesSizeIsZero) ? (8) : (0));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: no card or a null map gives size 0 and GONE (8), while a map with two
            // entries gives VISIBLE (0). addKeyValues runs on every such pass, receiving a null
            // map and a null card when nothing is bound.
            this.container.setVisibility(goneIfViewModelGetKeyValuesSizeIsZeroElseVisible);
            CardBindingsKt.addKeyValues(this.container, viewModelKeyValues, viewModel);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.keyValues.size() == 0 ? View.GONE : View.VISIBLE
        flag 3 (0x8L): viewModel.keyValues.size() == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
