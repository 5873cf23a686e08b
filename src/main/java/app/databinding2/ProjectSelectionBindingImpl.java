/*
 * Keeps the project-selection recycler view in step with a ProjectSelectionViewModel in both
 * directions. setViewModel and the two LiveData change handlers only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later snapshots those bits and re-reads only the LiveData they
 * concern. It re-registers observation and pushes the folders and the selection state through
 * RecyclerViewBindings. The changeCallback listener runs the other way, copying the recycler's
 * selection back into the view model's selection LiveData.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.RecyclerViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.BR;
import app.inject.ui.ProjectSelectionViewModel;
import app.model.resource.SelectionState;

import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.AppResources;

public class ProjectSelectionBindingImpl extends ProjectSelectionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the app bar and toolbar are found by id. The root in slot 0 and the recycler view
        // in slot 1 are found by their binding tags instead, which is why both tags are cleared in
        // the constructor.
        sViewsWithIds.put(AppResources.Id.appbarLayout, 2);
        sViewsWithIds.put(AppResources.Id.toolbar, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProjectSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ProjectSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves two observable slots. Slot 0 is the selection LiveData and slot 1 is the
        // folders LiveData, matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside all three masks in executeBindings. It alone triggers every
                // push, including the only attachment of changeCallback.
                mDirtyFlags = 0x8L;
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
        // Any other id returns false, meaning this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((ProjectSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProjectSelectionViewModel ViewModel) {
        // Bit 0x4 lies inside both masks 0xd and 0xe. The next rebind therefore fetches both
        // LiveData from the new model and moves observation off the old model's LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged informs listeners of the @Bindable viewModel property.
        // requestRebind only schedules executeBindings; it does not run it here.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true return tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelSelected((androidx.lifecycle.MutableLiveData<SelectionState<UniId>>) object, fieldId);
        case 1 :
            return onChangeViewModelFolders((androidx.lifecycle.MutableLiveData<java.util.List<IFolder>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSelected(androidx.lifecycle.MutableLiveData<SelectionState<UniId>> ViewModelSelected, int fieldId) {
        // LiveData changes arrive under BR._all. Any other field id is ignored and causes no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFolders(androidx.lifecycle.MutableLiveData<java.util.List<IFolder>> ViewModelFolders, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A change that arrives while
            // the views are being updated therefore sets fresh bits for another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectionState viewModelSelectedGetValue = null;
        ProjectSelectionViewModel viewModel = mViewModel;
        java.util.List<IFolder> viewModelFoldersGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<IFolder>> viewModelFolders = null;
        androidx.lifecycle.MutableLiveData<SelectionState<UniId>> viewModelSelected = null;

        // 0xf covers all four bits. Example: if only the folders LiveData changed, the flags are
        // 0x2. Then 0x2 & 0xd is 0, so the selection is skipped. 0x2 & 0xe is non-zero, so folders
        // are re-read and setItems runs. 0x8 is clear, so the listener is not reattached.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelectionMode();
                }
                // Registration runs even when the LiveData is null. This drops observation of a
                // previous LiveData after the view model is cleared.
                updateLiveDataRegistration(0, viewModelSelected);


                if (viewModelSelected != null) {
                    // read viewModel.selected.value
                    viewModelSelectedGetValue = viewModelSelected.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.folders
                    viewModelFolders = viewModel.getProjects();
                }
                // As with slot 0, a null here stops observing any earlier folders LiveData.
                updateLiveDataRegistration(1, viewModelFolders);


                if (viewModelFolders != null) {
                    // read viewModel.folders.value
                    viewModelFoldersGetValue = viewModelFolders.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when there is no view model or the folders LiveData holds no value
            // yet.
            RecyclerViewBindings.setItems(this.recyclerView, viewModelFoldersGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null under the same conditions for the selection LiveData.
            RecyclerViewBindings.setSelectionMode(this.recyclerView, viewModelSelectedGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only a full invalidation attaches the listener. Setting a new view model does not
            // reattach it.
            RecyclerViewBindings.setSelectionModeListener(this.recyclerView, changeCallback);
        }
    }
    // Listener Stub Implementations
    public InverseBindingListener changeCallback = new InverseBindingListener(){

    @Override
    public void onChange() {
        // The selection is read from the recycler first. It is written back only if both the view
        // model and its selection LiveData exist; otherwise the change is dropped.
        SelectionState selectionMode = RecyclerViewBindings.getSelectionMode(recyclerView);
        // 获得ViewModel, 然后设置里面的selection的SelectionState的
         ProjectSelectionViewModel viewModel = mViewModel;
        boolean javaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<SelectionState<UniId>> viewModelSelected = null;

        javaLangObjectNull = (viewModel) != (null);
        if (javaLangObjectNull) {
            viewModelSelected = viewModel.getSelectionMode();
            javaLangObjectNull = (viewModelSelected) != (null);
            if (javaLangObjectNull) {
                // While this LiveData is being observed, the new value reaches
                // onChangeViewModelSelected. That sets bit 0x1, and the next rebind passes the
                // state back through setSelectionMode.
                viewModelSelected.setValue(selectionMode);
            }
        }
    }
};
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel.folders
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
