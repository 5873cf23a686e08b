/*
 * Finds the app bar, toolbar, scroll view and rich edit view of the description edit dialog by id
 * and hands them to the parent's fields. It keeps the ConstraintLayout root of its own. With no
 * variables or expressions, the dirty flag only marks one pending pass, which executeBindings
 * clears without changing any view.
 */
package app.databinding;

import android.view.View;

import com.lanrilor.notebook.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskDescriptionEditDialogBindingImpl extends TaskDescriptionEditDialogBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Slot numbers index the mapBindings array, with 0 kept for the root; the view with id
        // richEditText takes slot 4 and becomes descriptionEditText.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.appbarLayout, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.scroll_view, 3);
        viewsWithIds.put(R.id.richEditText, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TaskDescriptionEditDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the root and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public TaskDescriptionEditDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order: 1 app bar, 4 edit text, 3 scroll view, 2
        // toolbar.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.lormevio.solrodor.view.MyCustomEditText) bindings[4]
            , (com.sytevel.richtexteditor.editor.CustomScrollView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's layout tag; setRootTag then ties root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requests a rebind for the single pending flag 0x1.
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
            // No variables exist: any id is accepted and the value is dropped.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change dirties this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass and makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
