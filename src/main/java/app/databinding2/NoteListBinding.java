/*
 * Binds the note list screen's views to a NoteListViewModel and routes the screen's click, item
 * and search callbacks back to it. Nine LiveData values from the view model are observed by index
 * 0–8, and each change sets one bit of dirtyFlags. setViewModel and invalidateAll set two further
 * bits and then request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads only the LiveData whose bits are set, and pushes the results into visibility,
 * enabled state, titles, texts and the recycler view's items, sort order and selection mode.
 * Listener fields call one shared handler per interface with a fixed source id, and the id selects
 * the view model method. The included empty-state binding gets the same view model and lifecycle
 * owner and is executed at the end of each pass.
 */
package app.databinding2;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.BR;
import app.binding.adapter.RecyclerViewBindings;
import app.binding.adapter.ToolbarBindings;
import app.binding.adapter.ViewBindings;
import app.databinding.listeners.PositionCallback;
import app.databinding.listeners.PositionChangeListener;
import app.databinding.listeners.PositionClickListener;
import app.model.resource.ItemClickable;
import app.model.resource.SelectionState;
import app.model.folder.SearchState;
import app.model.folder.SearchStateListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lormevio.solrodor.model.INote;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.ui.AppResources;
import com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel;

import java.util.List;

/**
 * Implements all three handler interfaces so that every listener field below can call back into
 * this object with its own source id.
 */
