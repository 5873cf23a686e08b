/*
 * Binds a comments section: it hands the view model's comment list to the RecyclerView, hides the
 * whole root layout when that list is empty, and routes the action button's clicks to the view
 * model. The view model is not registered for change notifications. The views therefore update
 * only after setViewModel or invalidateAll, each of which sets a dirty bit and requests a rebind.
 * executeBindings then reads the list once and applies it, attaching the click listener only on
 * passes that carry the invalidateAll bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.buildinfo2.BR;
import app.comments.CommentModel;
import app.comments.CommentsViewModel;
import app.ui.generated.callback.ClickCallback;
import app.pelmetra.ui.CardBindingsKt;
import com.lanrilor.pelmetra.core.R2;
import com.lanrilor.pelmetra.ui.components.Button;

import java.util.List;

public class CommentsBindingImpl extends CardCommentsBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title has an id but no binding expression, so mapBindings finds it by id and places
        // it at index 3.
        sViewsWithIds.put(R2.Id.commets_title, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback2;

    public CommentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is the root, 1 the action button, 2 the RecyclerView and
        // 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CommentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 reserves no observable slots. This matches onFieldChange always
        // returning false and setViewModel calling no updateRegistration.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[1]
            );
        this.commentsRecyclerView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.commentsActionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 1);
        // The ClickCallback created just above forwards clicks to _internalCallbackOnClick with
        // source id 1. invalidateAll then sets bit 0x2 so that the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    public void setViewModel(@Nullable CommentsViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
            // Bits are taken and cleared under the lock, so a change made during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentsViewModel viewModel = this.mViewModel;
        List<CommentModel> viewModelComments = null;
        boolean viewModelCommentsIsEmpty = false;
        int goneIfViewModelCommentsIsEmpty = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no view model, the list stays null.
                if (viewModel != null) {
                    // read viewModel.comments
                    viewModelComments = viewModel.getCommentsList();
                }


                // read viewModel.comments.isEmpty()
                viewModelCommentsIsEmpty = (viewModelComments) != null ? viewModelComments.isEmpty() : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCommentsIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.comments.isEmpty() ? View.GONE : View.VISIBLE
                goneIfViewModelCommentsIsEmpty = ((viewModelCommentsIsEmpty) ? (8) : (0));
        }
        // Example: a null list counts as not empty and leaves the section VISIBLE (0), and an
        // empty list makes it GONE (8). A list of three comments leaves it VISIBLE and passes all
        // three to setCommentsList.
        if ((dirtyFlags & 0x3L) != 0) {

            CardBindingsKt.setCommentsList(this.commentsRecyclerView, viewModelComments);
            this.mboundView0.setVisibility(goneIfViewModelCommentsIsEmpty);
        }
        // Bit 0x2 comes only from invalidateAll, so setViewModel alone does not re-attach the
        // listener; the listener reads mViewModel at click time instead.
        if ((dirtyFlags & 0x2L) != 0) {

            this.commentsActionButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        CommentsViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The field is read once into a local, so the null check and the call act on the same
        // object. A click with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.notifySeeAllClicked();
        }
    }


    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.comments.isEmpty() ? View.GONE : View.VISIBLE
        flag 3 (0x8L): viewModel.comments.isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
