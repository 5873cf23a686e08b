/*
 * Binds the note-moving dialog to a NotebookSelectionViewModel: two folder lists from the model
 * are pushed into the recycler view, a boolean decides whether the toolbar's search view is shown,
 * and search state changes from the toolbar go back into the model. Setters and LiveData callbacks
 * set bits in mDirtyFlags and request a rebind; executeBindings takes and clears the bits and
 * reruns only the matching adapters. The search callback is created once in the constructor and
 * attached only on the initial-binding bit, and it reads the current view model at call time, so
 * replacing the model needs no new listener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.ui.R;

import app.binding.BR;
import app.binding.adapter.RecyclerViewBindings;
import app.binding.adapter.ToolbarBindings;
import app.databinding.listeners.PositionChangeListener;
import app.viewmodel.note.NotebookSelectionViewModel;
import app.model.folder.SearchState;
import app.model.folder.SearchStateListener;

import java.util.List;

public class FolderListBinding extends DialogFragmentNoteMovingBinding implements PositionChangeListener.SelectionHandler {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the app bar is found by id, at index 3; root, toolbar and recycler view fill indices
    // 0–2 from binding tags, which is why only those get setTag(null) below.
    sViewsWithIds.put(R.id.appbarLayout, 3);
  }
  // views
  @NonNull
  public final ConstraintLayout root;
  // listeners
  @Nullable
  public final SearchStateListener mCallback;

  public FolderListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public FolderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local field slots, one per LiveData observed in executeBindings.
    super(bindingComponent, root, 3
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.recyclerView.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new PositionChangeListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is in every mask below, so the next pass reads all three LiveData values and also
      // attaches the search listener.
      mDirtyFlags = 0x10L;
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
      setViewModel((NotebookSelectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NotebookSelectionViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x8 re-reads all three LiveData objects from the new model, but the search listener is not
      // rebound because that step checks 0x10 alone.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers follow the updateLiveDataRegistration calls: 0 for the filtered user notebooks,
    // 1 for the many-notebooks flag, 2 for the filtered predefined folders.
    switch (localFieldId) {
      case 0 :
        return onFoldersChanged((LiveData<List<IFolder>>) object, fieldId);
      case 1 :
        return onVisibleChanged((LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onMovableFoldersChanged((LiveData<java.util.List<com.lormevio.solrodor.model.IFolder>>) object, fieldId);
    }
    return false;
  }
  public final boolean onFoldersChanged(LiveData<List<IFolder>> folders, int fieldId) {
    // Only a whole-object change (BR._all) marks the bit; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onVisibleChanged(LiveData<java.lang.Boolean> visible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onMovableFoldersChanged(LiveData<java.util.List<com.lormevio.solrodor.model.IFolder>> movableFolders, int fieldId) {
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
    synchronized(this) {
      // Snapshot and clear under the lock, so a change during this pass sets a fresh bit and
      // schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.util.List<com.lormevio.solrodor.model.IFolder>> viewModelFolders = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
    androidx.lifecycle.LiveData<java.util.List<com.lormevio.solrodor.model.IFolder>> viewModelMovableFolders = null;
    java.util.List<com.lormevio.solrodor.model.IFolder> viewModelFoldersGet = null;
    boolean viewModelVisibleGetValue = false;
    java.util.List<com.lormevio.solrodor.model.IFolder> viewModelMovableFoldersGet = null;
    NotebookSelectionViewModel viewModel = this.viewModel;
    java.lang.Boolean viewModelVisibleGet = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is initial binding, view model or flag 0. Example: if only the many-notebooks
      // LiveData fires, flags are 0x2, only the 0x1a block runs and the toolbar visibility is the
      // sole view update.
      if (((dirtyFlags & 0x19L) != 0)) {
        if (viewModel != null) {
          // read viewModel.getFilteredUserNotebooks()
          viewModelFolders = viewModel.getFilteredUserNotebooks();
        }
        updateLiveDataRegistration(0, viewModelFolders);


        if (viewModelFolders != null) {
          // read viewModel.getFilteredUserNotebooks().getValue()
          viewModelFoldersGet = viewModelFolders.getValue();
        }
      }
      if (((dirtyFlags & 0x1aL) != 0)) {
        if (viewModel != null) {
          // read viewModel.getHasManyNotebooks()
          viewModelVisible = viewModel.getHasManyNotebooks();
        }
        updateLiveDataRegistration(1, viewModelVisible);


        if (viewModelVisible != null) {
          // read viewModel.getHasManyNotebooks().getValue()
          viewModelVisibleGet = viewModelVisible.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getHasManyNotebooks().getValue())
        viewModelVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleGet);
      }
      if (((dirtyFlags & 0x1cL) != 0)) {
        if (viewModel != null) {
          // read viewModel.getFilteredPredefined()
          viewModelMovableFolders = viewModel.getFilteredPredefined();
        }
        // With no view model this receives null, which drops any observer left on slot 2.
        updateLiveDataRegistration(2, viewModelMovableFolders);


        if (viewModelMovableFolders != null) {
          // read viewModel.getFilteredPredefined().getValue()
          viewModelMovableFoldersGet = viewModelMovableFolders.getValue();
        }
      }
    }
    // When several bits are set in one pass, the predefined list is applied before the user
    // notebook list, both to the same recycler view.
    if ((dirtyFlags & 0x1cL) != 0) {

      RecyclerViewBindings.setCompositeItems1(this.recyclerView, viewModelMovableFoldersGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      RecyclerViewBindings.setCompositeItems2(this.recyclerView, viewModelFoldersGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      ToolbarBindings.setSearchViewVisible(this.toolbar, viewModelVisibleGetValue);
    }
    // Only the initial-binding bit attaches the listener, so it is bound once per invalidateAll
    // rather than on every data change.
    if ((dirtyFlags & 0x10L) != 0) {

      ToolbarBindings.bindSearchListener(this.toolbar, (SearchStateListener)mCallback);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onSelectionChanged(int position, SearchState state){
    // Called through mCallback on toolbar search changes; the position argument is not used, and
    // the event is dropped while no view model is set.
    NotebookSelectionViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.setFilterState(state);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): viewModel.filteredUserNotebooks
      flag 1 (0x2L): viewModel.hasManyNotebooks
      flag 2 (0x4L): viewModel.filteredPredefined
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): initial binding
    flag mapping end*/
}
