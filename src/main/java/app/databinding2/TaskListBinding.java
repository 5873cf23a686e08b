/*
 * Binds a TaskListViewModel to a task list screen. The constructor maps 23 views, wires the click,
 * item and search listeners, and schedules a first full bind. Each observed LiveData owns one bit
 * of mDirtyFlags (slots 0–11), a new view model owns 0x1000 and a full invalidation owns 0x2000.
 * Change callbacks only set bits; executeBindings later snapshots and clears them, re-reads only
 * the LiveData whose bits are set, and pushes the results into the views. User actions flow the
 * other way: each listener object carries a numeric id that routes to onItemClick, onItemSelected
 * or onSelectionChanged, which call the current view model, and two inverse callbacks copy the
 * lists' selection state back into the view model.
 */
package app.databinding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.model.ITask;
import com.lormevio.solrodor.ui.AppResources;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListViewModel;
import com.lormevio.solrodor.ui.widget.connectivitystate.ConnectivityStateWidget;

import app.binding.adapter.RecyclerViewBindings;
import app.binding.adapter.ToolbarBindings;
import app.binding.adapter.ViewBindings;
import app.binding.BR;
import app.model.folder.SearchState;
import app.model.folder.SearchStateListener;
import app.databinding.listeners.PositionCallback;
import app.databinding.listeners.PositionChangeListener;
import app.databinding.listeners.PositionClickListener;
import app.model.resource.ItemClickable;
import app.model.resource.SelectionState;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

/**
 * Acts as its own handler for every listener object it creates. The id given to each listener
 * selects the case that runs in the matching handler method.
 */
public class TaskListBinding extends FragmentTaskListBinding implements PositionClickListener.ClickHandler, PositionCallback.ItemHandler, PositionChangeListener.SelectionHandler {

