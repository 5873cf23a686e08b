/*
 * Drives a folder list screen from a FendaTixViewModel by watching three LiveData values from the
 * model: user folders, predefined folders and a search flag. Their current values are pushed into
 * the list and toolbar through RecyclerViewBindings and ToolbarBindings. setViewModel and the
 * LiveData observers only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits and refreshes just the views whose inputs changed. The toolbar
 * receives a PositionChangeListener built with this binding as its SelectionHandler, and
 * onSelectionChanged passes the selected SearchState to the model's setProjectsState.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.ui.AppResources;

import java.util.List;

import app.binding.adapter.RecyclerViewBindings;
import app.binding.adapter.ToolbarBindings;
import app.binding.BR;
import app.model.folder.SearchState;
import app.model.folder.SearchStateListener;
import app.databinding.listeners.PositionChangeListener;
import fendatix.FendaTixViewModel;

public class FolderListBindingImpl extends DialogFendaTixBinding implements PositionChangeListener.SelectionHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; only the app bar is found by id, and it lands
     * in slot 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final SearchStateListener callback;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.appbarLayout, 3);
    }

    public FolderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: slot 0 is the root and slot 3 the app bar, while slots
        // 1 and 2 hold the toolbar and the list cast in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FolderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, matching the registration ids 0, 1 and 2 used in
        // executeBindings.
        super(bindingComponent, root, 3
                , (AppBarLayout) bindings[3]
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // These tags are cleared now that mapBindings has already placed the views in the array.
        this.rootLayout.setTag(null);
        this.taskList.setTag(null);
        this.toolbar.setTag(null);
        // Links the binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.callback = new PositionChangeListener(this, 1);
        // Sets the full bit 0x10, so the first executeBindings fetches every LiveData and installs
        // callback once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x10 already selects every branch in
            // executeBindings, so other pending bits would add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller learns
        // this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((FendaTixViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FendaTixViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 matches the 0x19, 0x1a and 0x1c masks but not 0x10, so a new model re-reads
            // all three LiveData values without rebinding the search listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These slot ids match the updateLiveDataRegistration calls: 0 for user folders, 1
                // for predefined folders and 2 for the search flag.
                return onFoldersChanged((LiveData<List<IFolder>>) object, fieldId);
            case 1 :
                return onSubfoldersChanged((LiveData<List<IFolder>>) object, fieldId);
            case 2 :
                return onEmptyChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onFoldersChanged(LiveData<List<IFolder>> Folders, int fieldId) {
        // Only a change reported with field id BR.all marks the slot dirty; a true result lets the
        // base class schedule a rebind, while false leaves the binding untouched.
        if (fieldId == BR.all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubfoldersChanged(LiveData<List<IFolder>> Subfolders, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEmptyChanged(LiveData<Boolean> Empty, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelEmpty = null;
        LiveData<List<IFolder>> viewModelFolders = null;
        LiveData<List<IFolder>> viewModelSubfolders = null;
        FendaTixViewModel viewModel = this.viewModel;
        List<IFolder> viewModelFoldersGetValue = null;
        boolean viewModelEmptyViewModelIsSearchEnabled = false;
        List<IFolder> viewModelSubfoldersGetValue = null;

        // bits: 0x1 user folders, 0x2 predefined folders, 0x4 search state, 0x8 view model, 0x10 everything
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a user-folders update sets 0x1; 0x1 & 0x19 is nonzero, but 0x1 & 0x1a and
            // 0x1 & 0x1c are zero, so only this block and the matching setCompositeItems2 call
            // run.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelFolders = viewModel.getUserFilteredFolders();
                }
                // Called even with a null LiveData, so a LiveData observed from an earlier model
                // is dropped from slot 0.
                updateLiveDataRegistration(0, viewModelFolders);
                if (viewModelFolders != null) {
                    viewModelFoldersGetValue = viewModelFolders.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelSubfolders = viewModel.getPredefinedFilteredFolders();
                }
                updateLiveDataRegistration(1, viewModelSubfolders);
                if (viewModelSubfolders != null) {
                    viewModelSubfoldersGetValue = viewModelSubfolders.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelEmpty = viewModel.getSearchEnabled();
                }
                updateLiveDataRegistration(2, viewModelEmpty);
                // safeUnbox turns a missing model, a missing LiveData or a null value into false,
                // which keeps the search view hidden.
                viewModelEmptyViewModelIsSearchEnabled = ViewDataBinding.safeUnbox(
                        viewModelEmpty != null ? viewModelEmpty.getValue() : null);
            }
        }

        // The list receives predefined and user folders through two separate calls; with no model,
        // both calls receive null.
        if ((dirtyFlags & 0x1aL) != 0) {
            RecyclerViewBindings.setCompositeItems1(this.taskList, viewModelSubfoldersGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            RecyclerViewBindings.setCompositeItems2(this.taskList, viewModelFoldersGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ToolbarBindings.setSearchViewVisible(this.toolbar, viewModelEmptyViewModelIsSearchEnabled);
        }
        // Only the full invalidation bit 0x10 rebinds the listener, since callback is final and
        // never changes after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            ToolbarBindings.bindSearchListener(this.toolbar, callback);
        }
    }

    @Override
    public final void onSelectionChanged(int position, SearchState selectedItem) {

        FendaTixViewModel ViewModel = viewModel;

        // A selection that arrives before setViewModel, or after the model is set to null, is
        // ignored.
        boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
                ViewModel.setProjectsState(selectedItem);
        }
    }
}