public class NoteListBinding extends FragmentNoteListBinding implements PositionClickListener.ClickHandler, PositionCallback.ItemHandler, PositionChangeListener.SelectionHandler {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Twenty-two slots are reserved for the views found by mapBindings: slot 14 contains an
        // include whose binding lands in slot 17, and the ids mapped below fill slots 18–21.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(14, new String[]{"emptystate_note_list"}, new int[]{17}, new int[]{AppResources.layout.emptystate_note_list});
        // These views have ids but no binding expressions; mapBindings stores them at the given
        // slots so the constructor can pass them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.id.appbarLayout, 18);
        sViewsWithIds.put(AppResources.id.connectivityStateWidget, 19);
        sViewsWithIds.put(AppResources.id.changeOrderButton, 20);
        sViewsWithIds.put(AppResources.id.swipeRefreshLayout, 21);
    }

    @androidx.annotation.NonNull

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Binding of the included empty-state layout, taken from slot 17; this class forwards
     * invalidation, the lifecycle owner, the view model and execution to it.
     */
    @androidx.annotation.Nullable

    public final EmptyStateNoteListBinding emptyStateBinding;

    @androidx.annotation.NonNull

    public final android.widget.FrameLayout searchContainer;

    @androidx.annotation.NonNull

    public final android.widget.FrameLayout selectionContainer;

    @androidx.annotation.NonNull

    public final android.widget.TextView notesCountText;

    @androidx.annotation.NonNull

    public final android.widget.TextView resultsCountText;

    /**
     * Click listener with source id 2, which onItemClick turns into clearing the selection.
     */
    @androidx.annotation.Nullable

    public final android.view.View.OnClickListener backClickListener;

    @androidx.annotation.Nullable

    public final android.view.View.OnClickListener addNoteClickListener;

    /**
     * Item listener with source id 3, routed to onItemSelected.
     */
    @androidx.annotation.Nullable

    public final ItemClickable.OnItemClickListener selectionListener;

    @androidx.annotation.Nullable

    public final android.view.View.OnClickListener deleteClickListener;

    @androidx.annotation.Nullable

    public final android.view.View.OnClickListener clearClickListener;

    @androidx.annotation.Nullable

    public final android.view.View.OnClickListener filterClickListener;

    /**
     * Reports search-state changes with source id 1 to onSelectionChanged.
     */
    @androidx.annotation.Nullable

    public final SearchStateListener searchQueryListener;

    @androidx.annotation.Nullable

    public final android.view.View.OnClickListener deleteSelectedClickListener;

    public NoteListBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {

        // mapBindings walks the root view once and returns the 22-slot array that the other
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));

    }

    public NoteListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The count 9 is the number of local fields, one for each observed LiveData index 0–8; the
        // slot indexes used here must match the static tables above.
        super(bindingComponent, root, 9, (android.widget.LinearLayout) bindings[8], (com.google.android.material.appbar.AppBarLayout) bindings[18], (android.widget.ImageButton) bindings[6], (android.widget.ImageButton) bindings[20], (com.lormevio.solrodor.ui.widget.connectivitystate.ConnectivityStateWidget) bindings[19], (androidx.appcompat.widget.AppCompatButton) bindings[13], (androidx.appcompat.widget.AppCompatButton) bindings[10], (android.widget.FrameLayout) bindings[14], (androidx.appcompat.widget.AppCompatButton) bindings[12], (androidx.recyclerview.widget.RecyclerView) bindings[7], (androidx.appcompat.widget.AppCompatButton) bindings[11], (androidx.appcompat.widget.Toolbar) bindings[2], (androidx.appcompat.widget.AppCompatButton) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[21], (androidx.appcompat.widget.Toolbar) bindings[1])

        ;

        // Bound views have their tags cleared once their slots have been read from the array.
        this.linearLayout.setTag(null);

        this.imageButtonFirst.setTag(null);

        this.buttonFirst.setTag(null);

        this.buttonSecond.setTag(null);

        this.frameLayout.setTag(null);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.emptyStateBinding = (EmptyStateNoteListBinding) bindings[17];

        // Registers the include as a contained binding of this one.
        setContainedBinding(this.emptyStateBinding);

        this.searchContainer = (android.widget.FrameLayout) bindings[15];

        this.searchContainer.setTag(null);

        this.selectionContainer = (android.widget.FrameLayout) bindings[16];

        this.selectionContainer.setTag(null);

        this.notesCountText = (android.widget.TextView) bindings[4];

        this.notesCountText.setTag(null);

        this.resultsCountText = (android.widget.TextView) bindings[5];

        this.resultsCountText.setTag(null);

        this.buttonThird.setTag(null);

        this.recyclerView.setTag(null);

        this.buttonFourth.setTag(null);

        this.toolbar.setTag(null);

        this.buttonFifth.setTag(null);

        this.constraintLayout.setTag(null);

        this.secondaryToolbar.setTag(null);

        // Stores this binding on the root view so that it can be found again from the view.
        setRootTag(root);

        // Source ids tie each listener to a case in the handlers below: click ids 2 and 4–8 go to
        // onItemClick, id 3 to onItemSelected and id 1 to onSelectionChanged, so changing an id
        // means changing the matching case.
        this.backClickListener = new PositionClickListener(this, 2);

        this.addNoteClickListener = new PositionClickListener(this, 6);

        this.selectionListener = new PositionCallback(this, 3);

        this.deleteClickListener = new PositionClickListener(this, 4);

        this.clearClickListener = new PositionClickListener(this, 8);

        this.filterClickListener = new PositionClickListener(this, 7);

        this.searchQueryListener = new PositionChangeListener(this, 1);

        this.deleteSelectedClickListener = new PositionClickListener(this, 5);

        // Sets the 0x400 bit, which every update mask in executeBindings contains, so the first
        // pass binds everything, including the one-time listener setup.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {

        // Own bits are checked under the same lock that the LiveData callbacks and executeBindings
        // take; the included binding is asked after the lock is released.
        synchronized (this) {

            if (this.dirtyFlags != 0) {

                return true;

            }

        }

        if (this.emptyStateBinding.hasPendingBindings()) {

            return true;

        }

        return false;

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Assigns rather than ORs: 0x400 alone is enough, because each block in
            // executeBindings tests it.
            this.dirtyFlags = 1024L;

        }

        this.emptyStateBinding.invalidateAll();

        // Asks the framework to run executeBindings on its next rebind rather than binding
        // immediately.
        requestRebind();

    }

    @Override
    public boolean onFieldChange(int errorNumber, Object fieldDef, int field) {

        // errorNumber is the index that was passed to updateLiveDataRegistration: 0 empty flag, 1
        // selection mode, 2 selection count, 3 search state, 4 smart folder flag, 5 sort order, 6
        // notes, 7 search query, 8 trash flag. Returning true tells the framework that a rebind is
        // needed, and any unknown index returns false.
        switch (errorNumber) {

            case 0:

                return onEmptyStateChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) fieldDef, field);

            case 1:

                return onPendingNoteIdChanged((androidx.lifecycle.MutableLiveData<SelectionState<java.lang.Long>>) fieldDef, field);

            case 2:

                return onSelectedCountChanged((androidx.lifecycle.LiveData<java.lang.Integer>) fieldDef, field);

            case 3:

                return onUiStateChanged((androidx.lifecycle.MutableLiveData<SearchState>) fieldDef, field);

            case 4:

                return onIsEmptyFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) fieldDef, field);

            case 5:

                return onSortOrderChanged((androidx.lifecycle.MutableLiveData<com.lormevio.solrodor.model.SortOrder>) fieldDef, field);

            case 6:

                return onNotesChanged((androidx.lifecycle.LiveData<java.util.List<com.lormevio.solrodor.model.INote>>) fieldDef, field);

            case 7:

                return onSearchTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) fieldDef, field);

            case 8:

                return onSelectionModeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) fieldDef, field);

        }

        return false;

    }

    /**
     * Only BR._all, the id sent for a whole-value change, marks bit 0x1 for index 0; any other
     * field id is ignored and returns false.
     */
    public final boolean onEmptyStateChanged(androidx.lifecycle.LiveData<java.lang.Boolean> EmptyState, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                this.dirtyFlags |= 0x1L;

                return true;

            }

        }

        return false;

    }

    /**
     * Marks bit 0x2 for the selection-mode LiveData at index 1.
     */
    public final boolean onPendingNoteIdChanged(androidx.lifecycle.MutableLiveData<SelectionState<java.lang.Long>> PendingNoteId, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                this.dirtyFlags |= 0x2L;

                return true;

            }

        }

        return false;

    }

    /**
     * Marks bit 0x4 for the selection-count LiveData at index 2.
     */
    public final boolean onSelectedCountChanged(androidx.lifecycle.LiveData<java.lang.Integer> SelectedCount, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                this.dirtyFlags |= 0x4L;

                return true;

            }

        }

        return false;

    }

    /**
     * Marks bit 0x8 for the search-state LiveData at index 3.
     */
    public final boolean onUiStateChanged(androidx.lifecycle.MutableLiveData<SearchState> UiState, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                this.dirtyFlags |= 0x8L;

                return true;

            }

        }

        return false;

    }

    /**
     * Marks bit 0x10 for index 4, which executeBindings registers with getSmartFolder().
     */
    public final boolean onIsEmptyFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsEmptyFlag, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                this.dirtyFlags |= 0x10L;

                return true;

            }

        }

        return false;

    }

    /**
     * Marks bit 0x20 for the sort-order LiveData at index 5.
     */
    public final boolean onSortOrderChanged(androidx.lifecycle.MutableLiveData<com.lormevio.solrodor.model.SortOrder> SortOrder, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                this.dirtyFlags |= 0x20L;

                return true;

            }

        }

        return false;

    }

    /**
     * Marks bit 0x40 for the notes LiveData at index 6.
     */
    public final boolean onNotesChanged(androidx.lifecycle.LiveData<java.util.List<com.lormevio.solrodor.model.INote>> Notes, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                this.dirtyFlags |= 0x40L;

                return true;

            }

        }

        return false;

    }

    /**
     * Marks bit 0x80 for the search-query LiveData at index 7.
     */
    public final boolean onSearchTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> SearchText, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                this.dirtyFlags |= 0x80L;

                return true;

            }

        }

        return false;

    }

    /**
     * Marks bit 0x100 for index 8, which executeBindings registers with isTrash().
     */
    public final boolean onSelectionModeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SelectionMode, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                this.dirtyFlags |= 0x100L;

                return true;

            }

        }

        return false;

    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {

        // LiveData bindings only observe while an owner is set, so the owner is forwarded to the
        // included binding too.
        super.setLifecycleOwner(lifecycleOwner);

        this.emptyStateBinding.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {

        // Only BR.viewModel is recognised; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;

        if (BR.viewModel == variableId) {

            setViewModel((com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel ViewModel) {

        this.mViewModel = ViewModel;

        synchronized (this) {

            // Bit 0x200 is part of every 0x6xx mask, so a new view model makes all nine LiveData
            // be re-read and re-registered; the included binding receives it in the 0x600 block.
            this.dirtyFlags |= 0x200L;

        }

        notifyPropertyChanged(BR.viewModel);

        super.requestRebind();

    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0;

        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits and cause a later pass instead of being lost.
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        NoteListViewModel viewModel = this.mViewModel;

        Boolean viewModelEmptyValue;

        LiveData<Boolean> viewModelEmpty;

        boolean isSearchCancelled;

        List<INote> notes;

        boolean isTrash;

        boolean isNotSearchQuery;

        boolean isNotEmptyUnboxed;

        String selectedCountString;

        boolean singleSelection;

        String searchQuery;

        boolean hasSelection;

        boolean isSelected;

        boolean smartFolder;

        SortOrder sortOrder;

        boolean isNotEmpty;

        String resultsCountString;

        String notesCountString;

        boolean isEmpty;

        SearchState searchState;

        LiveData<SelectionState<Long>> viewModelSelectionMode;

        SelectionState<Long> selectionMode;

        boolean isSelectionEmpty;

        boolean isSearchQuery;

        boolean isNotTrash;

        // 0x7ff covers bits 0x1–0x400; when none is set, every local gets a default and no view
        // update below fires, apart from the included binding's pass.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each block tests its own bit together with 0x200 and 0x400 (0x601 = 0x400 | 0x200 |
            // 0x1), re-reads that LiveData and moves the observer at its index onto the current
            // view model's instance.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {

                    viewModelEmpty = viewModel.isEmpty();

                } else {

                    viewModelEmpty = null;

                }

                // A null LiveData, as happens when there is no view model, removes the observer at
                // index 0.
                updateLiveDataRegistration(0, viewModelEmpty);

                if (viewModelEmpty != null) {

                    viewModelEmptyValue = viewModelEmpty.getValue();

                } else {

                    viewModelEmptyValue = null;

                }

                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value counts as not empty.
                isEmpty = ViewDataBinding.safeUnbox(viewModelEmptyValue);

                isNotEmpty = !isEmpty;

                if ((dirtyFlags & 0x2000L) != 0) {

                    if (isNotEmpty) {

                        dirtyFlags |= 0x10000L;

                    } else {

                        dirtyFlags |= 0x8000L;

                    }

                }

                isNotEmptyUnboxed = ViewDataBinding.safeUnbox(Boolean.valueOf(isNotEmpty));

            } else {

                isEmpty = false;

                isNotEmpty = false;

                isNotEmptyUnboxed = false;

                viewModelEmpty = null;

                viewModelEmptyValue = null;

            }

            if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {

                    viewModelSelectionMode = viewModel.getSelectionMode();

                } else {

                    viewModelSelectionMode = null;

                }

                updateLiveDataRegistration(1, viewModelSelectionMode);

                if (viewModelSelectionMode != null) {

                    selectionMode = viewModelSelectionMode.getValue();

                } else {

                    selectionMode = null;

                }

                // Both flags test the concrete SelectionState subtype, so a null state makes both
                // false.
                isSelected = selectionMode instanceof SelectionState.Selected;

                isSelectionEmpty = selectionMode instanceof SelectionState.Empty;

            } else {

                isSelected = false;

                isSelectionEmpty = false;

                viewModelSelectionMode = null;

                selectionMode = null;

            }

            if ((dirtyFlags & 0x604L) != 0) {

                LiveData<Integer> viewModelSelectionCount;

                if (viewModel != null) {

                    viewModelSelectionCount = viewModel.getSelectionCount();

                } else {

                    viewModelSelectionCount = null;

                }

                updateLiveDataRegistration(2, viewModelSelectionCount);

                Integer selectionCount;

                if (viewModelSelectionCount != null) {

                    selectionCount = viewModelSelectionCount.getValue();

                } else {

                    selectionCount = null;

                }

                int selectionCountUnboxed = ViewDataBinding.safeUnbox(selectionCount);

                Resources resources = toolbar.getResources();

                int xSelected = AppResources.plurals.x_selected;

                // The x_selected plural form is chosen by the unboxed count and formatted with the
                // boxed count.
                resources.getQuantityString(xSelected, selectionCountUnboxed, selectionCount);

                selectedCountString = toolbar.getResources().getQuantityString(xSelected, selectionCountUnboxed, selectionCount);

                // Example: a count of 1 makes hasSelection and singleSelection true, a count of 3
                // makes only hasSelection true, and null or 0 makes both false.
                if (selectionCountUnboxed > 0) {

                    hasSelection = true;

                } else {

                    hasSelection = false;

                }

                if (selectionCountUnboxed == 1) {

                    singleSelection = true;

                } else {

                    singleSelection = false;

                }

            } else {

                hasSelection = false;

                singleSelection = false;

                selectedCountString = null;

            }

            // 0x609 adds bit 0x8; the search state is read here both for its own views and for the
            // selection container rule further down.
            long searchStateFlags = dirtyFlags & 0x609L;

            if (searchStateFlags != 0) {

                LiveData<SearchState> viewModelSearchState;

                if (viewModel != null) {

                    viewModelSearchState = viewModel.getSearchState();

                } else {

                    viewModelSearchState = null;

                }

                updateLiveDataRegistration(3, viewModelSearchState);

                if (viewModelSearchState != null) {

                    searchState = viewModelSearchState.getValue();

                } else {

                    searchState = null;

                }

                isSearchCancelled = (dirtyFlags & 0x608L) != 0 ? searchState instanceof SearchState.Cancelled : false;

                isSearchQuery = searchState instanceof SearchState.Query;

                if (searchStateFlags != 0) {

                    // Records which branch was taken, 0x1000 for a Query state and 0x800
                    // otherwise; the 0x3000 block below relies on these bits.
                    dirtyFlags |= isSearchQuery ? 0x1000L : 0x800L;

                }

                if ((dirtyFlags & 0x608L) != 0) {

                    isNotSearchQuery = !isSearchQuery;

                } else {

                    isNotSearchQuery = false;

                }

            } else {

                isSearchQuery = false;

                isNotSearchQuery = false;

                searchState = null;

                isSearchCancelled = false;

            }

            // 0x613 also includes the empty (0x1) and selection-mode (0x2) bits, because the
            // constraint layout's visibility depends on all three values.
            long smartFolderFlags = dirtyFlags & 0x613L;

            if (smartFolderFlags != 0) {

                LiveData<Boolean> viewModelSmartFolder;

                if (viewModel != null) {

                    viewModelSmartFolder = viewModel.getSmartFolder();

                } else {

                    viewModelSmartFolder = null;

                }

                updateLiveDataRegistration(4, viewModelSmartFolder);

                smartFolder = ViewDataBinding.safeUnbox(viewModelSmartFolder != null ? viewModelSmartFolder.getValue() : null);

                if (smartFolderFlags != 0) {

                    // Records 0x4000 for a smart folder and 0x2000 otherwise; only the 0x2000
                    // branch needs the empty flag and the selection state, which later blocks fill
                    // in.
                    if (smartFolder) {

                        dirtyFlags |= 0x4000L;

                    } else {

                        dirtyFlags |= 0x2000L;

                    }

                }

            } else {

                smartFolder = false;

            }

            if ((dirtyFlags & 0x620L) != 0) {

                LiveData<SortOrder> viewModelSortOrder;

                if (viewModel != null) {

                    viewModelSortOrder = viewModel.getSortOrder();

                } else {

                    viewModelSortOrder = null;

                }

                updateLiveDataRegistration(5, viewModelSortOrder);

                if (viewModelSortOrder != null) {

                    sortOrder = viewModelSortOrder.getValue();

                } else {

                    sortOrder = null;

                }

            } else {

                sortOrder = null;

            }

            if ((dirtyFlags & 0x640L) != 0) {

                LiveData<List<INote>> viewModelNotes;

                if (viewModel != null) {

                    viewModelNotes = viewModel.getNotes();

                } else {

                    viewModelNotes = null;

                }

                updateLiveDataRegistration(6, viewModelNotes);

                if (viewModelNotes != null) {

                    notes = viewModelNotes.getValue();

                } else {

                    notes = null;

                }

                int notesSize;

                // A null list counts as size 0, so both count texts show their zero plural form
                // and the recycler view receives null.
                if (notes != null) {

                    notesSize = notes.size();

                } else {

                    notesSize = 0;

                }

                Resources resources = resultsCountText.getResources();

                int xResults = AppResources.plurals.x_results;

                resources.getQuantityString(xResults, notesSize, Integer.valueOf(notesSize));

                // Example: five notes yield the x_results and x_notes plural forms for 5, each
                // formatted with the number 5.
                resultsCountString = resultsCountText.getResources().getQuantityString(xResults, notesSize, Integer.valueOf(notesSize));

                Resources notesResources = notesCountText.getResources();

                int xNotes = AppResources.plurals.x_notes;

                notesResources.getQuantityString(xNotes, notesSize, Integer.valueOf(notesSize));

                notesCountString = notesCountText.getResources().getQuantityString(xNotes, notesSize, Integer.valueOf(notesSize));

            } else {

                notesCountString = null;

                notes = null;

                resultsCountString = null;

            }

            if ((dirtyFlags & 0x680L) != 0) {

                LiveData<String> viewModelSearchQuery;

                if (viewModel != null) {

                    viewModelSearchQuery = viewModel.getSearchQuery();

                } else {

                    viewModelSearchQuery = null;

                }

                updateLiveDataRegistration(7, viewModelSearchQuery);

                if (viewModelSearchQuery != null) {

                    searchQuery = viewModelSearchQuery.getValue();

                } else {

                    searchQuery = null;

                }

            } else {

                searchQuery = null;

            }

            if ((dirtyFlags & 0x700L) != 0) {

                LiveData<Boolean> viewModelTrash;

                if (viewModel != null) {

                    viewModelTrash = viewModel.isTrash();

                } else {

                    viewModelTrash = null;

                }

                updateLiveDataRegistration(8, viewModelTrash);

                // A missing view model or value counts as not trash, which makes isNotTrash true.
                isTrash = ViewDataBinding.safeUnbox(viewModelTrash != null ? viewModelTrash.getValue() : null);

                isNotTrash = ViewDataBinding.safeUnbox(Boolean.valueOf(!isTrash));

            } else {

                isNotTrash = false;

                isTrash = false;

            }

        } else {

            // Defaults for a pass with none of the primary bits set; no view update below reads
            // them in that case.
            smartFolder = false;

            hasSelection = false;

            singleSelection = false;

            selectedCountString = null;

            isNotSearchQuery = false;

            isSelected = false;

            isSearchQuery = false;

            notesCountString = null;

            resultsCountString = null;

            isNotEmptyUnboxed = false;

            searchState = null;

            isSearchCancelled = false;

            viewModelEmpty = null;

            selectionMode = null;

            viewModelEmptyValue = null;

            viewModelSelectionMode = null;

            isSelectionEmpty = false;

            searchQuery = null;

            sortOrder = null;

            isEmpty = false;

            isNotEmpty = false;

            notes = null;

            isNotTrash = false;

            isTrash = false;

        }

        boolean showSelectionContainer;

        // Runs for a Query search state (0x1000) or a folder that is not smart (0x2000), the two
        // branches that need the empty flag; earlier values from this pass are the fallback when
        // the view model is null.
        if ((dirtyFlags & 0x3000L) != 0) {

            LiveData<Boolean> viewModelEmptyForFlags = viewModel != null ? viewModel.isEmpty() : viewModelEmpty;

            showSelectionContainer = false;

            updateLiveDataRegistration(0, viewModelEmptyForFlags);

            isEmpty = ViewDataBinding.safeUnbox(viewModelEmptyForFlags != null ? viewModelEmptyForFlags.getValue() : viewModelEmptyValue);

            long notEmptyFlags = dirtyFlags & 0x2000L;

            // In the folder that is not smart, 0x10000 marks a non-empty list, whose visibility
            // rule also needs the selection state, and 0x8000 marks an empty one.
            if (notEmptyFlags != 0) {

                isNotEmpty = !isEmpty;

                if (notEmptyFlags != 0) {

                    if (isNotEmpty) {

                        dirtyFlags |= 0x10000L;

                    } else {

                        dirtyFlags |= 0x8000L;

                    }

                }

            }

        } else {

            showSelectionContainer = false;

        }

        long selectionContainerFlags = dirtyFlags & 0x609L;

        if (selectionContainerFlags != 0) {

            // Example: a Query search state over an empty list shows the selection container,
            // while any other state or a non-empty list hides it.
            showSelectionContainer = isSearchQuery ? isEmpty : false;

        }

        // The selection state is re-read only for a non-empty list in a folder that is not smart,
        // the one case where isSelectionEmpty feeds the constraint layout rule.
        if ((dirtyFlags & 0x10000L) != 0) {

            if (viewModel != null) {

                viewModelSelectionMode = viewModel.getSelectionMode();

            }

            updateLiveDataRegistration(1, viewModelSelectionMode);

            selectionMode = viewModelSelectionMode != null ? viewModelSelectionMode.getValue() : selectionMode;

            isSelectionEmpty = selectionMode instanceof SelectionState.Empty;

        }

        long constraintLayoutFlags = dirtyFlags & 0x613L;

        // Example: a smart folder always shows the layout; otherwise it is shown only when the
        // list is not empty and the selection state is Empty, and every other combination hides
        // it.
        boolean showConstraintLayout = constraintLayoutFlags != 0 ? smartFolder ? true : (dirtyFlags & 0x2000L) != 0 && isNotEmpty ? isSelectionEmpty : false : false;

        // linearLayout and toolbar are shown for a Selected state and secondaryToolbar for an
        // Empty state; a null state hides all three.
        if ((dirtyFlags & 0x602L) != 0) {

            ViewBindings.setVisible(linearLayout, isSelected);

            RecyclerViewBindings.setSelectionMode(recyclerView, selectionMode);

            ViewBindings.setVisible(toolbar, isSelected);

            ViewBindings.setVisible(secondaryToolbar, isSelectionEmpty);

        }

        if ((dirtyFlags & 0x610L) != 0) {

            ViewBindings.setVisible(imageButtonFirst, smartFolder);

        }

        // buttonSecond needs exactly one selected item, while buttonFirst, buttonThird,
        // buttonFourth and buttonFifth need at least one.
        if ((dirtyFlags & 0x604L) != 0) {

            buttonFirst.setEnabled(hasSelection);

            buttonSecond.setEnabled(singleSelection);

            ViewBindings.setVisible(buttonSecond, singleSelection);

            buttonThird.setEnabled(hasSelection);

            buttonFourth.setEnabled(hasSelection);

            ToolbarBindings.setTitle(toolbar, selectedCountString);

            buttonFifth.setEnabled(hasSelection);

        }

        // Bit 0x400 is set only by invalidateAll, so listeners, the search view setup and its hint
        // are attached once per full rebind, not on every data change.
        if ((dirtyFlags & 0x400L) != 0) {

            buttonFirst.setOnClickListener(clearClickListener);

            buttonSecond.setOnClickListener(deleteSelectedClickListener);

            buttonThird.setOnClickListener(filterClickListener);

            RecyclerViewBindings.setOnItemClickListener(recyclerView, selectionListener);

            // The recycler view gets pendingNoteIdCallback so that selection changes it makes are
            // written back into the view model.
            RecyclerViewBindings.setSelectionModeListener(recyclerView, pendingNoteIdCallback);

            buttonFourth.setOnClickListener(addNoteClickListener);

            ToolbarBindings.setNavigationOnClickListener(toolbar, backClickListener);

            buttonFifth.setOnClickListener(deleteClickListener);

            ToolbarBindings.setFullWidthSearchView(secondaryToolbar, Boolean.TRUE);

            ToolbarBindings.bindSearchListener(secondaryToolbar, searchQueryListener);

            ToolbarBindings.setQueryHint(secondaryToolbar, secondaryToolbar.getResources().getString(AppResources.string.search_notes));

        }

        // frameLayout is shown for an empty list, and the recycler view and search view for a
        // non-empty one.
        if ((dirtyFlags & 0x601L) != 0) {

            ViewBindings.setVisible(frameLayout, isEmpty);

            ViewBindings.setVisible(recyclerView, isNotEmptyUnboxed);

            ToolbarBindings.setSearchViewVisible(secondaryToolbar, isNotEmptyUnboxed);

        }

        // 0x600 means a new view model or a full rebind; the included binding then observes its
        // own data.
        if ((dirtyFlags & 0x600L) != 0) {

            emptyStateBinding.setViewModel(viewModel);

        }

        // searchContainer is shown only for a Cancelled state; the notes count is shown outside a
        // query and the results count during one.
        if ((dirtyFlags & 0x608L) != 0) {

            ViewBindings.setVisible(searchContainer, isSearchCancelled);

            ViewBindings.setVisible(notesCountText, isNotSearchQuery);

            ViewBindings.setVisible(resultsCountText, isSearchQuery);

            ToolbarBindings.setSearchState(secondaryToolbar, searchState);

        }

        if (selectionContainerFlags != 0) {

            ViewBindings.setVisible(selectionContainer, showSelectionContainer);

        }

        if ((dirtyFlags & 0x640L) != 0) {

            TextViewBindingAdapter.setText(notesCountText, notesCountString);

            TextViewBindingAdapter.setText(resultsCountText, resultsCountString);

            RecyclerViewBindings.setItems(recyclerView, notes);

        }

        // A trash folder shows buttonFourth, and any other folder shows buttonThird and
        // buttonFifth.
        if ((dirtyFlags & 0x700L) != 0) {

            ViewBindings.setVisible(buttonThird, isNotTrash);

            ViewBindings.setVisible(buttonFourth, isTrash);

            ViewBindings.setVisible(buttonFifth, isNotTrash);

        }

        if ((dirtyFlags & 0x620L) != 0) {

            RecyclerViewBindings.setSortOrder(recyclerView, sortOrder);

        }

        if (constraintLayoutFlags != 0) {

            ViewBindings.setVisible(constraintLayout, showConstraintLayout);

        }

        if ((dirtyFlags & 0x680L) != 0) {

            // The secondary toolbar's title follows the search query text and is null when there
            // is no view model.
            ToolbarBindings.setTitle(secondaryToolbar, searchQuery);

        }

        // Runs the included binding's pending work within this pass, after it has been given the
        // view model above.
        executeBindingsOn(emptyStateBinding);

    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {

        // Source ids come from the listener fields: 2 clears the selection, 4 opens the selected
        // notes in the app, 5 emails them, 6 restores them, 7 locates them and 8 deletes them.
        // Each case does nothing while no view model is set, and other ids are ignored.
        switch (sourceId) {

            case 2: {

                com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel viewModel = this.mViewModel;

                boolean viewModelNotNullVar = false;

                viewModelNotNullVar = (viewModel) != (null);

                if (viewModelNotNullVar) {

                    viewModel.clearSelection();

                }

                break;

            }

            case 4: {

                com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel viewModel = this.mViewModel;

                boolean viewModelNotNullVar = false;

                viewModelNotNullVar = (viewModel) != (null);

                if (viewModelNotNullVar) {

                    viewModel.openSelectedInApp();

                }

                break;

            }

            case 5: {

                com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel viewModel = this.mViewModel;

                boolean viewModelNotNullVar = false;

                viewModelNotNullVar = (viewModel) != (null);

                if (viewModelNotNullVar) {

                    viewModel.emailSelectedNotes();

                }

                break;

            }

            case 6: {

                com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel viewModel = this.mViewModel;

                boolean viewModelNotNullVar = false;

                viewModelNotNullVar = (viewModel) != (null);

                if (viewModelNotNullVar) {

                    viewModel.restoreSelectedNotes();

                }

                break;

            }

            case 7: {

                com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel viewModel = this.mViewModel;

                boolean viewModelNotNullVar = false;

                viewModelNotNullVar = (viewModel) != (null);

                if (viewModelNotNullVar) {

                    viewModel.locateSelectedNotes();

                }

                break;

            }

            case 8: {

                com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel viewModel = this.mViewModel;

                boolean viewModelNotNullVar = false;

                viewModelNotNullVar = (viewModel) != (null);

                if (viewModelNotNullVar) {

                    viewModel.deleteSelectedNotes();

                }

                break;

            }

        }

    }

    @Override
    public final void onSelectionChanged(int sourceId, SearchState callbackArg_0) {

        // Only the search listener with id 1 reaches this handler, so sourceId is not checked and
        // the new SearchState goes straight to the view model.
        com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel viewModel = this.mViewModel;

        boolean viewModelNotNullVar = false;

        viewModelNotNullVar = (viewModel) != (null);

        if (viewModelNotNullVar) {

            viewModel.updateSearch(callbackArg_0);

        }

    }

    @Override
    public final void onItemSelected(int sourceId, Object callbackArg_0) {

        // Reached through the item listener with id 3; the clicked object is cast to INote, so the
        // recycler view has to deliver note objects here.
        com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel viewModel = this.mViewModel;

        boolean viewModelNotNullVar = false;

        viewModelNotNullVar = (viewModel) != (null);

        if (viewModelNotNullVar) {

            viewModel.requestNoteAction(((com.lormevio.solrodor.model.INote) (callbackArg_0)));

        }

    }

    // Writes the recycler view's selection mode back into the view model

    public androidx.databinding.InverseBindingListener pendingNoteIdCallback = new androidx.databinding.InverseBindingListener() {

        @Override

        public void onChange() {

            com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel viewModel = NoteListBinding.this.mViewModel;

            // The state is read from the recycler view before the view model is checked, and it is
            // stored only when both the view model and its selection-mode LiveData exist.
            SelectionState<java.lang.Long> selectionModeGetValue = RecyclerViewBindings.getSelectionMode(recyclerView);

            boolean viewModelNotNullVar = false;

            viewModelNotNullVar = (viewModel) != (null);

            if (viewModelNotNullVar) {

                androidx.lifecycle.MutableLiveData<SelectionState<java.lang.Long>> viewModelSelectionMode = viewModel.getSelectionMode();

                boolean viewModelSelectionModeNotNull_1 = false;

                viewModelSelectionModeNotNull_1 = (viewModelSelectionMode) != (null);

                if (viewModelSelectionModeNotNull_1) {

                    // LiveData.setValue has to be called on the main thread; if this is the
                    // LiveData registered at index 1, its observer marks bit 0x2 and the state is
                    // applied to the views again.
                    viewModelSelectionMode.setValue(selectionModeGetValue);

                }

            }

        }

    };

    // dirty flag

    public long dirtyFlags = -1L;

}
