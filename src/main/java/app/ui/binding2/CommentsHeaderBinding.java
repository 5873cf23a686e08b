/*
 * Binds a CommentsViewModel into a comments header layout by handing its comment list to the
 * RecyclerView through CardBindingsKt.setCommentsList. Setting the view model or calling
 * invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and pushes the list. The view model is not observed, so the list refreshes
 * only after setViewModel or invalidateAll runs again.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.pelmetra.core.R;

import java.util.List;

import app.comments.CommentModel;
import app.comments.CommentsViewModel;
import app.pelmetra.ui.CardBindingsKt;
import app.buildinfo2.BR;

public class CommentsHeaderBinding extends CommentsAllBinding {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Views located by id rather than by binding tag, each mapped to its slot in the bindings
        // array: the header text goes to slot 2 and the close image to slot 3.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.comments_header, 2);
        viewsWithIds.put(R.id.close, 3);
    }
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    public CommentsHeaderBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the inflated tree into 4 slots. Slot 0, the root ConstraintLayout, and
        // slot 1, the RecyclerView, are not in viewsWithIds, so they are found by their binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public CommentsHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to register, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the catch-all flag. During construction this replaces the field's
                // all-ones start value, so only the masks that include 0x2 fire.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CommentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable CommentsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setter that runs mid-bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<CommentModel> viewModelComments = null;
        CommentsViewModel viewModel = this.viewModel;

        // Mask 0x3 matches both a new view model (0x1) and invalidateAll (0x2). With a null view
        // model, the list passed on stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.comments
                    viewModelComments = viewModel.getCommentsList();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CardBindingsKt.setCommentsList(this.recyclerView, viewModelComments);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
