/*
 * Concrete binding for a template row. It finds the content layout, the title and context text
 * views, and the divider by id, finds the root FrameLayout in slot 0, and hands the four views to
 * TemplateItemBinding. Nothing is bound, so the dirty flags only mark the first bind and
 * executeBindings clears them.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.solrodor.ui.AppResources;

public class TemplateItemBindingImpl extends TemplateItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 4 are the indexes read in the second constructor, and slot 0 is the root
        // frame.
        sViewsWithIds.put(AppResources.Id.contentLayout, 1);
        sViewsWithIds.put(AppResources.Id.titleTextView, 2);
        sViewsWithIds.put(AppResources.Id.contextTextView, 3);
        sViewsWithIds.put(AppResources.Id.view_divider, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootFrame;

    public TemplateItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one root slot plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public TemplateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // contextTextView comes from slot 3 and titleTextView from slot 2, in the reverse of the
        // table order. Both are AppCompatTextView, so a swap would not fail a cast; it would
        // quietly exchange the fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // The frame is found by its tag, and that tag is cleared afterwards. setRootTag records
        // this binding on the root view.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, narrowing the all-ones flags to 0x1 and scheduling the
        // first rebind.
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
        // No view depends on any value, so clearing the flags completes the rebind and
        // hasPendingBindings turns false.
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