    /**
     * The layout has no included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding array indices 19–22. These four views carry no binding expressions
     * and are found by id while the views are being mapped.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.Id.appbarLayout, 19);
        sViewsWithIds.put(AppResources.Id.connectivityStateWidget, 20);
        sViewsWithIds.put(AppResources.Id.changeOrderButton, 21);
        sViewsWithIds.put(AppResources.Id.swipeRefreshLayout, 22);
    }

    /**
     * The listener fields are created once in the constructor and attached only when the 0x2000
     * bit is set. They reach the view model through the viewModel field when the event fires, so
     * replacing the view model needs no re-attachment.
     */
    @Nullable
    public final View.OnClickListener onSearchClickListener;
    @Nullable
    public final View.OnClickListener onSyncClickListener;
    @Nullable
    public final ItemClickable.OnItemClickListener onSortChangedListener;
    @Nullable
    public final SearchStateListener searchTextWatcher;
    @Nullable
    public final View.OnClickListener onSelectionClickListener;
    @Nullable
    public final View.OnClickListener onClearClickListener;
    @Nullable
    public final ItemClickable.OnItemClickListener onItemSelectionListener;
    @NonNull
    public final ConstraintLayout rootLayout2;
    @NonNull
    public final ConstraintLayout taskListContainer;
    /**
     * Inverse binding for taskList. When the list reports a selection change, this reads the
     * list's current SelectionState and writes it into the view model's selection-mode LiveData.
     * It does nothing when the view model or that LiveData is null. That LiveData is the one
     * observed in slot 3, so the write marks bit 0x8 and the following bind pushes the state to
     * both lists.
     */
    public InverseBindingListener taskListCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            SelectionState<ITask> it = RecyclerViewBindings.getSelectionMode(taskList);
            TaskListViewModel viewModel = TaskListBinding.this.viewModel;
            if ((viewModel != null)) {
                MutableLiveData<SelectionState<ITask>> liveData = viewModel.getSelectionMode();
                if ((liveData != null)) {
                    liveData.setValue((it));
                }
            }
        }
    };
    /**
     * Works like taskListCallback but reads from secondaryTaskList. Both lists write to the same
     * LiveData, so a selection made in either list reaches the other on the next bind.
     */
    public InverseBindingListener resultsCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            SelectionState<ITask> it = RecyclerViewBindings.getSelectionMode(secondaryTaskList);
            TaskListViewModel viewModel = TaskListBinding.this.viewModel;
            if ((viewModel != null)) {
                MutableLiveData<SelectionState<ITask>> liveData = viewModel.getSelectionMode();
                if ((liveData != null)) {
                    liveData.setValue((it));
                }
            }
        }
    };
    @NonNull
    public final FrameLayout selectionBarContainer;
    @NonNull
    public final FrameLayout selectionActionsContainer;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final TextView selectedCountText;
    @NonNull
    public final TextView resultsCountText;
    /**
     * Bits of pending work. Bits 0x1–0x800 match LiveData slots 0–11, 0x1000 marks a new view
     * model and 0x2000 a full invalidation. Bits 0x4000–0x80000 are only set on the local copy
     * inside executeBindings to choose branches. The field starts at -1 (all bits set), and every
     * access is guarded by synchronized(this).
     */
    public long mDirtyFlags = -1L;

    /**
     * Locates the layout's 23 views (indices 0–22) using sViewsWithIds for the four id-only views,
     * then delegates to the array constructor.
     */
    public TaskListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * Reads the views by fixed index, so the index order must match the layout mapping. The 12
     * tells the base class how many LiveData slots to track: slots 0–11, which are the cases of
     * onFieldChange.
     */
    public TaskListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
                , (ConstraintLayout) bindings[13]
                , (AppBarLayout) bindings[19]
                , (ImageButton) bindings[7]
                , (ImageButton) bindings[21]
                , (AppCompatImageButton) bindings[11]
                , (RecyclerView) bindings[12]
                , (ConnectivityStateWidget) bindings[20]
                , (NestedScrollView) bindings[8]
                , (AppCompatButton) bindings[15]
                , (FrameLayout) bindings[16]
                , (AppCompatButton) bindings[14]
                , (Toolbar) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (SwipeRefreshLayout) bindings[22]
                , (Toolbar) bindings[1]
                , (RecyclerView) bindings[9]
        );
        // Clears the tags that were used to locate each bound view during mapping.
        this.rootLayout.setTag(null);
        this.backButton.setTag(null);
        this.moreButton.setTag(null);
        this.taskList.setTag(null);
        this.scrollView.setTag(null);
        this.retryButton.setTag(null);
        this.contentFrame.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.taskListContainer = (ConstraintLayout) bindings[10];
        this.taskListContainer.setTag(null);
        this.selectionBarContainer = (FrameLayout) bindings[17];
        this.selectionBarContainer.setTag(null);
        this.selectionActionsContainer = (FrameLayout) bindings[18];
        this.selectionActionsContainer.setTag(null);
        this.loadingIndicator = (ProgressBar) bindings[2];
        this.loadingIndicator.setTag(null);
        this.selectedCountText = (TextView) bindings[5];
        this.selectedCountText.setTag(null);
        this.resultsCountText = (TextView) bindings[6];
        this.resultsCountText.setTag(null);
        this.emptyActionButton.setTag(null);
        this.toolbar.setTag(null);
        this.headerLayout.setTag(null);
        this.selectionToolbar.setTag(null);
        this.secondaryTaskList.setTag(null);
        setRootTag(root);
        // listeners
        onSearchClickListener = new PositionClickListener(this, 7);
        onSyncClickListener = new PositionClickListener(this, 2);
        onSortChangedListener = new PositionCallback(this, 5);
        searchTextWatcher = new PositionChangeListener(this, 1);
        onSelectionClickListener = new PositionClickListener(this, 4);
        onClearClickListener = new PositionClickListener(this, 6);
        onItemSelectionListener = new PositionCallback(this, 3);
        // Must run after the listeners are assigned, because the first bind, flagged 0x2000,
        // attaches them to the views.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2000 rather than OR-ing it in. Every update mask in
     * executeBindings includes 0x2000, so the next pass re-reads all twelve LiveData, refreshes
     * every view and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including the initial -1. The value drops to false only
     * after executeBindings clears the flags and no new change has arrived.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false, which tells the caller this
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TaskListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is assigned before the flag is raised, so the scheduled bind sees the new model.
     * Bit 0x1000 appears in every LiveData block's mask, so all twelve LiveData are re-read and
     * re-registered against the new model; the listener block, which needs 0x2000, is not
     * repeated.
     */
    @Override
    public void setViewModel(@Nullable TaskListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when the LiveData observed in slot localFieldId changes, and routes to the handler
     * that sets bit 1 shifted by the slot number. For example, slot 5 sets 0x20. A true return
     * asks the base class to schedule a bind; slots outside 0–11 return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeHasSelection((MutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeTasks((MutableLiveData<List<ITask>>) object, fieldId);
            }
            case 2: {
                return onChangeSearching((LiveData<Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeSelectionState((MutableLiveData<SelectionState<ITask>>) object, fieldId);
            }
            case 4: {
                return onChangeSelectedCount((LiveData<Integer>) object, fieldId);
            }
            case 5: {
                return onChangeSortOrder((MutableLiveData<SearchState>) object, fieldId);
            }
            case 6: {
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            }
            case 7: {
                return onChangeSelectionMode((MutableLiveData<Boolean>) object, fieldId);
            }
            case 8: {
                return onChangeSyncing((MutableLiveData<Boolean>) object, fieldId);
            }
            case 9: {
                return onChangeVisibleTasks((MutableLiveData<List<ITask>>) object, fieldId);
            }
            case 10: {
                return onChangeRefreshing((LiveData<Boolean>) object, fieldId);
            }
            case 11: {
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Slot 0 is registered in executeBindings with the canNavigate LiveData. Only BR._all, which
     * is how a LiveData change is reported, marks bit 0x1; any other fieldId is ignored and
     * returns false.
     */
    public final boolean onChangeHasSelection(MutableLiveData<Boolean> viewModelHasSelectionLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the visibleTasks LiveData; a change marks 0x2, which refreshes both count texts
     * and secondaryTaskList.
     */
    public final boolean onChangeTasks(MutableLiveData<List<ITask>> viewModelTasksLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the reorderable LiveData; a change marks 0x4.
     */
    public final boolean onChangeSearching(LiveData<Boolean> viewModelSearchingLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the selection-mode LiveData, which the two inverse callbacks also write. A
     * change marks 0x8.
     */
    public final boolean onChangeSelectionState(MutableLiveData<SelectionState<ITask>> viewModelSelectionModeLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds the selectedCount LiveData; a change marks 0x10, which retitles the toolbar.
     */
    public final boolean onChangeSelectedCount(LiveData<Integer> viewModelSelectedCountLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the searchState LiveData; a change marks 0x20.
     */
    public final boolean onChangeSortOrder(MutableLiveData<SearchState> viewModelSortOrderLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds the isFirstLoad LiveData; a change marks 0x40.
     */
    public final boolean onChangeLoading(MutableLiveData<Boolean> viewModelLoadingLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds the searchVisible LiveData; a change marks 0x80.
     */
    public final boolean onChangeSelectionMode(MutableLiveData<Boolean> viewModelSelectionModeLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds the isSmartFolder LiveData; a change marks 0x100, which also re-evaluates the
     * header.
     */
    public final boolean onChangeSyncing(MutableLiveData<Boolean> viewModelSyncingLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds the completedTasks LiveData; a change marks 0x200.
     */
    public final boolean onChangeVisibleTasks(MutableLiveData<List<ITask>> viewModelVisibleTasksLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 holds the allFlagged LiveData; a change marks 0x400.
     */
    public final boolean onChangeRefreshing(LiveData<Boolean> viewModelRefreshingLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 holds the projectTitle LiveData; a change marks 0x800.
     */
    public final boolean onChangeTitle(MutableLiveData<String> viewModelTitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches the click listeners by the id they were built with, and ignores the clicked view.
     * With a null view model, or an id other than 2, 4, 6 or 7, nothing happens.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean hasNonNullVariable = false;
        switch (sourceId) {
            case 2: {
                TaskListViewModel vm = viewModel;
                hasNonNullVariable = (vm != null);
                if (hasNonNullVariable) {
                    vm.clearSelection();
                }
                break;
            }
            case 4: {
                TaskListViewModel vm = viewModel;
                hasNonNullVariable = (vm != null);
                if (hasNonNullVariable) {
                    vm.toggleSearchVisible();
                }
                break;
            }
            case 7: {
                TaskListViewModel vm = viewModel;
                hasNonNullVariable = (vm != null);
                if (hasNonNullVariable) {
                    vm.deleteSelectedTasks();
                }
                break;
            }
            case 6: {
                TaskListViewModel vm = viewModel;
                hasNonNullVariable = (vm != null);
                if (hasNonNullVariable) {
                    vm.moveSelectedTasks();
                }
                break;
            }
        }
    }

    /**
     * Only one change listener exists (id 1), so sourceId is not checked. Every reported search
     * state is passed to the view model unchanged when a model is set.
     */
    @Override
    public final void onSelectionChanged(int sourceId, SearchState searchState) {
        boolean hasNonNullVariable = false;
        TaskListViewModel vm = viewModel;
        hasNonNullVariable = (vm != null);
        if (hasNonNullVariable) {
            vm.setSearchState(searchState);
        }
    }

    /**
     * Ids 3 and 5 both emit the tapped task. The value must be an ITask or the cast throws
     * ClassCastException; other ids and a null view model do nothing.
     */
    @Override
    public final void onItemSelected(int sourceId, Object value) {
        boolean hasNonNullVariable = false;
        switch (sourceId) {
            case 3: {
                TaskListViewModel vm = viewModel;
                hasNonNullVariable = (vm != null);
                if (hasNonNullVariable) {
                    vm.emitTask((ITask) value);
                }
                break;
            }
            case 5: {
                TaskListViewModel vm = viewModel;
                hasNonNullVariable = (vm != null);
                if (hasNonNullVariable) {
                    vm.emitTask((ITask) value);
                }
                break;
            }
        }
    }

    /**
     * Works in three phases. It reads the LiveData whose bits are set, derives the follow-up bits
     * (0x4000–0x80000) and re-reads values that depend on them, then applies each view update
     * whose mask matches.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock. A change that arrives while binding sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaskListViewModel viewModel = this.viewModel;
        // These locals start as false or null. A view update reads a local only under a mask that
        // also makes the block computing that local run.
        Boolean canNavigateValue = null;
        boolean notCanNavigate = false;
        Boolean isSmartFolderValue = null;
        List<ITask> completedTasks = null;
        boolean allFlagged = false;
        boolean hasSelectedTasks = false;
        List<ITask> visibleTasks = null;
        boolean isQuerySearch = false;
        boolean cannotNavigate = false;
        boolean notQuerySearch = false;
        String selectedCountTitle = null;
        boolean searchVisible = false;
        String searchQuery = null;
        boolean reorderable = false;
        boolean isCancelledSearch = false;
        boolean hasCompletedTasks = false;
        String selectedTasksTitle = null;
        String resultsTitle = null;
        LiveData<Boolean> canNavigateLiveData = null;
        boolean canNavigate = false;
        boolean isFirstLoad = false;
        LiveData<SelectionState<ITask>> selectionModeLiveData = null;
        SelectionState<ITask> selectionState = null;
        LiveData<Boolean> isSmartFolderLiveData = null;
        boolean isSmartFolder = false;

        // 0x3fff covers bits 0x1–0x2000. When none of these is set, no follow-up bit is raised
        // either, so no view is touched.
        if (((dirtyFlags & 0x3fffL) != 0)) {
            // 0x3109 means a full invalidation, a new model, or a change in slot 8, 3 or 0.
            // canNavigate is read whenever the header, the scroll/content visibility or the
            // selection check could change.
            if (((dirtyFlags & 0x3109L) != 0)) {
                // read viewModel.canNavigate
                if ((viewModel) != null) {
                    canNavigateLiveData = viewModel.getCanNavigate();
                }
                // Observes this LiveData in slot 0 in place of whatever that slot observed before.
                // A null view model leaves the slot with null.
                updateLiveDataRegistration(0, canNavigateLiveData);
                if ((canNavigateLiveData) != null) {
                    canNavigateValue = canNavigateLiveData.getValue();
                }
                // Unboxing maps null to false, so a missing model or unset value reads as not able
                // to navigate.
                canNavigate = ViewDataBinding.safeUnbox(canNavigateValue);
                notCanNavigate = !canNavigate;

                // Records which branch canNavigate took. The second phase reads the selection
                // state again only when navigation is not possible (0x80000).
                if (notCanNavigate) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
                // cannotNavigate is read only by the 0x3001 update of scrollView and the search
                // view.
                if ((dirtyFlags & 0x3001L) != 0) {
                    cannotNavigate = ViewDataBinding.safeUnbox(Boolean.valueOf(notCanNavigate));
                }
            }
            if (((dirtyFlags & 0x3002L) != 0)) {
                // read viewModel.visibleTasks
                LiveData<List<ITask>> visibleTasksLiveData = null;
                if ((viewModel) != null) {
                    visibleTasksLiveData = viewModel.getVisibleTasks();
                }
                updateLiveDataRegistration(1, visibleTasksLiveData);
                if ((visibleTasksLiveData) != null) {
                    visibleTasks = visibleTasksLiveData.getValue();
                }
                // A null list counts as zero tasks.
                int visibleTaskCount = 0;
                if ((visibleTasks) != null) {
                    visibleTaskCount = visibleTasks.size();
                }

                Resources selectedCountResources = selectedCountText.getResources();
                selectedCountResources.getQuantityString(AppResources.plurals.title_selected_tasks, visibleTaskCount, Integer.valueOf(visibleTaskCount));
                // For example, three visible tasks give quantity 3 and format argument 3 to the
                // selected-tasks plural; the results plural below gets the same pair.
                selectedTasksTitle = selectedCountText.getResources().getQuantityString(AppResources.plurals.title_selected_tasks, visibleTaskCount, Integer.valueOf(visibleTaskCount));

                Resources resultsResources = resultsCountText.getResources();
                resultsResources.getQuantityString(AppResources.plurals.x_results, visibleTaskCount, Integer.valueOf(visibleTaskCount));
                resultsTitle = resultsCountText.getResources().getQuantityString(AppResources.plurals.x_results, visibleTaskCount, Integer.valueOf(visibleTaskCount));
            }
            if (((dirtyFlags & 0x3004L) != 0)) {
                // read viewModel.reorderable
                LiveData<Boolean> reorderableLiveData = null;
                if ((viewModel) != null) {
                    reorderableLiveData = viewModel.getReorderable();
                }
                updateLiveDataRegistration(2, reorderableLiveData);
                // A null LiveData or value gives false, so secondaryTaskList is bound as not
                // reorderable.
                reorderable = ViewDataBinding.safeUnbox(reorderableLiveData != null ? reorderableLiveData.getValue() : null);
            }
            if (((dirtyFlags & 0x3008L) != 0)) {
                // read viewModel.getSelectionMode()
                if ((viewModel) != null) {
                    selectionModeLiveData = viewModel.getSelectionMode();
                }
                updateLiveDataRegistration(3, selectionModeLiveData);
                if ((selectionModeLiveData) != null) {
                    selectionState = selectionModeLiveData.getValue();
                }
                // A null state is not a Selected instance, so rootLayout and toolbar are hidden.
                hasSelectedTasks = selectionState instanceof SelectionState.Selected;
            }
            if (((dirtyFlags & 0x3010L) != 0)) {
                // read viewModel.selectedCount
                LiveData<Integer> selectedCountLiveData = null;
                if ((viewModel) != null) {
                    selectedCountLiveData = viewModel.getSelectedCount();
                }
                updateLiveDataRegistration(4, selectedCountLiveData);
                Integer selectedCountValue = null;
                if ((selectedCountLiveData) != null) {
                    selectedCountValue = selectedCountLiveData.getValue();
                }
                // A null count unboxes to 0, so the title uses quantity 0.
                int selectedCount = ViewDataBinding.safeUnbox(selectedCountValue);

                Resources toolbarResources = toolbar.getResources();
                toolbarResources.getQuantityString(AppResources.plurals.x_selected, selectedCount, Integer.valueOf(selectedCount));
                selectedCountTitle = toolbar.getResources().getQuantityString(AppResources.plurals.x_selected, selectedCount, Integer.valueOf(selectedCount));
            }
            // The mask includes slot 0 because showSelectionActions depends on canNavigate as well
            // as on the search state.
            if (((dirtyFlags & 0x3021L) != 0)) {
                // read viewModel.searchState
                LiveData<SearchState> searchStateLiveData = null;
                if ((viewModel) != null) {
                    searchStateLiveData = viewModel.getSearchState();
                }
                updateLiveDataRegistration(5, searchStateLiveData);
                SearchState searchState = null;
                if ((searchStateLiveData) != null) {
                    searchState = searchStateLiveData.getValue();
                }
                // The Cancelled check and notQuerySearch are computed only with bit 0x20, because
                // the views they drive update only under 0x3020. A change to canNavigate alone
                // leaves them false but never applies them.
                isCancelledSearch = (dirtyFlags & 0x3020L) != 0 ? searchState instanceof SearchState.Cancelled : false;
                isQuerySearch = searchState instanceof SearchState.Query;

                // Bit 0x8000 makes the second phase read canNavigate again for query searches.
                if (isQuerySearch) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
                if ((dirtyFlags & 0x3020L) != 0) {
                    notQuerySearch = !isQuerySearch;
                }
            }
            if (((dirtyFlags & 0x3040L) != 0)) {
                // read viewModel.isFirstLoad
                LiveData<Boolean> isFirstLoadLiveData = null;
                if ((viewModel) != null) {
                    isFirstLoadLiveData = viewModel.isFirstLoad();
                }
                updateLiveDataRegistration(6, isFirstLoadLiveData);
                // A null LiveData or value gives false, which hides the loading indicator.
                isFirstLoad = ViewDataBinding.safeUnbox(isFirstLoadLiveData != null ? isFirstLoadLiveData.getValue() : null);
            }
            if (((dirtyFlags & 0x3080L) != 0)) {
                // read viewModel.searchVisible
                LiveData<Boolean> searchVisibleLiveData = null;
                if ((viewModel) != null) {
                    searchVisibleLiveData = viewModel.getSearchVisible();
                }
                updateLiveDataRegistration(7, searchVisibleLiveData);
                searchVisible = ViewDataBinding.safeUnbox(searchVisibleLiveData != null ? searchVisibleLiveData.getValue() : null);
            }
            if (((dirtyFlags & 0x3100L) != 0)) {
                // read viewModel.isSmartFolder
                if ((viewModel) != null) {
                    isSmartFolderLiveData = viewModel.isSmartFolder();
                }
                updateLiveDataRegistration(8, isSmartFolderLiveData);
                if ((isSmartFolderLiveData) != null) {
                    isSmartFolderValue = isSmartFolderLiveData.getValue();
                }
                isSmartFolder = ViewDataBinding.safeUnbox(isSmartFolderValue);
            }
            if (((dirtyFlags & 0x3200L) != 0)) {
                // read viewModel.completedTasks
                LiveData<List<ITask>> completedTasksLiveData = null;
                if ((viewModel) != null) {
                    completedTasksLiveData = viewModel.getCompletedTasks();
                }
                updateLiveDataRegistration(9, completedTasksLiveData);
                if ((completedTasksLiveData) != null) {
                    completedTasks = completedTasksLiveData.getValue();
                }
                // A null list leaves completedTasksEmpty false, so hasCompletedTasks is true and
                // the container is shown; an empty list hides it.
                boolean completedTasksEmpty = completedTasks != null ? completedTasks.isEmpty() : false;
                hasCompletedTasks = !completedTasksEmpty;
            }
            if (((dirtyFlags & 0x3400L) != 0)) {
                // read viewModel.allFlagged
                LiveData<Boolean> allFlaggedLiveData = null;
                if ((viewModel) != null) {
                    allFlaggedLiveData = viewModel.getAllFlagged();
                }
                updateLiveDataRegistration(10, allFlaggedLiveData);
                allFlagged = ViewDataBinding.safeUnbox(allFlaggedLiveData != null ? allFlaggedLiveData.getValue() : null);
            }
            if (((dirtyFlags & 0x3800L) != 0)) {
                // read viewModel.projectTitle
                LiveData<String> searchQueryLiveData = null;
                if ((viewModel) != null) {
                    searchQueryLiveData = viewModel.getProjectTitle();
                }
                // Slot 11 observes projectTitle. Its value, which may be null, becomes the
                // selectionToolbar title.
                updateLiveDataRegistration(11, searchQueryLiveData);
                if ((searchQueryLiveData) != null) {
                    searchQuery = searchQueryLiveData.getValue();
                }
            }
        }

        // Reads canNavigate again and registers it, falling back to the first-phase value when the
        // LiveData is null.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read viewModel.canNavigate again for the query search state
            if ((viewModel) != null) {
                canNavigateLiveData = viewModel.getCanNavigate();
            }
            updateLiveDataRegistration(0, canNavigateLiveData);
            canNavigate = ViewDataBinding.safeUnbox(canNavigateLiveData != null ? canNavigateLiveData.getValue() : canNavigateValue);
        }
        boolean selectionEmpty;
        // Reads the selection state again only when navigation is not possible; selectionEmpty is
        // true only for a SelectionState.Empty instance.
        if ((dirtyFlags & 0x80000L) != 0) {
            // read viewModel.getSelectionMode() again while navigation is not possible
            if ((viewModel) != null) {
                selectionModeLiveData = viewModel.getSelectionMode();
            }
            updateLiveDataRegistration(3, selectionModeLiveData);
            if ((selectionModeLiveData) != null) {
                selectionState = selectionModeLiveData.getValue();
            }
            selectionEmpty = selectionState instanceof SelectionState.Empty;
        } else {
            selectionEmpty = false;
        }
        boolean showSelectionActions;
        // Selection actions show only for a query search while navigation is possible. For
        // example, Query with canNavigate true gives visible; Cancelled, or Query with canNavigate
        // false, gives hidden.
        if ((dirtyFlags & 0x3021L) != 0) {
            showSelectionActions = isQuerySearch ? canNavigate : false;
        } else {
            showSelectionActions = false;
        }
        // When navigation is possible, selectionEmpty is forced false, so the header then depends
        // on isSmartFolder. The chosen bit, 0x20000 or 0x10000, records the outcome.
        if ((dirtyFlags & 0x3109L) != 0) {
            if (!notCanNavigate) {
                selectionEmpty = false;
            }
            if (selectionEmpty) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
        } else {
            selectionEmpty = false;
        }
        // Bit 0x10000 means the header follows isSmartFolder, so that LiveData is read again, with
        // the first-phase value as fallback.
        if ((dirtyFlags & 0x10000L) != 0) {
            // read viewModel.isSmartFolder when the selection is not empty
            if ((viewModel) != null) {
                isSmartFolderLiveData = viewModel.isSmartFolder();
            }
            updateLiveDataRegistration(8, isSmartFolderLiveData);
            isSmartFolder = ViewDataBinding.safeUnbox(isSmartFolderLiveData != null ? isSmartFolderLiveData.getValue() : isSmartFolderValue);
        }
        boolean headerDirty = (dirtyFlags & 0x3109L) != 0;
        // For example, canNavigate false with an Empty selection shows the header. canNavigate
        // true with isSmartFolder false hides it, and with isSmartFolder true shows it.
        boolean showHeader = headerDirty ? (!selectionEmpty ? isSmartFolder : true) : false;

        // Applies one selection state to both lists so they stay in step. rootLayout and toolbar
        // show only while tasks are selected.
        if (((dirtyFlags & 0x3008L) != 0)) {
            ViewBindings.setVisible(this.rootLayout, hasSelectedTasks);

            RecyclerViewBindings.setSelectionMode(this.taskList, selectionState);

            ViewBindings.setVisible(this.toolbar, hasSelectedTasks);

            RecyclerViewBindings.setSelectionMode(this.secondaryTaskList, selectionState);
        }
        if (((dirtyFlags & 0x3100L) != 0)) {
            ViewBindings.setVisible(this.backButton, isSmartFolder);
        }
        // Runs only on a full invalidation. It attaches the listeners and inverse callbacks and
        // configures the full-width search view with its hint.
        if (((dirtyFlags & 0x2000L) != 0)) {
            this.moreButton.setOnClickListener(onSelectionClickListener);

            RecyclerViewBindings.setOnItemClickListener(this.taskList, onSortChangedListener);

            RecyclerViewBindings.setSelectionModeListener(this.taskList, taskListCallback);

            this.retryButton.setOnClickListener(onSearchClickListener);

            this.emptyActionButton.setOnClickListener(onClearClickListener);

            ToolbarBindings.setNavigationOnClickListener(this.toolbar, onSyncClickListener);

            ToolbarBindings.setFullWidthSearchView(this.selectionToolbar, Boolean.TRUE);

            ToolbarBindings.bindSearchListener(this.selectionToolbar, searchTextWatcher);

            ToolbarBindings.setQueryHint(this.selectionToolbar, selectionToolbar.getResources().getString(AppResources.string.search_tasks));

            RecyclerViewBindings.setOnItemClickListener(this.secondaryTaskList, onItemSelectionListener);

            RecyclerViewBindings.setSelectionModeListener(this.secondaryTaskList, resultsCallback);
        }
        // searchVisible both activates moreButton and shows taskList.
        if (((dirtyFlags & 0x3080L) != 0)) {
            ViewBindings.setActivated(this.moreButton, searchVisible);

            ViewBindings.setVisible(this.taskList, searchVisible);
        }
        if (((dirtyFlags & 0x3200L) != 0)) {
            RecyclerViewBindings.setItems(this.taskList, completedTasks);

            ViewBindings.setVisible(this.taskListContainer, hasCompletedTasks);
        }
        // scrollView and the search view show when navigation is not possible, and contentFrame
        // when it is.
        if (((dirtyFlags & 0x3001L) != 0)) {
            ViewBindings.setVisible(this.scrollView, cannotNavigate);

            ViewBindings.setVisible(this.contentFrame, canNavigate);

            ToolbarBindings.setSearchViewVisible(this.selectionToolbar, cannotNavigate);
        }
        // retryButton is enabled only when allFlagged is true; a null value disables it.
        if (((dirtyFlags & 0x3400L) != 0)) {
            (this.retryButton).setEnabled(allFlagged);
        }
        // Exactly one of selectedCountText and resultsCountText is visible: resultsCountText for a
        // query search, selectedCountText otherwise.
        if (((dirtyFlags & 0x3020L) != 0)) {
            ViewBindings.setVisible(this.selectionBarContainer, isCancelledSearch);

            ViewBindings.setVisible(this.selectedCountText, notQuerySearch);

            ViewBindings.setVisible(this.resultsCountText, isQuerySearch);
        }
        if (((dirtyFlags & 0x3021L) != 0)) {
            ViewBindings.setVisible(this.selectionActionsContainer, showSelectionActions);
        }
        if (((dirtyFlags & 0x3040L) != 0)) {
            ViewBindings.setVisible(this.loadingIndicator, isFirstLoad);
        }
        if (((dirtyFlags & 0x3002L) != 0)) {
            TextViewBindingAdapter.setText(this.selectedCountText, selectedTasksTitle);

            TextViewBindingAdapter.setText(this.resultsCountText, resultsTitle);

            RecyclerViewBindings.setItems(this.secondaryTaskList, visibleTasks);
        }
        if (((dirtyFlags & 0x3010L) != 0)) {
            ToolbarBindings.setTitle(this.toolbar, selectedCountTitle);
        }
        // headerDirty holds the same 0x3109 mask under which showHeader was derived.
        if (headerDirty) {
            ViewBindings.setVisible(this.headerLayout, showHeader);
        }
        if (((dirtyFlags & 0x3800L) != 0)) {
            ToolbarBindings.setTitle(this.selectionToolbar, searchQuery);
        }
        // A null or false reorderable value turns reordering off for secondaryTaskList.
        if (((dirtyFlags & 0x3004L) != 0)) {
            RecyclerViewBindings.setReordable(this.secondaryTaskList, reorderable);
        }
    }
}
