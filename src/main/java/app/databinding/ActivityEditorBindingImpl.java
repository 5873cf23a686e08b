/*
 * Fills the ActivityEditorBinding fields by mapping the inflated view tree into an eight-slot
 * array, and keeps one set of dirty bits that also covers the included toolbar binding. The static
 * tables tell mapBindings which slot each view id lands in and that slot 1 receives the
 * toolbar_default include; the three-argument constructor casts the slots to the parent's fields.
 * Dirty bits are read and written under the instance lock: invalidateAll and onChangeAppbar set
 * them and executeBindings clears them. Rebinds, pending checks and lifecycle changes are
 * forwarded to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanrilor.notebook.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEditorBindingImpl extends ActivityEditorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: 0 is the root layout, 1 the included toolbar, and 2 to 7 the views
        // registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.restoreButton, 2);
        sViewsWithIds.put(R.id.bottomBarLayout, 3);
        sViewsWithIds.put(R.id.style_layout, 4);
        sViewsWithIds.put(R.id.placeholder_editor_style_controls, 5);
        sViewsWithIds.put(R.id.bottom_bar_fragment, 6);
        sViewsWithIds.put(R.id.placeholder_show_controls_fragment, 7);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ActivityEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar binding, which onFieldChange watches as id 0. The slot
        // indices must match the static table, for example bottomBarFragment is slot 6 and
        // bottomBarLayout is slot 3.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[0]
                , (ToolbarDefaultBinding) bindings[1]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[5]
                , (FrameLayout) bindings[7]
                , (AppCompatButton) bindings[2]
                , (LinearLayout) bindings[4]
        );
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind, separate from 0x1, which onChangeAppbar sets for toolbar
            // changes.
            mDirtyFlags = 0x2L;
        }
        // Called after the lock is released, so this binding's monitor is not held while the
        // toolbar invalidates itself.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeAppbar((ToolbarDefaultBinding) object, fieldId);

        }
        return false;
    }
    public final boolean onChangeAppbar(ToolbarDefaultBinding Appbar, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the toolbar executes, so a change raised meanwhile sets a
            // fresh bit that stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
}
