/*
 * Connects the item_folder views found by mapBindings to the ItemFolderBinding fields, keeps the
 * root FrameLayout for itself, and binds no data. The static sViewsWithIds table decides where
 * each view lands in the 9-slot array. The constructor casts those slots into the superclass
 * fields and calls invalidateAll. After that, executeBindings does nothing but reset mDirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lormevio.solrodor.ui.AppResources;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class ItemFolderBindingImpl extends ItemFolderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the array constructor: swipeLayout goes to
        // slot 1, deleteButton to slot 7, and slot 0 stays reserved for the root.
        sViewsWithIds.put(AppResources.id.swipeLayout, 1);
        sViewsWithIds.put(AppResources.id.contentLayout, 2);
        sViewsWithIds.put(AppResources.id.iconImageView, 3);
        sViewsWithIds.put(AppResources.id.titleTextView, 4);
        sViewsWithIds.put(AppResources.id.bottom_wrapper, 5);
        sViewsWithIds.put(AppResources.id.showMoreMenuButton, 6);
        sViewsWithIds.put(AppResources.id.deleteButton, 7);
        sViewsWithIds.put(AppResources.id.view_divider, 8);
    }

    public ItemFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ItemFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, since nothing in this layout is watched.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (AppCompatImageButton) bindings[7]
                , (ImageView) bindings[3]
                , (AppCompatImageButton) bindings[6]
                , (SwipeLayout) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (View) bindings[8]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root's tag is cleared, because every other view is located by id rather than by
        // tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 only marks that a pass is pending; executeBindings has no view to update.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
