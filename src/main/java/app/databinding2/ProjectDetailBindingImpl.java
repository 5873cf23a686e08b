/*
 * Binds a FilterDateSelectionViewModel to three RecyclerViews and a toolbar, in both directions.
 * Going forward, four LiveData sources (the selection state and three item lists) each own one bit
 * of mDirtyFlags, 0x1 to 0x8, with 0x10 for the view model and 0x20 for a full refresh.
 * executeBindings re-reads only the sources whose masks match and hands their values to
 * RecyclerViewBindings. Going back, each list has an InverseBindingListener that writes the item
 * selected in it into the shared selection state, which then flows forward to all three lists. A
 * toolbar navigation click reaches this class as PositionClickListener's ClickHandler and closes
 * the view model.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BR;
import app.databinding.listeners.PositionClickListener;
import app.di.dialogs.FilterDateSelectionItem;
import app.di.dialogs.FilterDateSelectionViewModel;

public class ProjectDetailBindingImpl extends DialogFilterDateSelectionBinding implements PositionClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the app bar is located by id, at slot 5. Slots 0 to 4 are found through layout tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lormevio.solrodor.ui.AppResources.Id.appbarLayout, 5);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    @Nullable
    public final android.view.View.OnClickListener clickCallback;

    // Inverse binding listeners: push the item selected in a list back into the selection state
    public androidx.databinding.InverseBindingListener startDateListListener = new androidx.databinding.InverseBindingListener() {
        // Called when startDateList reports a new selection, which is written into the view
        // model's selection state. With no view model or no selection-state LiveData, the change
        // is dropped. An item that is not a FilterDateSelectionItem fails the cast.
        @Override
        public void onChange() {
            Object item = app.binding.adapter.RecyclerViewBindings.getSelectedItem(ProjectDetailBindingImpl.this.startDateList);
            boolean viewModelJavaLangObjectNull = false;
            FilterDateSelectionViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<FilterDateSelectionItem> viewModelSelectionState = viewModel.getSelectionState();
                boolean viewModelSelectionStateJavaLangObjectNull = false;

                viewModelSelectionStateJavaLangObjectNull = (viewModelSelectionState) != (null);
                if (viewModelSelectionStateJavaLangObjectNull) {
                    // setValue triggers the slot 0 observer, which sets 0x1. The next pass then
                    // pushes this item back into all three lists.
                    viewModelSelectionState.setValue((FilterDateSelectionItem) item);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener endDateListListener = new androidx.databinding.InverseBindingListener() {
        // Follows the same path as the startDateList listener, but reads endDateList's selection
        // into the same shared selection state.
        @Override
        public void onChange() {
            Object item = app.binding.adapter.RecyclerViewBindings.getSelectedItem(ProjectDetailBindingImpl.this.endDateList);
            boolean viewModelJavaLangObjectNull = false;
            FilterDateSelectionViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<FilterDateSelectionItem> viewModelSelectionState = viewModel.getSelectionState();
                boolean viewModelSelectionStateJavaLangObjectNull = false;

                viewModelSelectionStateJavaLangObjectNull = (viewModelSelectionState) != (null);
                if (viewModelSelectionStateJavaLangObjectNull) {
                    viewModelSelectionState.setValue((FilterDateSelectionItem) item);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener presetListListener = new androidx.databinding.InverseBindingListener() {
        // Follows the same path for presetList. All three listeners share one target, so a
        // selection in any list replaces the selection the other two show.
        @Override
        public void onChange() {
            Object item = app.binding.adapter.RecyclerViewBindings.getSelectedItem(ProjectDetailBindingImpl.this.presetList);
            boolean viewModelJavaLangObjectNull = false;
            FilterDateSelectionViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<FilterDateSelectionItem> viewModelSelectionState = viewModel.getSelectionState();
                boolean viewModelSelectionStateJavaLangObjectNull = false;

                viewModelSelectionStateJavaLangObjectNull = (viewModelSelectionState) != (null);
                if (viewModelSelectionStateJavaLangObjectNull) {
                    viewModelSelectionState.setValue((FilterDateSelectionItem) item);
                }
            }
        }
    };

    public ProjectDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: 0 for the root, 1 to 4 for the tagged views, and 5 for the app
        // bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ProjectDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching ids 0 to 3 in onFieldChange and
        // updateLiveDataRegistration. The slot indices in the casts decide which view each parent
        // parameter receives.
        super(bindingComponent, root, 4
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                );
        // Clears the marker tags that mapBindings read, for the root and the four tagged views.
        this.startDateList.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.endDateList.setTag(null);
        this.presetList.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view so a later bind on the same view finds it.
        setRootTag(root);
        // listeners
        this.clickCallback = new PositionClickListener(this, 1);
        // Comes after clickCallback is assigned, because the full pass it requests (bit 0x20)
        // hands clickCallback to the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this method sets 0x20. That bit is part of every mask, and it alone
                // triggers attaching the selection listeners and the toolbar click.
                mDirtyFlags = 0x20L;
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
        // Only BR.viewModel belongs to this layout. Any other id returns false, and a non-null
        // variable of another type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.di.dialogs.FilterDateSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.di.dialogs.FilterDateSelectionViewModel ViewModel) {
        // The field is set before bit 0x10, so a pass that sees the bit reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of the binding itself, separately from the view rebind requested
        // next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the registrations in executeBindings: 0 for getSelectionState, 1 for
        // getStartDateItems, 2 for getDueDateItems, 3 for getAllItems. Each handler sets the bit
        // of the slot it is called for, whatever its name.
        switch (localFieldId) {
            case 0 :
                return onProjectChanged((androidx.lifecycle.MutableLiveData<app.di.dialogs.FilterDateSelectionItem>) object, fieldId);
            case 1 :
                return onDoneTasksChanged((androidx.lifecycle.MutableLiveData<java.util.List<app.di.dialogs.FilterDateSelectionItem>>) object, fieldId);
            case 2 :
                return onPendingChanged((androidx.lifecycle.MutableLiveData<java.util.List<app.di.dialogs.FilterDateSelectionItem>>) object, fieldId);
            case 3 :
                return onTasksChanged((androidx.lifecycle.MutableLiveData<java.util.List<app.di.dialogs.FilterDateSelectionItem>>) object, fieldId);
        }
        return false;
    }

    public final boolean onProjectChanged(androidx.lifecycle.MutableLiveData<app.di.dialogs.FilterDateSelectionItem> ViewModel, int fieldId) {
        // Only a whole-value notification (BR._all) sets 0x1, the selection-state bit. Other field
        // ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onDoneTasksChanged(androidx.lifecycle.MutableLiveData<java.util.List<app.di.dialogs.FilterDateSelectionItem>> ViewModel, int fieldId) {
        // Sets 0x2 for slot 1, the getStartDateItems LiveData.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPendingChanged(androidx.lifecycle.MutableLiveData<java.util.List<app.di.dialogs.FilterDateSelectionItem>> ViewModel, int fieldId) {
        // Sets 0x4 for slot 2, the getDueDateItems LiveData.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTasksChanged(androidx.lifecycle.MutableLiveData<java.util.List<app.di.dialogs.FilterDateSelectionItem>> ViewModel, int fieldId) {
        // Sets 0x8 for slot 3, the getAllItems LiveData.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change arriving mid-pass sets fresh bits
        // and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.di.dialogs.FilterDateSelectionViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<app.di.dialogs.FilterDateSelectionItem>> viewModelAllItemsJavaUtilListAppDiDialogsFilterDateSelectionItem1 = null;
        androidx.lifecycle.MutableLiveData<java.util.List<app.di.dialogs.FilterDateSelectionItem>> viewModelStartDateItemsJavaUtilListAppDiDialogsFilterDateSelectionItem1 = null;
        androidx.lifecycle.MutableLiveData<app.di.dialogs.FilterDateSelectionItem> viewModelSelectionState1 = null;
        java.util.List<app.di.dialogs.FilterDateSelectionItem> viewModelAllItemsJavaUtilListAppDiDialogsFilterDateSelectionItem2 = null;
        java.util.List<app.di.dialogs.FilterDateSelectionItem> viewModelStartDateItemsJavaUtilListAppDiDialogsFilterDateSelectionItem2 = null;
        app.di.dialogs.FilterDateSelectionItem viewModelSelectionStateJavaUtilListAppDiDialogsFilterDateSelectionItem = null;
        androidx.lifecycle.MutableLiveData<java.util.List<app.di.dialogs.FilterDateSelectionItem>> viewModelDueDateItems1 = null;
        java.util.List<app.di.dialogs.FilterDateSelectionItem> viewModelDueDateItemsJavaUtilListAppDiDialogsFilterDateSelectionItem = null;

        // 0x3f covers every bit. With none set, nothing is read or pushed.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 is 0x20 | 0x10 | 0x1. Example: a pick in presetList makes
                // presetListListener set the selection state, and slot 0's handler sets 0x1. Here
                // 0x1 & 0x31 is nonzero, so the selection is re-read. Since 0x1 & 0x32, 0x1 &
                // 0x34, 0x1 & 0x38 and 0x1 & 0x20 are all 0, the item lists and listeners are left
                // untouched.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            viewModelSelectionState1 = viewModel.getSelectionState();
                        }
                        // Runs even with a null view model, in which case passing null drops any
                        // earlier observer in slot 0.
                        updateLiveDataRegistration(0, viewModelSelectionState1);

                        if (viewModelSelectionState1 != null) {
                            viewModelSelectionStateJavaUtilListAppDiDialogsFilterDateSelectionItem = viewModelSelectionState1.getValue();
                        }
                }
                // 0x32 is 0x20 | 0x10 | 0x2, which covers getStartDateItems in slot 1.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            viewModelStartDateItemsJavaUtilListAppDiDialogsFilterDateSelectionItem1 = viewModel.getStartDateItems();
                        }
                        updateLiveDataRegistration(1, viewModelStartDateItemsJavaUtilListAppDiDialogsFilterDateSelectionItem1);

                        if (viewModelStartDateItemsJavaUtilListAppDiDialogsFilterDateSelectionItem1 != null) {
                            viewModelStartDateItemsJavaUtilListAppDiDialogsFilterDateSelectionItem2 = viewModelStartDateItemsJavaUtilListAppDiDialogsFilterDateSelectionItem1.getValue();
                        }
                }
                // 0x34 is 0x20 | 0x10 | 0x4, which covers getDueDateItems in slot 2.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            viewModelDueDateItems1 = viewModel.getDueDateItems();
                        }
                        updateLiveDataRegistration(2, viewModelDueDateItems1);

                        if (viewModelDueDateItems1 != null) {
                            viewModelDueDateItemsJavaUtilListAppDiDialogsFilterDateSelectionItem = viewModelDueDateItems1.getValue();
                        }
                }
                // 0x38 is 0x20 | 0x10 | 0x8, which covers getAllItems in slot 3.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            viewModelAllItemsJavaUtilListAppDiDialogsFilterDateSelectionItem1 = viewModel.getAllItems();
                        }
                        updateLiveDataRegistration(3, viewModelAllItemsJavaUtilListAppDiDialogsFilterDateSelectionItem1);

                        if (viewModelAllItemsJavaUtilListAppDiDialogsFilterDateSelectionItem1 != null) {
                            viewModelAllItemsJavaUtilListAppDiDialogsFilterDateSelectionItem2 = viewModelAllItemsJavaUtilListAppDiDialogsFilterDateSelectionItem1.getValue();
                        }
                }
        }
        // startDateList receives the getDueDateItems list, under the same 0x34 mask that read it.
        if ((dirtyFlags & 0x34L) != 0) {

            app.binding.adapter.RecyclerViewBindings.setItems(this.startDateList, viewModelDueDateItemsJavaUtilListAppDiDialogsFilterDateSelectionItem);
        }
        // One selection value goes to all three lists. It is null when the view model or its
        // selection-state LiveData is null.
        if ((dirtyFlags & 0x31L) != 0) {

            app.binding.adapter.RecyclerViewBindings.setSelectedItem(this.startDateList, viewModelSelectionStateJavaUtilListAppDiDialogsFilterDateSelectionItem);
            app.binding.adapter.RecyclerViewBindings.setSelectedItem(this.endDateList, viewModelSelectionStateJavaUtilListAppDiDialogsFilterDateSelectionItem);
            app.binding.adapter.RecyclerViewBindings.setSelectedItem(this.presetList, viewModelSelectionStateJavaUtilListAppDiDialogsFilterDateSelectionItem);
        }
        // Runs only on full passes. Replacing the view model keeps these listeners, which read
        // mViewModel at call time and so follow the new one.
        if ((dirtyFlags & 0x20L) != 0) {

            app.binding.adapter.RecyclerViewBindings.setSelectedItemListener(this.startDateList, startDateListListener);
            app.binding.adapter.RecyclerViewBindings.setSelectedItemListener(this.endDateList, endDateListListener);
            app.binding.adapter.RecyclerViewBindings.setSelectedItemListener(this.presetList, presetListListener);
            app.binding.adapter.ToolbarBindings.setNavigationOnClickListener(this.toolbar, this.clickCallback);
        }
        // endDateList receives the getAllItems list, under the 0x38 mask that read it.
        if ((dirtyFlags & 0x38L) != 0) {

            app.binding.adapter.RecyclerViewBindings.setItems(this.endDateList, viewModelAllItemsJavaUtilListAppDiDialogsFilterDateSelectionItem2);
        }
        // presetList receives the getStartDateItems list, under the 0x32 mask that read it.
        if ((dirtyFlags & 0x32L) != 0) {

            app.binding.adapter.RecyclerViewBindings.setItems(this.presetList, viewModelStartDateItemsJavaUtilListAppDiDialogsFilterDateSelectionItem2);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean viewModelJavaLangObjectNull = false;
        FilterDateSelectionViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.close();
        }
    }
    // dirty flag
        public  long mDirtyFlags = 0xffffffffffffffffL;}
