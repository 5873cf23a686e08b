/*
 * Supplies the concrete binding for the note conflict dialog. It locates the two buttons and the
 * progress bar by id, stores them in the parent's fields and keeps the LinearLayout root. The
 * layout has no variables, so the dirty flag only tracks one pending pass, and executeBindings
 * clears it without touching any view.
 */
package app.databinding;

import android.view.View;

import com.lanrilor.notebook.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResolveNoteConflictDialogBindingImpl extends ResolveNoteConflictDialogBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Slot numbers index the mapBindings array with 0 left for the root; the progress bar
        // takes slot 2, between the two buttons.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.keepLocalButton, 1);
        viewsWithIds.put(com.vmware.ws1.wha.R.id.progressBar, 2);
        viewsWithIds.put(R.id.keepRemoteButton, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ResolveNoteConflictDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers the root and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public ResolveNoteConflictDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3 and 2 line up with keepLocalButton, keepRemoteButton and progressBar in the
        // parent constructor.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and asks for a rebind, so hasPendingBindings is true until executeBindings
        // runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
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
