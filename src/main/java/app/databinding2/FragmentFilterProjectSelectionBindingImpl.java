/*
 * Keeps a project list and a selection state in two-way sync between a
 * FilterProjectSelectionViewModel and a RecyclerView. Setting the view model or a change in either
 * of its LiveData sets bits in mDirtyFlags and requests a rebind. executeBindings then snapshots
 * and clears those bits and re-reads only the LiveData whose bit is set. It pushes the list and
 * selection into the recycler view through RecyclerViewBindings. The inverse listener, attached
 * once after invalidateAll, copies the recycler view's selection back into the view model's
 * selected-mode LiveData.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.AppResources;

import java.util.List;

import app.binding.adapter.RecyclerViewBindings;
import app.binding.BR;
import app.ui.filter.FilterProjectSelectionViewModel;
import app.model.resource.SelectionState;

public class FragmentFilterProjectSelectionBindingImpl extends FragmentFilterProjectSelectionBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: the app bar goes to slot 2 and the toolbar to
     * slot 3. Slot 0 is the root and slot 1 the recycler view, which mapBindings finds without
     * this table.
     */
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.Id.appbarLayout, 2);
        sViewsWithIds.put(AppResources.Id.toolbar, 3);
    }
    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout mboundView0;

    public FragmentFilterProjectSelectionBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots cover the root, recycler view, app bar and toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentFilterProjectSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the two LiveData registrations, slots 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags on the root and recycler view are cleared once the views have been mapped into the
        // bindings array.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass, so views are populated without anyone calling
        // setViewModel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 3. Bit 3 falls inside both 0xd and
                // 0xe, so a pass with 0x8 reads both LiveData and also attaches the selection
                // listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks under the same lock the setters use; any set bit means a pass is still owed.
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
        // Only the viewModel variable is known; any other id returns false and leaves state
        // untouched.
        if (BR.viewModel == variableId) {
            setViewModel((FilterProjectSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable FilterProjectSelectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in both masks 0xd and 0xe, so a new view model refreshes list and selection
            // but does not reattach the listener, because 0x4 & 0x8 is 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: slot 0 is the
        // selected-mode LiveData and slot 1 the projects LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeProjectLiveData((androidx.lifecycle.MutableLiveData<SelectionState<UniId>>) object, fieldId);
            case 1 :
                return onChangeFoldersLiveData((androidx.lifecycle.MutableLiveData<java.util.List<IFolder>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProjectLiveData(androidx.lifecycle.MutableLiveData<SelectionState<UniId>> ProjectLiveData, int fieldId) {
        // Any change to the LiveData value arrives as BR._all; returning true tells the base class
        // a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFoldersLiveData(androidx.lifecycle.MutableLiveData<java.util.List<IFolder>> FoldersLiveData, int fieldId) {
        // Same as the selection handler, but sets bit 1 so only the list branch re-runs.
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
        // Snapshotting and zeroing under the lock lets changes that arrive during this pass set
        // fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<SelectionState<UniId>> projectLiveData = null;
        LiveData<List<IFolder>> foldersLiveData = null;
        SelectionState<UniId> projectViewModelSelectedModeGetValue = null;
        List<IFolder> foldersViewModelGetFolders = null;
        FilterProjectSelectionViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3: a selection change, a new view model, or the full
            // invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSelectedMode()
                        projectLiveData = viewModel.getSelectedMode();
                    }
                    // Runs even when the view model is null, so slot 0 always tracks the current
                    // selected-mode LiveData or none.
                    updateLiveDataRegistration(0, projectLiveData);


                    if (projectLiveData != null) {
                        // read viewModel.getSelectedMode().getValue()
                        projectViewModelSelectedModeGetValue = projectLiveData.getValue();
                    }
            }
            // 0xe is bits 1, 2 and 3: a list change, a new view model, or the full invalidation;
            // for example, dirtyFlags 0x1 skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProjects()
                        foldersLiveData = viewModel.getProjects();
                    }
                    // Keeps slot 1 pointed at the current projects LiveData so later list changes
                    // reach onChangeFoldersLiveData.
                    updateLiveDataRegistration(1, foldersLiveData);


                    if (foldersLiveData != null) {
                        // read viewModel.getProjects().getValue()
                        foldersViewModelGetFolders = foldersLiveData.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when there is no view model, no LiveData or no value yet.
            RecyclerViewBindings.setItems(this.recyclerView, foldersViewModelGetFolders);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            RecyclerViewBindings.setSelectionMode(this.recyclerView, projectViewModelSelectedModeGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only an invalidateAll pass sets bit 3, so the listener is attached once rather than
            // on every data change.
            RecyclerViewBindings.setSelectionModeListener(this.recyclerView, callback);
        }
    }
    // Listener Stub Implementations
    // writes the RecyclerView's selection state back into the view model
    public androidx.databinding.InverseBindingListener callback = new androidx.databinding.InverseBindingListener(){

        // Runs when RecyclerViewBindings reports a selection change on the recycler view.
        @Override
        public void onChange() {

            // Read first, before the view model null checks, so the value reflects the view at the
            // moment of the change.
            SelectionState<UniId> selectionState = RecyclerViewBindings.getSelectionMode(recyclerView);
            // localize variables for thread safety
            FilterProjectSelectionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<SelectionState<UniId>> viewModelSelectedMode = viewModel.getSelectedMode();
                // viewModel.getSelectedMode() != null
                boolean viewModelSelectedModeJavaLangObjectNull = (viewModelSelectedMode) != (null);
                if (viewModelSelectedModeJavaLangObjectNull) {


                    // Setting this LiveData triggers onChangeProjectLiveData, which sets bit 0 and
                    // pushes the value back to the recycler view on the next pass.
                    viewModelSelectedMode.setValue(selectionState);
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): projectLiveData
        flag 1 (0x2L): foldersLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
