/*
 * Concrete binding for the general settings screen that ties three switches to
 * GeneralSettingViewModel in both directions. Five Boolean LiveData each own an observer slot and
 * a dirty bit: three drive the switches' checked state, and two drive whether the first and second
 * switch are enabled. Toggling a switch runs its InverseBindingListener, which writes the new
 * state into the matching LiveData. That LiveData then reports through onFieldChange, and
 * executeBindings reapplies the value to the switch. Listeners are attached only on a full rebind,
 * and a click on mboundView4 calls signalEvent when a model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.lanrilor.notebook.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.click.PositionClickListener;
import notes.editor.GeneralSettingViewModel;

public class SettingsBinding extends GeneralSettingBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The only click listener here, which is why onItemClick does not branch on position.
     */
    @Nullable
    public final View.OnClickListener mCallback3;
    // Two-way binding: writes the switch state back into the view model
    public InverseBindingListener firstSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the switch state at the moment of the toggle. A null model or null LiveData
            // drops the change, so the switch keeps its new state without it reaching the model.
            boolean checked = firstSwitch.isChecked();
            GeneralSettingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> attachmentsSharingEnabled = viewModel.getAttachmentsSharingEnabled();
                if (attachmentsSharingEnabled != null) {
                    // LiveData.setValue must run on the main thread. The value then comes back
                    // through slot 1, which sets bit 0x2 and re-applies it to firstSwitch.
                    attachmentsSharingEnabled.setValue(checked);
                }
            }
        }
    };

    /**
     * Writes microphone sharing, which slot 4 (bit 0x10) reads back into secondSwitch's checked
     * state.
     */
    public InverseBindingListener secondSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = secondSwitch.isChecked();
            GeneralSettingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> microphoneSharingEnabled = viewModel.getMicrophoneSharingEnabled();
                if (microphoneSharingEnabled != null) {
                    // As with the other listeners, nothing is written when the model or its
                    // LiveData is null.
                    microphoneSharingEnabled.setValue(checked);
                }
            }
        }
    };

    /**
     * Writes the reminder notification setting, which slot 0 (bit 0x1) reads back into this same switch.
     */
    public InverseBindingListener thirdSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = thirdSwitch.isChecked();
            GeneralSettingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> reminderNotificationEnabled = viewModel.getReminderNotificationEnabled();
                if (reminderNotificationEnabled != null) {
                    reminderNotificationEnabled.setValue(checked);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x10 are slots 0 to 4 in order, 0x20 is a new view model and 0x40 is a full
     * rebind. The field starts with every bit set until invalidateAll in the constructor sets it
     * to 0x40.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final AppCompatTextView mboundView4;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression and their bindings-array indices. Indices 0 to 4 are
        // the tagged, bound views.
        sViewsWithIds.put(R.id.appbarLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.settings_share_layout, 7);
        sViewsWithIds.put(R.id.tv_audio_attachment_sharing, 8);
        sViewsWithIds.put(R.id.tv_note_about_audio, 9);
    }

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the bindings array length, one past index 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots, one per case in onFieldChange.
        super(bindingComponent, root, 5
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.appcompat.widget.SwitchCompat) bindings[2]
                , (androidx.appcompat.widget.SwitchCompat) bindings[1]
                , (androidx.appcompat.widget.SwitchCompat) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Clears the binding tags that mapBindings used to find the three switches.
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        this.thirdSwitch.setTag(null);
        setRootTag(root);
        // Position 1 is passed back to onItemClick, which ignores it.
        mCallback3 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone passes every mask in executeBindings, so one full pass refreshes all
            // switches and attaches the listeners.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // This is the same id that setViewModel passes to notifyPropertyChanged. Any other
        // variable id returns false.
        if (29 == variableId) {
            setViewModel((GeneralSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GeneralSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is part of all five value masks, so a new model re-reads and re-registers every
            // LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and the slots do not
        // follow the onFieldN parameter names: 0 is reminder notifications, 1 is attachments
        // sharing, 2 is microphone policy, 3 is attachments policy and 4 is microphone sharing.
        switch (localFieldId) {
            case 0:
                return onField0Changed((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onField1Changed((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onField2Changed((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onField3Changed((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onField4Changed((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onField0Changed(MutableLiveData<Boolean> ViewModelAttachmentSharingEnabled, int fieldId) {
        // LiveData changes report fieldId 0; any other id returns false, and nothing is marked
        // dirty. The four handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onField1Changed(MutableLiveData<Boolean> ViewModelMicrophoneSharingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onField2Changed(MutableLiveData<Boolean> ViewModelReminderNotificationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onField3Changed(MutableLiveData<Boolean> ViewModelDictaphoneSharingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onField4Changed(MutableLiveData<Boolean> ViewModelAttachmentPolicyEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that lands during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<Boolean> ViewModelReminderNotificationEnabled = null;
        MutableLiveData<Boolean> ViewModelMicrophoneSharingEnabled = null;
        boolean viewModelReminderNotificationEnabled = false;
        boolean viewModelAttachmentsSharingEnabled = false;
        MutableLiveData<Boolean> ViewModelDictaphoneSharingEnabled = null;
        GeneralSettingViewModel ViewModel = mViewModel;
        boolean viewModelMicrophoneSharingEnabled = false;
        boolean viewModelAttachmentPolicyEnabled = false;
        MutableLiveData<Boolean> ViewModelAttachmentPolicyEnabled = null;
        MutableLiveData<Boolean> ViewModelAttachmentsSharingEnabled = null;
        boolean viewModelDictaphoneSharingEnabled = false;

        // 0x7f covers every bit. Each value mask below is 0x60 plus one slot bit; for example,
        // 0x68 means a full rebind, a new model or a slot 3 (attachments policy) change.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.reminderNotificationEnabled
                    ViewModelReminderNotificationEnabled = ViewModel.getReminderNotificationEnabled();
                }
                // Points slot 0 at the current LiveData, or stops observing when it is null.
                updateLiveDataRegistration(0, ViewModelReminderNotificationEnabled);


                // safeUnbox turns a null Boolean into false, so an unset LiveData or a missing
                // model leaves its switch unchecked or disabled.
                if (ViewModelReminderNotificationEnabled != null) {
                    // read ViewModel.reminderNotificationEnabled.getValue()
                    viewModelReminderNotificationEnabled = ViewDataBinding.safeUnbox(ViewModelReminderNotificationEnabled.getValue());
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.attachmentsSharingEnabled
                    ViewModelAttachmentsSharingEnabled = ViewModel.getAttachmentsSharingEnabled();
                }
                updateLiveDataRegistration(1, ViewModelAttachmentsSharingEnabled);


                if (ViewModelAttachmentsSharingEnabled != null) {
                    // read ViewModel.attachmentsSharingEnabled.getValue()
                    viewModelAttachmentsSharingEnabled = ViewDataBinding.safeUnbox(ViewModelAttachmentsSharingEnabled.getValue());
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.microphonePolicyEnabled
                    ViewModelDictaphoneSharingEnabled = ViewModel.getMicrophonePolicyEnabled();
                }
                updateLiveDataRegistration(2, ViewModelDictaphoneSharingEnabled);


                if (ViewModelDictaphoneSharingEnabled != null) {
                    // read ViewModel.microphonePolicyEnabled.getValue()
                    viewModelDictaphoneSharingEnabled = ViewDataBinding.safeUnbox(ViewModelDictaphoneSharingEnabled.getValue());
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.attachmentsPolicyEnabled
                    ViewModelAttachmentPolicyEnabled = ViewModel.getAttachmentsPolicyEnabled();
                }
                updateLiveDataRegistration(3, ViewModelAttachmentPolicyEnabled);


                if (ViewModelAttachmentPolicyEnabled != null) {
                    // read ViewModel.attachmentsPolicyEnabled.getValue()
                    viewModelAttachmentPolicyEnabled = ViewDataBinding.safeUnbox(ViewModelAttachmentPolicyEnabled.getValue());
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.microphoneSharingEnabled
                    ViewModelMicrophoneSharingEnabled = ViewModel.getMicrophoneSharingEnabled();
                }
                updateLiveDataRegistration(4, ViewModelMicrophoneSharingEnabled);


                if (ViewModelMicrophoneSharingEnabled != null) {
                    // read ViewModel.microphoneSharingEnabled.getValue()
                    viewModelMicrophoneSharingEnabled = ViewDataBinding.safeUnbox(ViewModelMicrophoneSharingEnabled.getValue());
                }
            }
        }
        // Attaching only on a full rebind is enough, because each inverse listener reads
        // mViewModel when it fires. Passing a null OnCheckedChangeListener leaves no other
        // checked-change handler on the switches.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView4.setOnClickListener(mCallback3);
            CompoundButtonBindingAdapter.setListeners(this.firstSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) null, firstSwitchandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.secondSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) null, secondSwitchandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.thirdSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) null, thirdSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The adapter's setChecked only touches the view when the state differs, so the value
            // echoed back from firstSwitch's own write does not fire its listener again.
            CompoundButtonBindingAdapter.setChecked(this.firstSwitch, viewModelAttachmentsSharingEnabled);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The enabled state comes from slot 3, separately from the checked state. For example,
            // attachments policy false with sharing true shows firstSwitch checked but disabled.
            this.firstSwitch.setEnabled(viewModelAttachmentPolicyEnabled);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.secondSwitch, viewModelMicrophoneSharingEnabled);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // secondSwitch's enabled state follows the microphone policy in slot 2, while its
            // checked state follows slot 4 above.
            this.secondSwitch.setEnabled(viewModelDictaphoneSharingEnabled);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // thirdSwitch has no enabled binding; only its checked state is driven.
            CompoundButtonBindingAdapter.setChecked(this.thirdSwitch, viewModelReminderNotificationEnabled);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;


        // A click with no model set is ignored.
        ViewModelJavaLangObjectNull = (mViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            mViewModel.signalEvent();
        }
    }
}
