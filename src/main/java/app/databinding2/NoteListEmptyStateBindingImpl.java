/*
 * Chooses the note list's empty-state message from the view model's favorites flag. setViewModel
 * and LiveData change callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * takes a snapshot of those bits and clears them, then re-registers observation of
 * viewModel.getFavorites() in local slot 0. It shows the your_favorites_is_empty string when that
 * value is true and your_notebook_is_empty otherwise. The message view and the viewModel field are
 * inherited from EmptyStateNoteListBinding.
 */
package app.databinding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.BR;
import com.lormevio.solrodor.ui.AppResources;
import com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel;

public class NoteListEmptyStateBindingImpl extends EmptyStateNoteListBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image has an id entry, at slot 2; slot 0 is the root layout.
        sViewsWithIds.put(AppResources.Id.emptyImageView, 2);
    }
    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    public NoteListEmptyStateBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size of 3 holds the root at 0, the message at 1 and the image at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public NoteListEmptyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observable local slot, which executeBindings fills with the favorites
        // LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.message.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the rebind-everything flag. It falls inside the 0x7 mask that
                // executeBindings tests, so the first pass always sets the text.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model as changed. notifyPropertyChanged then informs listeners of
            // viewModel before the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the favorites LiveData registered in executeBindings. A true result
                // lets the base class schedule a rebind.
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        // A change to the LiveData value arrives with BR._all, which sets flag 0x1; any other
        // field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means that changes arriving during this
        // pass set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel viewModel = this.viewModel;
        LiveData<java.lang.Boolean> viewModelData = null;
        java.lang.String viewModelDataIsNotNullMessageGetResourcesGetStringViewModelDataIsNotNullYourFavoritesIsEmptyMessageGetResourcesGetStringYourNotebookIsEmpty = null;
        boolean viewModelDataGetValue = false;
        Resources messageGetResources = null;

        // 0x7 covers favorites (0x1), viewModel (0x2) and full rebind (0x4), so any of them
        // recomputes the text.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFavorites()
                    viewModelData = viewModel.getFavorites();
                }
                // Moves the slot-0 observer to the current LiveData. With a null view model,
                // viewModelData is null and the slot is left unobserved.
                updateLiveDataRegistration(0, viewModelData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelData == null ? null : viewModelData.getValue())
                viewModelDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelData != null) ? viewModelData.getValue() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    // Records the chosen branch. For example, after setViewModel (0x2) with
                    // favorites holding true, the 0x2 bit passes the 0x7 test, 0x10 is set and the
                    // message becomes your_favorites_is_empty. A false value sets 0x8 and selects
                    // your_notebook_is_empty instead.
                    if(viewModelDataGetValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read viewModelDataGetValue ? your_favorites_is_empty : your_notebook_is_empty
                viewModelDataIsNotNullMessageGetResourcesGetStringViewModelDataIsNotNullYourFavoritesIsEmptyMessageGetResourcesGetStringYourNotebookIsEmpty = ((viewModelDataGetValue) ? (
                // message.getResources()
                (messageGetResources = message.getResources())).getString(
                // message.getResources().getString(com.lormevio.solrodor.ui.AppResources.string.your_favorites_is_empty)
                AppResources.string.your_favorites_is_empty
                ) : (
                // message.getResources()
                (messageGetResources = message.getResources())).getString(
                // message.getResources().getString(com.lormevio.solrodor.ui.AppResources.string.your_notebook_is_empty)
                AppResources.string.your_notebook_is_empty
                ));
        }
        // Runs under the same 0x7 test, so the text computed above is applied only when one of the
        // three input flags was dirty.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelDataIsNotNullMessageGetResourcesGetStringViewModelDataIsNotNullYourFavoritesIsEmptyMessageGetResourcesGetStringYourNotebookIsEmpty);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getFavorites()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): your_notebook_is_empty
        flag 4 (0x10L): your_favorites_is_empty
    flag mapping end*/
}
