/*
 * Keeps the task creation dialog in step with a TaskCreationViewModel. The edit text shows the
 * model's title and writes edits back into it, takes its hint from screenTitle, and the second
 * button is enabled only while isTitleValid holds. Three LiveData sources are observed in local
 * slots 0 to 2. A source change or a new model from setViewModel sets a bit in mDirtyFlags and
 * requests a rebind, and executeBindings rereads only the sources whose bits are set. The buttons
 * and the editor's done action reach the model through PositionClickListener positions, dispatched
 * in onItemClick.
 */
package app.databinding;

import android.view.View;

import app.click.PositionClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskCreationDialogBindingImpl extends TaskCreationDialogBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Both are null: mapBindings finds every view through its layout tag, with no id lookup.
        includes = null;
        viewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton mboundView2;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    /**
     * Each listener carries a position: 1 for the editor's done action, 2 for the first button and
     * 3 for the second. onItemClick turns that position into a view model call.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public TaskCreationDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the container root at 0, the edit text at 1 and the two buttons at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public TaskCreationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            );
        // Clears each found view's layout tag now that the view is held in a field.
        this.container.setTag(null);
        this.editText.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 3);
        mCallback2 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 2);
        // Runs after the listeners exist, because the first pass (flag 0x10) is what installs them
        // on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, but every mask in executeBindings includes 0x10, so the next
                // pass rereads all three sources and reattaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the only id accepted, and it is the id setViewModel reports through
        // notifyPropertyChanged; any other id returns false and stores nothing.
        if (29 == variableId) {
            setViewModel((app.taskcreation.TaskCreationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.taskcreation.TaskCreationViewModel ViewModel) {
        // The field is written before the flag, so the next pass sees the new model. Bit 0x8 sits
        // in all three source masks, so each LiveData is looked up again on that model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls: 0 holds getTitle(), 1
        // getScreenTitle(), 2 isTitleValid(). An unknown slot returns false and changes no flag.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onHintChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only field id 0 sets the title bit 0x1 and returns true; any other id leaves the flags
        // alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onHintChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelScreenTitle, int fieldId) {
        // Field id 0 sets bit 0x2, which drives the hint.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsTitleValid, int fieldId) {
        // Field id 0 sets bit 0x4, which drives the second button's enabled state.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String viewModelTitleGet = null;
        app.taskcreation.TaskCreationViewModel viewModel = mViewModel;
        boolean viewModelIsTitleValidGet = false;
        java.lang.Boolean viewModelIsTitleValidValue = null;
        String viewModelScreenTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsTitleValid = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelScreenTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;

        // Flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1f covers every bit; with none set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is title (0x1), model (0x8) and full pass (0x10). For example, after
            // setViewModel alone the flags are 0x8, and 0x8 & 0x19 = 0x8 is nonzero, so the title
            // is reread.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Moves slot 0's observer to the current title LiveData, or drops it when the
                    // model or title is null.
                    updateLiveDataRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
            // 0x1a is screenTitle (0x2) plus the model and full-pass bits.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.screenTitle
                        viewModelScreenTitle = viewModel.getScreenTitle();
                    }
                    updateLiveDataRegistration(1, viewModelScreenTitle);


                    if (viewModelScreenTitle != null) {
                        // read viewModel.screenTitle.getValue()
                        viewModelScreenTitleGet = viewModelScreenTitle.getValue();
                    }
            }
            // 0x1c is isTitleValid (0x4) plus the model and full-pass bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTitleValid
                        viewModelIsTitleValid = viewModel.isTitleValid();
                    }
                    updateLiveDataRegistration(2, viewModelIsTitleValid);


                    if (viewModelIsTitleValid != null) {
                        // read viewModel.isTitleValid.getValue()
                        viewModelIsTitleValidValue = viewModelIsTitleValid.getValue();
                    }

                // safeUnbox turns a null Boolean into false.
                viewModelIsTitleValidGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTitleValidValue);
            }
        }
        // Only invalidateAll sets bit 0x10, so the click, done and text-watch listeners are
        // installed once per full invalidation, not on every change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback4);
            // The done action on the edit text uses position 1.
            app.binding.adapter.EditTextBindings.setOnDone(this.editText, mCallback2);
            // Only the attribute-changed slot gets a listener, and it copies edits back into the
            // title; the three plain text callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, descriptionChangedListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // With no model or no value, this stays false and the button is disabled.
            this.mboundView2.setEnabled(viewModelIsTitleValidGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null model or screenTitle leaves the hint null.
            this.editText.setHint(viewModelScreenTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Pushes the title into the edit text, while descriptionChangedListener carries user
            // edits the other way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelTitleGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Each case reads mViewModel at click time and does nothing when it is null, so clicks
        // before setViewModel are ignored.
        switch(position) {
            case 1: {
                // viewModel
                app.taskcreation.TaskCreationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Position 1, the editor's done action.
                    viewModel.addTaskAndClear();
                }
                break;
            }
            case 2: {
                // viewModel
                app.taskcreation.TaskCreationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Position 2, the first button (mboundView1).
                    viewModel.createTask();
                }
                break;
            }
            case 3: {
                // viewModel
                app.taskcreation.TaskCreationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Position 3, the second button (mboundView2), which is enabled only while
                    // isTitleValid is true.
                    viewModel.createTaskWithoutDetails();
                }
                break;
            }
        }
    }
    /**
     * Fires when the edit text changes and writes its text into viewModel.getTitle() with
     * setValue. The write is skipped when the model or the title is null. setValue must run on the
     * main thread.
     */
    public androidx.databinding.InverseBindingListener descriptionChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.title
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.title
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
            // viewModel
            app.taskcreation.TaskCreationViewModel viewModel = mViewModel;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitle = viewModel.getTitle();

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {




                    viewModelTitle.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Starts all ones until the constructor's invalidateAll sets 0x10. Bits 0x1, 0x2 and 0x4 come
     * from LiveData changes, and 0x8 comes from setViewModel.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.screenTitle
        flag 2 (0x4L): viewModel.isTitleValid
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
