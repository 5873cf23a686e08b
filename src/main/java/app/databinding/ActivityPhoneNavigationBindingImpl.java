/*
 * Maps the inflated activity_phone_navigation tree into five slots and casts them into the
 * parent's fields, keeping the root LinearLayout in a field of its own. The layout has no
 * includes, variables or observed fields. The dirty flag therefore only records that a rebind was
 * requested, and executeBindings simply clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPhoneNavigationBindingImpl extends ActivityPhoneNavigationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings receives null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speedDialOverlayLayout, 1);
        // The notificationsLayout id fills slot 2, which the constructor passes as the
        // coordinatorLayout field.
        sViewsWithIds.put(R.id.notificationsLayout, 2);
        sViewsWithIds.put(R.id.speedDialView, 3);
        sViewsWithIds.put(R.id.bottomNavigationView, 4);
    }
    /**
     * Slot 0, the root view, which the parent class does not expose.
     */
    @NonNull
    public final LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public ActivityPhoneNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityPhoneNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never has anything to react to and returns false.
        super(bindingComponent, root, 0
                , (com.lanrilor.pelmetra.ui.components.BottomNavigationView) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
                , (com.leinardi.android.speeddial.SpeedDialOverlayLayout) bindings[1]
                , (com.leinardi.android.speeddial.SpeedDialView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 means a full rebind is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
