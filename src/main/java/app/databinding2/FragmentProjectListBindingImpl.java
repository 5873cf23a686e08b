/*
 * Connects a ProjectListViewModel to the project list RecyclerView through three LiveData sources:
 * getProjectList, getFilterFolders and getDorteRelList. Each source owns one bit of mDirtyFlags
 * (0x1, 0x2, 0x4), the view model owns 0x8, and a full refresh owns 0x10. setViewModel and the
 * LiveData callbacks only set bits and request a rebind. executeBindings later takes and clears
 * the bits, re-reads only the sources whose masks match, re-registers their observers, and hands
 * the values to RecyclerViewBindings. All reads and writes of the flag word happen under this
 * object's lock.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BR;

public class FragmentProjectListBindingImpl extends FragmentProjectListBinding {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 2 to 5 are found by id, while slot 0
     * (the root) and slot 1 (the RecyclerView) are found through layout tags instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lormevio.solrodor.ui.AppResources.Id.appbarLayout, 2);
        sViewsWithIds.put(com.lormevio.solrodor.ui.AppResources.Id.toolbar, 3);
        sViewsWithIds.put(com.lormevio.solrodor.ui.AppResources.Id.connectivityStateWidget, 4);
        sViewsWithIds.put(com.lormevio.solrodor.ui.AppResources.Id.swipeRefreshLayout, 5);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentProjectListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots, one per view, indexed 0 to 5 as the other constructor reads
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentProjectListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData fields. It matches ids 0 to 2 in onFieldChange
        // and updateLiveDataRegistration.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (com.lormevio.solrodor.ui.widget.connectivitystate.ConnectivityStateWidget) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                );
        // Clears the marker tags that mapBindings read from the layout, for the RecyclerView here
        // and the root below.
        this.recyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first full pass, which reads all three LiveData sources.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is inside every mask in executeBindings, so any
                // bits already pending are covered anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, that is, until executeBindings has taken the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel belongs to this layout. A non-null variable of another type fails the
        // cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.lormevio.solrodor.ui.screen.projectlist.ProjectListViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller knows the variable was not applied here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lormevio.solrodor.ui.screen.projectlist.ProjectListViewModel ViewModel) {
        // The field is set before the flag, so a pass that sees 0x8 reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of the binding itself that viewModel changed. This is separate from
        // the view rebind requested on the next line.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 for getProjectList, 1 for
        // getFilterFolders, 2 for getDorteRelList. Returning true makes the runtime schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onFoldersChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.lormevio.solrodor.model.IFolder>>) object, fieldId);
            case 1 :
                return onFilterChanged((androidx.lifecycle.LiveData<java.util.List<com.lormevio.solrodor.model.FilterFolder>>) object, fieldId);
            case 2 :
                return onArchivedFoldersChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.lormevio.solrodor.model.IFolder>>) object, fieldId);
        }
        return false;
    }

    public final boolean onFoldersChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.lormevio.solrodor.model.IFolder>> ViewModel, int fieldId) {
        // Only a whole-value notification (BR._all) sets bit 0x1. Any other field id returns false
        // and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFilterChanged(androidx.lifecycle.LiveData<java.util.List<com.lormevio.solrodor.model.FilterFolder>> ViewModel, int fieldId) {
        // Same rule as above, setting bit 0x2 for the filter folders LiveData.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onArchivedFoldersChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.lormevio.solrodor.model.IFolder>> ViewModel, int fieldId) {
        // Same rule as above, setting bit 0x4 for the getDorteRelList LiveData.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives during this pass
        // therefore sets new bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lormevio.solrodor.ui.screen.projectlist.ProjectListViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<com.lormevio.solrodor.model.IFolder>> viewModelFoldersJavaUtilListComLormevioSolrodorModelIFolder = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.lormevio.solrodor.model.IFolder>> viewModelArchivedFoldersJavaUtilListComLormevioSolrodorModelIFolder = null;
        androidx.lifecycle.LiveData<java.util.List<com.lormevio.solrodor.model.FilterFolder>> viewModelFilterFolders = null;
        java.util.List<com.lormevio.solrodor.model.IFolder> viewModelFoldersJavaUtilListComLormevioSolrodorModelIFolder1 = null;
        java.util.List<com.lormevio.solrodor.model.IFolder> viewModelArchivedFoldersJavaUtilListComLormevioSolrodorModelIFolder1 = null;
        java.util.List<com.lormevio.solrodor.model.FilterFolder> viewModelFilterFolders1 = null;

        // 0x1f covers every bit. With none set, no LiveData is touched and no adapter runs.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is 0x10 | 0x8 | 0x1, so the project list is re-read on a full pass, a new
                // view model, or a change in that LiveData. Example: only the project list
                // emitted, so dirtyFlags is 0x1. Then 0x1 & 0x19 is nonzero, while 0x1 & 0x1a and
                // 0x1 & 0x1c are 0, so only this block and setCompositeItems2 run.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            viewModelFoldersJavaUtilListComLormevioSolrodorModelIFolder = viewModel.getProjectList();
                        }
                        // Runs even when the view model is null. Passing null drops any earlier
                        // observer in slot 0, and a different LiveData replaces the old one.
                        updateLiveDataRegistration(0, viewModelFoldersJavaUtilListComLormevioSolrodorModelIFolder);

                        if (viewModelFoldersJavaUtilListComLormevioSolrodorModelIFolder != null) {
                            viewModelFoldersJavaUtilListComLormevioSolrodorModelIFolder1 = viewModelFoldersJavaUtilListComLormevioSolrodorModelIFolder.getValue();
                        }
                }
                // 0x1a is 0x10 | 0x8 | 0x2, which covers the filter folders in slot 1.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            viewModelFilterFolders = viewModel.getFilterFolders();
                        }
                        updateLiveDataRegistration(1, viewModelFilterFolders);

                        if (viewModelFilterFolders != null) {
                            viewModelFilterFolders1 = viewModelFilterFolders.getValue();
                        }
                }
                // 0x1c is 0x10 | 0x8 | 0x4, which covers the getDorteRelList LiveData in slot 2.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            viewModelArchivedFoldersJavaUtilListComLormevioSolrodorModelIFolder = viewModel.getDorteRelList();
                        }
                        updateLiveDataRegistration(2, viewModelArchivedFoldersJavaUtilListComLormevioSolrodorModelIFolder);

                        if (viewModelArchivedFoldersJavaUtilListComLormevioSolrodorModelIFolder != null) {
                            viewModelArchivedFoldersJavaUtilListComLormevioSolrodorModelIFolder1 = viewModelArchivedFoldersJavaUtilListComLormevioSolrodorModelIFolder.getValue();
                        }
                }
        }
        // Each adapter call reuses the mask of its read above, so it only runs with a value
        // fetched in this pass. A list left null because the view model or its LiveData is null is
        // still passed on.
        if ((dirtyFlags & 0x1aL) != 0) {

            app.binding.adapter.RecyclerViewBindings.setCompositeItems1(this.recyclerView, viewModelFilterFolders1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            app.binding.adapter.RecyclerViewBindings.setCompositeItems2(this.recyclerView, viewModelFoldersJavaUtilListComLormevioSolrodorModelIFolder1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            app.binding.adapter.RecyclerViewBindings.setCompositeItems3(this.recyclerView, viewModelArchivedFoldersJavaUtilListComLormevioSolrodorModelIFolder1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
