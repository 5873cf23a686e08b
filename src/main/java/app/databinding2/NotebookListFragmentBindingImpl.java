/*
 * Binds a NotebookListViewModel to the notebook list views. Five LiveData values of the view model
 * are observed in slots 0 to 4: a loading flag, two filter-folder lists and two folder lists. A
 * change to any of them sets one bit in mDirtyFlags. executeBindings takes and clears the bits and
 * re-reads only the values whose own bit, the view-model bit or the invalidate bit is set. It
 * re-registers those LiveData and pushes their values into the RecyclerView and the ProgressBar.
 * setViewModel and invalidateAll set the wider bits that force all five values to be re-read, and
 * each ends by requesting a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.model.FilterFolder;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.ui.R;
import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListViewModel;
import com.lormevio.solrodor.ui.widget.connectivitystate.ConnectivityStateWidget;

import app.binding.adapter.RecyclerViewBindings;
import app.binding.adapter.ViewBindings;
import app.binding.BR;

import java.util.List;

public class NotebookListFragmentBindingImpl extends NotebookListFragmentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbarLayout, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.connectivityStateWidget, 5);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  @Override
  public void executeBindings() {
    final long dirtyFlags;
    // Copies and clears the flags under the lock. A LiveData change that lands during this pass
    // therefore sets fresh bits for the next pass instead of being wiped out.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0l;
    }
    List<FilterFolder> filterFoldersGetValue = null;
    LiveData<Boolean> viewModelIsLoadingGetValue = null;
    LiveData<List<FilterFolder>> viewModelFilterFoldersGetValue = null;
    Boolean viewModelIsLoadingGetValueJavaLangBooleanViewModelIsLoading = null;
    LiveData<List<IFolder>> viewModelFoldersGetValue = null;
    LiveData<List<FilterFolder>> viewModelFilterFoldersSelectionGetValue = null;
    List<IFolder> foldersGetValue = null;
    List<FilterFolder> filterFoldersSelectionGetValue = null;
    boolean viewModelIsLoadingIsLoading = false;
    // Reads the field once, so the whole pass works with one view model even if setViewModel runs
    // meanwhile.
    NotebookListViewModel viewModel = this.viewModel;
    List<IFolder> foldersSelectionGetValue = null;
    LiveData<List<IFolder>> viewModelFoldersSelectionGetValue = null;

    // 0x7f covers all seven bits, so nothing is read when no flag is set. Each inner mask joins
    // one value's bit with 0x20 and 0x40. For example, a change to the notebook list alone leaves
    // 0x8, which matches only 0x68, so only getNotebookList is re-read and only setCompositeItems2
    // runs.
    if ((dirtyFlags & 0x7fL) != 0) {


      if ((dirtyFlags & 0x61L) != 0) {

        if (viewModel != null) {
          viewModelIsLoadingGetValue = viewModel.isLoading();
        }
        // Registers slot 0 even when the LiveData is null. Observation thus follows the view
        // model's current LiveData, and a missing one ends the observation.
        updateLiveDataRegistration(0, viewModelIsLoadingGetValue);
        if (viewModelIsLoadingGetValue != null) {
          viewModelIsLoadingGetValueJavaLangBooleanViewModelIsLoading = viewModelIsLoadingGetValue.getValue();
        }
        // safeUnbox turns a null Boolean into false. With no view model, or no loading value yet,
        // the progress bar therefore gets false.
        viewModelIsLoadingIsLoading = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValueJavaLangBooleanViewModelIsLoading);
      }
      if ((dirtyFlags & 0x62L) != 0) {
        if (viewModel != null) {
          viewModelFilterFoldersGetValue = viewModel.getDefaultFilters();
        }
        updateLiveDataRegistration(1, viewModelFilterFoldersGetValue);
        if (viewModelFilterFoldersGetValue != null) {
          filterFoldersGetValue = viewModelFilterFoldersGetValue.getValue();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {

        if (viewModel != null) {
          viewModelFilterFoldersSelectionGetValue = viewModel.getTrashFilters();
        }
        updateLiveDataRegistration(2, viewModelFilterFoldersSelectionGetValue);
        if (viewModelFilterFoldersSelectionGetValue != null) {
          filterFoldersSelectionGetValue = viewModelFilterFoldersSelectionGetValue.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

        if (viewModel != null) {
          viewModelFoldersGetValue = viewModel.getNotebookList();
        }
        updateLiveDataRegistration(3, viewModelFoldersGetValue);
        if (viewModelFoldersGetValue != null) {
          foldersGetValue = viewModelFoldersGetValue.getValue();
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {

        if (viewModel != null) {
          viewModelFoldersSelectionGetValue = viewModel.getSmartNotebookList();
        }
        updateLiveDataRegistration(4, viewModelFoldersSelectionGetValue);
        if (viewModelFoldersSelectionGetValue != null) {
          foldersSelectionGetValue = viewModelFoldersSelectionGetValue.getValue();
        }
      }
    }
    // All four list setters target the same RecyclerView and run in this fixed order. Each runs
    // only when its value was re-read above, so an unchanged list is not pushed again.
    if ((dirtyFlags & 0x62L) != 0) {

      RecyclerViewBindings.setCompositeItems1(this.recyclerView, filterFoldersGetValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      RecyclerViewBindings.setCompositeItems3(this.recyclerView, foldersSelectionGetValue);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      RecyclerViewBindings.setCompositeItems2(this.recyclerView, foldersGetValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      RecyclerViewBindings.setCompositeItems4(this.recyclerView, filterFoldersSelectionGetValue);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      ViewBindings.setVisible(this.progressBar, viewModelIsLoadingIsLoading);
    }
  }
  // dirty flag: 0x1-0x10 live data fields, 0x20 view model, 0x40 everything
  public  long mDirtyFlags = 0xffffffffffffffffL;

  public NotebookListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a seven-entry array from the inflated root: entries 0 to 2 come from
    // tagged views and entries 3 to 6 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public NotebookListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 reserves one observer slot for each LiveData, matching ids 0 to 4 in
    // updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 5
        , (AppBarLayout) bindings[3]
        , (ConnectivityStateWidget) bindings[5]
        , (RecyclerView) bindings[2]
        , (SwipeRefreshLayout) bindings[6]
        , (ProgressBar) bindings[1]
        , (Toolbar) bindings[4]
        );
    // Clears the binding tags that mapBindings used to find these views.
    this.recyclerView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // Starts with every value dirty, so the first executeBindings fills all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x40 alone matches every inner mask, so the next pass re-reads and re-registers all
            // five values, changed or not.
            mDirtyFlags = 0x40L;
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
    // Accepts only BR.viewModel. For any other id it returns false, so callers can tell the
    // variable is not part of this layout.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((NotebookListViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NotebookListViewModel ViewModel) {
    // The field is written before the flag is set, so the pass requested below reads the new view
    // model. 0x20 is in every inner mask, so all five LiveData values are re-read and
    // re-registered on it.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, so each case handles the
    // LiveData registered there. Returning true makes ViewDataBinding request a rebind.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onFilterFoldersChanged((LiveData<List<FilterFolder>>) object, fieldId);
      case 2 :
        return onFilterFoldersSelectionChanged((LiveData<List<FilterFolder>>) object, fieldId);
      case 3 :
        return onFoldersChanged((MutableLiveData<List<IFolder>>) object, fieldId);
      case 4 :
        return onFoldersSelectionChanged((MutableLiveData<List<IFolder>>) object, fieldId);
    }
    return false;
  }
  public final boolean onLoadingChanged(MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
    // Only BR._all, which is what a LiveData update reports, sets the bit. Any other field id is
    // ignored and yields false, so no rebind follows.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule as onLoadingChanged, but for bit 0x2 and the default filters in slot 1; the next
   * three handlers do the same for slots 2 to 4.
   */
  public final boolean onFilterFoldersChanged(LiveData<List<FilterFolder>> ViewModelFilterFolders, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onFilterFoldersSelectionChanged(LiveData<List<FilterFolder>> ViewModelFilterFoldersSelection, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onFoldersChanged(MutableLiveData<List<IFolder>> ViewModelFolders, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onFoldersSelectionChanged(MutableLiveData<List<IFolder>> ViewModelFoldersSelection, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
}
