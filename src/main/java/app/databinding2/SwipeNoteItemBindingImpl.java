/*
 * Binding for a swipeable note row. It maps eleven ids plus the root FrameLayout into a
 * twelve-slot array, passes eleven views to ItemTaskBinding, and keeps the frame. The row binds no
 * variables or observables. The dirty flags only mark the first bind, and executeBindings clears
 * them without touching any view.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.solrodor.ui.AppResources;

public class SwipeNoteItemBindingImpl extends ItemTaskBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot numbers here are the indexes the second constructor reads. Slot 0 is the root
        // frame, so new ids must take numbers from 12 upward and the count passed to mapBindings
        // must grow with them.
        sViewsWithIds.put(AppResources.Id.swipeLayout, 1);
        sViewsWithIds.put(AppResources.Id.contentLayout, 2);
        sViewsWithIds.put(AppResources.Id.selectionImageView, 3);
        sViewsWithIds.put(AppResources.Id.completedStatusImageView, 4);
        sViewsWithIds.put(AppResources.Id.titleTextView, 5);
        sViewsWithIds.put(AppResources.Id.timeStatusImageView, 6);
        sViewsWithIds.put(AppResources.Id.dragHandlerView, 7);
        sViewsWithIds.put(AppResources.Id.bottom_wrapper, 8);
        sViewsWithIds.put(AppResources.Id.moveIntoProjectButton, 9);
        sViewsWithIds.put(AppResources.Id.deleteButton, 10);
        sViewsWithIds.put(AppResources.Id.view_divider, 11);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootFrame;

    public SwipeNoteItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one root slot plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public SwipeNoteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: 8, 4, 2, 10, 7, 9, 3, 1, 6, 5, 11. The two
        // image buttons (10, 9) or the two AppCompatImageViews (7, 3) could be swapped without any
        // cast failing, so check the order against the parent's parameters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (ru.rambler.libs.swipe_layout.SwipeLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[11]
            );
        // The frame is found by its tag, and that tag is cleared afterwards. setRootTag then
        // records this binding on the root view.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Runs after the field initializer and narrows the all-ones flags to 0x1 before scheduling
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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
        // With nothing bound, resetting the flags is the whole rebind and makes hasPendingBindings
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
