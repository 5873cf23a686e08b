/*
 * Binds a layout to a TaskEditViewModel: eight of its LiveData values fill a title field, six list
 * tiles and the toolbar, and text typed into the title field is written back to the title
 * LiveData. Pending work is kept as bits in mDirtyFlags: 0x1 to 0x80 for LiveData slots 0 to 7,
 * 0x100 for a new view model and 0x200 for a full invalidation. onFieldChange, setViewModel and
 * invalidateAll set these bits under the object lock. executeBindings takes and clears the bits,
 * re-reads and re-registers only the LiveData whose masks match, then writes the values to the
 * views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.binding.adapter.ListTileBindings;
import app.binding.adapter.ToolbarBindings;
import app.binding.BR;
import androidx.core.content.ContextCompat;
import app.databinding.listeners.PositionClickListener;
import app.taskedit.TaskEditViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lormevio.solrodor.ui.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements PositionClickListener.ClickHandler so that the toolbar's navigation listener, built
 * in the constructor with this binding and position 1, can call back into onItemClick.
 */
public class TaskEditBinding extends FragmentTaskEditBinding implements PositionClickListener.ClickHandler{

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no expressions; their slots 9 and 10 follow slots 0 to 8, which hold
        // the root and the bound views, so mapBindings needs 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.Id.appbarLayout, 9);
        sViewsWithIds.put(AppResources.Id.titleTextView, 10);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener navigationClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener titleCallback = new androidx.databinding.InverseBindingListener() {
        // Runs when the title field's text changes and copies that text into viewModel.title,
        // doing nothing when either the view model or its title LiveData is null. The new value
        // comes back through onChangeTitle as bit 0x1, and TextViewBindingAdapter.setText skips
        // text equal to what is already shown, so the round trip does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.title.get()
            java.lang.String titleInputGetText = TextViewBindingAdapter.getTextString(titleInput);
            // viewModel
            TaskEditViewModel viewModel = TaskEditBinding.this.viewModel;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;
            // viewModel
            viewModelTitleJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTitleJavaLangObjectNull) {
                // viewModel.title
                MutableLiveData<java.lang.String> viewModelTitle = viewModel.getTitle();
                // viewModel.title != null
                boolean viewModelTitleJavaLangObjectNull1 = false;
                // viewModel.title
                viewModelTitleJavaLangObjectNull1 = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull1) {




                    // LiveData.setValue must run on the main thread, which is where the text
                    // watcher delivers this callback.
                    viewModelTitle.setValue(((java.lang.String) (titleInputGetText)));
                }
            }
        }
    };
    // dirty flags
    public long mDirtyFlags = -1L;

    /**
     * Sizes the view lookup to 11 slots and delegates to the constructor that takes the found
     * views.
     */
    public TaskEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public TaskEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 8 reserves the LiveData slots 0 to 7 used by
        // updateLiveDataRegistration and onFieldChange. The bindings indices must follow the
        // superclass parameter order: the six ListTile arguments come from slots 3, 5, 4, 8, 6 and
        // 7, so a swapped index would still compile and wire a tile to the wrong field.
        super(bindingComponent, root, 8
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.lormevio.solrodor.ui.widget.listtile.ListTile) bindings[3]
            , (com.lormevio.solrodor.ui.widget.listtile.ListTile) bindings[5]
            , (com.lormevio.solrodor.ui.widget.listtile.ListTile) bindings[4]
            , (com.lormevio.solrodor.ui.widget.listtile.ListTile) bindings[8]
            , (com.lormevio.solrodor.ui.widget.listtile.ListTile) bindings[6]
            , (com.lormevio.solrodor.ui.widget.listtile.ListTile) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.reminderTile.setTag(null);
        this.notesTile.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priorityTile.setTag(null);
        this.repeatTile.setTag(null);
        this.locationTile.setTag(null);
        this.folderTile.setTag(null);
        this.titleInput.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.navigationClickListener = new PositionClickListener(this, 1);
        // Replaces the initial -1L with 0x200, which every mask in executeBindings contains, so
        // the first pass reads every value and also installs the text watcher and navigation
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment rather than an OR drops any pending bits, which loses nothing
                // because 0x200 alone matches every mask and forces a full pass.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the initial -1L before the constructor's invalidateAll.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and any other id returns false; a value of another type
        // makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((TaskEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets 0x100, which every LiveData mask contains, so the next pass
     * drops the observers on the old view model's LiveData and registers the new ones. With null,
     * all eight registrations are removed and the views receive null values and the edit-mode
     * toolbar.
     */
    @Override
    public void setViewModel(@Nullable TaskEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passes to updateLiveDataRegistration,
     * so these cases and those slot arguments must stay in step; an unknown id returns false and
     * sets nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTaskEditMode((androidx.lifecycle.LiveData<com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode>) object, fieldId);
            case 2 :
                return onChangeStartDate((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
            case 3 :
                return onChangeDescription((androidx.lifecycle.MutableLiveData<com.lormevio.solrodor.model.Description>) object, fieldId);
            case 4 :
                return onChangeFolder((androidx.lifecycle.MutableLiveData<com.lormevio.solrodor.model.IFolder>) object, fieldId);
            case 5 :
                return onChangeImportance((androidx.lifecycle.MutableLiveData<com.lormevio.solrodor.model.Importance>) object, fieldId);
            case 6 :
                return onChangeDueDate((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
            case 7 :
                return onChangeReminderDate((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId BR._all; that marks bit 0x1 and returns true so
     * ViewDataBinding requests a rebind, while any other fieldId is ignored. The seven handlers
     * below do the same with bits 0x2 to 0x80.
     */
    public final boolean onChangeTitle(MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTaskEditMode(androidx.lifecycle.LiveData<com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode> ViewModelTaskEditModeData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStartDate(MutableLiveData<java.util.Date> ViewModelStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescription(MutableLiveData<com.lormevio.solrodor.model.Description> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFolder(MutableLiveData<com.lormevio.solrodor.model.IFolder> ViewModelProject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImportance(MutableLiveData<com.lormevio.solrodor.model.Importance> ViewModelImportance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDueDate(MutableLiveData<java.util.Date> ViewModelDueDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeReminderDate(MutableLiveData<java.util.Date> ViewModelReminderDueDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock, so a change arriving mid-pass sets fresh
     * bits for another pass instead of being lost. Each mask is one LiveData bit plus 0x100 and
     * 0x200. For example, a title edit sets only 0x1: 0x301 matches, so the title is re-read and
     * set, while 0x302 and the other masks do not, leaving the toolbar and tiles untouched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleJavaLangObjectToString = null;
        androidx.lifecycle.LiveData<com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode> viewModelTaskEditModeData = null;
        // Read once into a local so the whole pass works with one view model even if setViewModel
        // runs meanwhile.
        TaskEditViewModel viewModel = this.viewModel;
        int toolbarTitleRes = 0;
        java.lang.String toolbarResourcesGetStringToolbarToolbarIntegerid = null;
        MutableLiveData<java.util.Date> viewModelStartDate = null;
        com.lormevio.solrodor.model.Description viewModelDescriptionGetValue = null;
        java.lang.String viewModelDescriptionGetValuePlain = null;
        MutableLiveData<com.lormevio.solrodor.model.Description> viewModelDescription = null;
        java.lang.String viewModelProjectGetValueTitle = null;
        com.lormevio.solrodor.model.IFolder viewModelProjectGetValue = null;
        MutableLiveData<com.lormevio.solrodor.model.IFolder> viewModelProject = null;
        com.lormevio.solrodor.model.Importance viewModelImportanceGetValue = null;
        MutableLiveData<com.lormevio.solrodor.model.Importance> viewModelImportance = null;
        MutableLiveData<java.util.Date> viewModelDueDate = null;
        java.util.Date viewModelDueDateGetValue = null;
        com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode viewModelTaskEditModeDataGetValue = null;
        MutableLiveData<java.util.Date> viewModelReminderDueDate = null;
        java.util.Date viewModelReminderDueDateGetValue = null;
        java.util.Date viewModelStartDateGetValue = null;
        boolean viewModelTaskEditModeDataGetValueIsCreation = false;
        int toolbarNavigationIconRes = 0;
        android.graphics.drawable.Drawable ContextCompatResolveDrawableToolbarContext = null;

            // 0x3ff covers bits 0x1 through 0x200, so all reads below are skipped when no tracked
            // bit is set.
            if ((dirtyFlags & 0x3ffL) != 0) {


                    if ((dirtyFlags & 0x301L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.title
                                viewModelTitle = viewModel.getTitle();
                            }
                        // Re-registering on every matching pass moves the observer to the current
                        // view model's LiveData; with a null view model it passes null and removes
                        // the observer for slot 0.
                        updateLiveDataRegistration(0, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleJavaLangObjectToString = viewModelTitle.getValue();
                        }
                    }
                    // Only a value that is an instance of TaskEditMode.Creation selects the
                    // new_task title and close drawable. A null view model, a null LiveData or a
                    // null value makes instanceof false, so it gets edit_task and
                    // ic_navigation_back_rtl. Both results are resolved from the toolbar's
                    // resources and context and are applied at the end under the same mask.
                    if ((dirtyFlags & 0x302L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.taskEditModeData
                                viewModelTaskEditModeData = viewModel.getTaskEditModeData();
                            }
                        updateLiveDataRegistration(1, viewModelTaskEditModeData);


                        if (viewModelTaskEditModeData != null) {
                            // read viewModel.taskEditModeData.getValue()
                            viewModelTaskEditModeDataGetValue = viewModelTaskEditModeData.getValue();
                        }


                        // read viewModel.taskEditModeData.getValue() instanceof TaskEditMode.Creation
                        viewModelTaskEditModeDataGetValueIsCreation = (viewModelTaskEditModeDataGetValue) instanceof com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode.Creation;
                    if((dirtyFlags & 0x302L) != 0) {
                        if(viewModelTaskEditModeDataGetValueIsCreation) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read creation ? @string/new_task : @string/edit_task
                        toolbarTitleRes = viewModelTaskEditModeDataGetValueIsCreation ? AppResources.string.new_task : AppResources.string.edit_task;
                        // read toolbar.getResources()
                        toolbarResourcesGetStringToolbarToolbarIntegerid = toolbar.getResources().getString(toolbarTitleRes);


                        // read creation ? @drawable/close : @drawable/ic_navigation_back_rtl
                        toolbarNavigationIconRes = viewModelTaskEditModeDataGetValueIsCreation ? AppResources.DrawableResources.close : AppResources.DrawableResources.ic_navigation_back_rtl;
                        // read toolbar.getContext()
                        ContextCompatResolveDrawableToolbarContext = ContextCompat.getDrawable(toolbar.getContext(), toolbarNavigationIconRes);
                    }
                    if ((dirtyFlags & 0x304L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.startDate
                                viewModelStartDate = viewModel.getStartDate();
                            }
                        updateLiveDataRegistration(2, viewModelStartDate);


                        if (viewModelStartDate != null) {
                            // read viewModel.startDate.getValue()
                            viewModelStartDateGetValue = viewModelStartDate.getValue();
                        }
                    }
                    // The plain text is read only when both the LiveData and its value are
                    // non-null; otherwise the subtitle is set to null.
                    if ((dirtyFlags & 0x308L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.description
                                viewModelDescription = viewModel.getDescription();
                            }
                        updateLiveDataRegistration(3, viewModelDescription);


                        if (viewModelDescription != null) {
                            // read viewModel.description.getValue()
                            viewModelDescriptionGetValue = viewModelDescription.getValue();
                        }


                        if (viewModelDescriptionGetValue != null) {
                            // read viewModel.description.getValue().plain
                            viewModelDescriptionGetValuePlain = viewModelDescriptionGetValue.getPlain();
                        }
                    }
                    // The project LiveData holds an IFolder whose title becomes a subtitle; a
                    // missing LiveData or value yields a null subtitle.
                    if ((dirtyFlags & 0x310L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.project
                                viewModelProject = viewModel.getProject();
                            }
                        updateLiveDataRegistration(4, viewModelProject);


                        if (viewModelProject != null) {
                            // read viewModel.project.getValue()
                            viewModelProjectGetValue = viewModelProject.getValue();
                        }


                        if (viewModelProjectGetValue != null) {
                            // read viewModel.project.getValue().title
                            viewModelProjectGetValueTitle = viewModelProjectGetValue.getTitle();
                        }
                    }
                    if ((dirtyFlags & 0x320L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.importance
                                viewModelImportance = viewModel.getImportance();
                            }
                        updateLiveDataRegistration(5, viewModelImportance);


                        if (viewModelImportance != null) {
                            // read viewModel.importance.getValue()
                            viewModelImportanceGetValue = viewModelImportance.getValue();
                        }
                    }
                    if ((dirtyFlags & 0x340L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.dueDate
                                viewModelDueDate = viewModel.getDueDate();
                            }
                        updateLiveDataRegistration(6, viewModelDueDate);


                        if (viewModelDueDate != null) {
                            // read viewModel.dueDate.getValue()
                            viewModelDueDateGetValue = viewModelDueDate.getValue();
                        }
                    }
                    if ((dirtyFlags & 0x380L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.reminderDueDate
                                viewModelReminderDueDate = viewModel.getReminderDueDate();
                            }
                        updateLiveDataRegistration(7, viewModelReminderDueDate);


                        if (viewModelReminderDueDate != null) {
                            // read viewModel.reminderDueDate.getValue()
                            viewModelReminderDueDateGetValue = viewModelReminderDueDate.getValue();
                        }
                    }
            }
        // Each result is written only under the mask that read it, so a local left at its null
        // default by a skipped block never reaches a view.
        if ((dirtyFlags & 0x308L) != 0) {

            ListTileBindings.setSubtitle(this.reminderTile, viewModelDescriptionGetValuePlain);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            ListTileBindings.setDateSubtitle(this.notesTile, viewModelDueDateGetValue, null);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            ListTileBindings.setPrioritySubtitle(this.priorityTile, viewModelImportanceGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            ListTileBindings.setSubtitle(this.locationTile, viewModelProjectGetValueTitle);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The reminder date is passed with 3 where the other date tiles pass null;
            // ListTileBindings decides what that argument does.
            ListTileBindings.setDateSubtitle(this.repeatTile, viewModelReminderDueDateGetValue, 3);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            ListTileBindings.setDateSubtitle(this.folderTile, viewModelStartDateGetValue, null);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.titleInput, viewModelTitleJavaLangObjectToString);
        }
        // Bit 0x200 comes only from invalidateAll, so the text watcher, the content description
        // and the navigation listener are installed on the first pass and on later full
        // invalidations, not on view model or LiveData changes.
        if ((dirtyFlags & 0x200L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, titleCallback);
            // The content description is always the back-button string, also in creation mode when
            // the icon is the close drawable.
            this.toolbar.setNavigationContentDescription(toolbar.getResources().getString(AppResources.string.content_description_back_button));
            ToolbarBindings.setNavigationOnClickListener(this.toolbar, this.navigationClickListener);
        }
        // Title and icon are applied together from values resolved under the same mask, so both
        // always reflect the same mode.
        if ((dirtyFlags & 0x302L) != 0) {


            this.toolbar.setNavigationIcon(ContextCompatResolveDrawableToolbarContext);
            ToolbarBindings.setTitle(this.toolbar, toolbarResourcesGetStringToolbarToolbarIntegerid);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(int position, android.view.View v) {
        // localize variables for thread safety
        // viewModel
        TaskEditViewModel viewModel = TaskEditBinding.this.viewModel;

        // The position and view arguments are ignored, so every click routed here confirms; when
        // no view model is set, the click does nothing.
        if (viewModel != null) {
            viewModel.onConfirm();
        }
    }

}
