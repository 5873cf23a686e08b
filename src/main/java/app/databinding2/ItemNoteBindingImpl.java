/*
 * Binds the item_note layout, which has no bound expressions. A static table gives each id-bearing
 * view its slot in the bindings array, and the constructor casts those slots into the superclass's
 * fields. The constructor then tags the root swipe layout and schedules one rebind.
 * executeBindings only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lormevio.solrodor.ui.AppResources;
import com.lormevio.solrodor.ui.widget.syncstate.SyncStateWidget;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class ItemNoteBindingImpl extends ItemNoteBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 13 here; slot 0 is the root, so the bindings array needs 14 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.Id.contentLayout, 1);
        sViewsWithIds.put(AppResources.Id.selectionImageView, 2);
        sViewsWithIds.put(AppResources.Id.selectionBarrier, 3);
        sViewsWithIds.put(AppResources.Id.titleTextView, 4);
        sViewsWithIds.put(AppResources.Id.contextTextView, 5);
        sViewsWithIds.put(AppResources.Id.syncStateWidget, 6);
        sViewsWithIds.put(AppResources.Id.dateTextView, 7);
        // The favoriteImageView id fills slot 8, which the constructor passes as
        // favoriteImageButton. In the same way, emailNote fills slot 10 for emailNoteButton, and
        // view_divider fills slot 9 for viewDivider.
        sViewsWithIds.put(AppResources.Id.favoriteImageView, 8);
        sViewsWithIds.put(AppResources.Id.view_divider, 9);
        sViewsWithIds.put(AppResources.Id.emailNote, 10);
        sViewsWithIds.put(AppResources.Id.openInButton, 11);
        sViewsWithIds.put(AppResources.Id.moveIntoNotebookButton, 12);
        sViewsWithIds.put(AppResources.Id.deleteButton, 13);
    }

    public ItemNoteBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 14 is the root slot plus the 13 id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ItemNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order. For example,
        // slot 0, the root, is the eleventh argument and becomes swipeLayout.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatImageButton) bindings[13]
            , (AppCompatImageButton) bindings[10]
            , (AppCompatImageButton) bindings[8]
            , (AppCompatImageButton) bindings[12]
            , (AppCompatImageButton) bindings[11]
            , (View) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (SwipeLayout) bindings[0]
            , (SyncStateWidget) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (View) bindings[9]
            );
        // The root is the SwipeLayout itself, so its tag is cleared before setRootTag stores this
        // binding on it; no separate root field is kept.
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and marks a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because the
            // constructor's invalidateAll call sets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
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
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
