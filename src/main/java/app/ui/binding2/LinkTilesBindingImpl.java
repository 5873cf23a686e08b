/*
 * Implements the link_tiles binding by passing the card's list of links, together with the card
 * itself, to the RecyclerView through setLinks. The card sits in registration slot 0. A
 * whole-object notification from it, a new card from setViewModel, or invalidateAll each set a
 * dirty bit and request a rebind. executeBindings takes and clears those bits under the lock and
 * re-applies the links whenever bit 0x1 or 0x2 is among them.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.buildinfo2.BR;
import app.cards.InfoCard;
import app.pelmetra.ui.CardBindingsKt;
import com.lanrilor.pelmetra.core.R2;

import java.util.List;

public class LinkTilesBindingImpl extends LinkTilesBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The header has an id but no binding expression, so it is found by id and lands at index
        // 2 as titleView.
        sViewsWithIds.put(R2.Id.links_header, 2);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public LinkTilesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root LinearLayout, 1 the RecyclerView and 2 the
        // header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LinkTilesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones start value of
        // mDirtyFlags with 0x2 and queues the first pass.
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
        // Notifications for a single property return false and do not rebind; only whole-object
        // notifications set bit 0x1.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a change that arrives concurrently for the next pass.
            mDirtyFlags = 0;
        }
        List<String> viewModelLinks = null;
        InfoCard viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no card, setLinks still runs and receives a null list and a null card.
                if (viewModel != null) {
                    // read viewModel.links
                    viewModelLinks = viewModel.getLinks();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CardBindingsKt.setLinks(this.recyclerView, viewModelLinks, viewModel);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
