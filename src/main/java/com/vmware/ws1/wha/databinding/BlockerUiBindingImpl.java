/*
 * Concrete binding for blocker_ui. The constructor maps the root's views into a two-slot array,
 * with slot 0 holding the root ConstraintLayout and slot 1 the blocked_state view, then marks the
 * binding dirty and requests a rebind. No observable fields are handled here, so executeBindings
 * only clears the dirty flags under the object's lock.
 */
package com.vmware.ws1.wha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.ui.patterns.ErrorState;
import com.vmware.ws1.wha.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BlockerUiBindingImpl extends BlockerUiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the blocked_state id to index 1 in the bindings array, which is why the constructor
        // reads that view from bindings[1].
        sViewsWithIds.put(R.id.blocked_state, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout boundView0;

    public BlockerUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BlockerUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanrilor.pelmetra.ui.patterns.ErrorState) bindings[1]
            );
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit covers the whole layout; setting it makes hasPendingBindings
                // return true until executeBindings clears it.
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
