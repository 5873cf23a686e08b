/*
 * Keeps an account settings screen in step with an ExchangeAccountBloc view model. Four text
 * fields, three buttons and three layouts follow fourteen LiveData observation slots, and text
 * typed into the fields is written back into four of those LiveData. A LiveData change, a new view
 * model or invalidateAll only ORs a bit into mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits, re-reads only the flagged values, re-registers their
 * observers and writes the results into the views. Button clicks come back through onItemClick
 * with a small id and go to the current view model; until setViewModel supplies one, clicks and
 * typed text are dropped.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.BR;
import app.binding.adapter.EditTextBindings;
import app.binding.adapter.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.listeners.PositionClickListener;
import com.lormevio.solrodor.ui.AppResources;
import connection.ExchangeAccountBloc;

public class ExchangeSettingsBinding extends FragmentExchangeAccountBinding implements PositionClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings is given null for the include table.
        sIncludes = null;
        // Maps four view ids to the bindings slots that mapBindings fills with those views. Slots
        // 11 to 14 are then cast and passed to the superclass constructor as the AppBarLayout,
        // Toolbar, LinearLayout and ProgressBar arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.Id.appbarLayout, 11);
        sViewsWithIds.put(AppResources.Id.toolbar, 12);
        sViewsWithIds.put(AppResources.Id.ll_ews_settings, 13);
        sViewsWithIds.put(AppResources.Id.exchange_progress_bar, 14);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Shown or hidden from viewModel.passwordRequiredLive (registration 12, bit 0x1000).
     */
    @NonNull
    public final TextInputLayout firstInputLayout;
    /**
     * Visible while viewModel.connectingLive is true (registration 7, bit 0x80).
     */
    @NonNull
    public final LinearLayout containerLayout;
    /**
     * Visibility follows viewModel.usernameAuthLive (registration 11, bit 0x800).
     */
    @NonNull
    public final TextInputLayout secondInputLayout;
    // One bit per observed LiveData (0x1..0x2000), 0x4000 for the view model, 0x8000 for a full rebind
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback7;
    /**
     * Two-way half for firstInputEditText: on each text change the current text is copied into
     * viewModel.passwordState, and with no view model or a null LiveData the text is dropped.
     * Writing the LiveData flags bit 0x200, so the next pass pushes the same text back into the
     * field.
     */
    public InverseBindingListener primaryTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordState.value
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstInputEditText);
            // The view model is read once into a local so the null check and the call use the same
            // object.
            ExchangeAccountBloc viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelPasswordState = viewModel.getPasswordState();
                if (viewModelPasswordState != null) {
                    viewModelPasswordState.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern as primaryTextCallback, but copies secondInputEditText into
     * viewModel.exchangeUrlState, whose change marks bit 0x100.
     */
    public InverseBindingListener secondaryTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.exchangeUrlState.value
            String callbackArg_0 = TextViewBindingAdapter.getTextString(secondInputEditText);
            ExchangeAccountBloc viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelExchangeUrlState = viewModel.getExchangeUrlState();
                if (viewModelExchangeUrlState != null) {
                    viewModelExchangeUrlState.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies thirdInputEditText into viewModel.emailState, which flags bit 0x2000 once the
     * LiveData reports the change; dropped when the view model or that LiveData is null.
     */
    public InverseBindingListener tertiaryTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailState.value
            String callbackArg_0 = TextViewBindingAdapter.getTextString(thirdInputEditText);
            ExchangeAccountBloc viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelEmailState = viewModel.getEmailState();
                if (viewModelEmailState != null) {
                    viewModelEmailState.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies fourthInputEditText into viewModel.usernameState, marked by bit 0x20; like the other
     * three, it is attached to its field only during a full rebind.
     */
    public InverseBindingListener quaternaryTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.usernameState.value
            String callbackArg_0 = TextViewBindingAdapter.getTextString(fourthInputEditText);
            ExchangeAccountBloc viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelUsernameState = viewModel.getUsernameState();
                if (viewModelUsernameState != null) {
                    viewModelUsernameState.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and collects views into a 15-slot array, slots 11 to 14
     * via sViewsWithIds; the array constructor then takes the views from fixed indexes.
     */
    public ExchangeSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ExchangeSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of LiveData observation slots, matching localFieldId 0 to 13 in
        // onFieldChange and the indexes passed to updateLiveDataRegistration.
        super(bindingComponent, root, 14
            , (AppBarLayout) bindings[11]
            , (AppCompatButton) bindings[7]
            , (AppCompatButton) bindings[8]
            , (AppCompatButton) bindings[9]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[5]
            , (ProgressBar) bindings[14]
            , (LinearLayout) bindings[13]
            , (Toolbar) bindings[12]
            );
        // Each bound view's tag is cleared after mapping so it carries no leftover tag value.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.fourthButton.setTag(null);
        this.firstInputEditText.setTag(null);
        this.secondInputEditText.setTag(null);
        this.thirdInputEditText.setTag(null);
        this.fourthInputEditText.setTag(null);
        // Slots 0, 1, 10 and 4 hold the root and the three layouts declared only in this class.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstInputLayout = (TextInputLayout) bindings[1];
        this.firstInputLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[10];
        this.containerLayout.setTag(null);
        this.secondInputLayout = (TextInputLayout) bindings[4];
        this.secondInputLayout.setTag(null);
        // Associates the root view with this binding object so the binding can later be found from
        // the view.
        setRootTag(root);
        // listeners
        mCallback6 = new PositionClickListener(this, 2);
        mCallback5 = new PositionClickListener(this, 1);
        mCallback7 = new PositionClickListener(this, 3);
        // Schedules the first full bind; until it runs, no listener, text watcher or LiveData
        // observer is attached.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs. Bit 0x8000 is part of every mask executeBindings tests, so this
     * one bit forces every value to be re-read and every view written, and it also attaches the
     * listeners and watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings clears them all, so this turns false after each
     * pass until something new is flagged.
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

    /**
     * Only BR.viewModel is accepted; for any other id nothing changes and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the value is not an ExchangeAccountBloc; null
            // is accepted and clears the model.
            setViewModel((ExchangeAccountBloc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before flagging bit 0x4000, which every LiveData mask includes, so the next
     * pass re-reads all fourteen values from the new model and moves each observer onto its
     * LiveData. Listeners and text watchers are not re-attached, but they read mViewModel on each
     * event.
     */
    @Override
    public void setViewModel(@Nullable ExchangeAccountBloc ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches an observer callback by registration index, the same index given to
     * updateLiveDataRegistration. For example, index 10 is emailErrorState and sets bit 0x400. A
     * true result makes the base class request a rebind; unknown indexes return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeExchangeUrlErrorState((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                // Indexes 1 and 6 both observe getAccountBtnLive but set different bits: 0x2 for
                // the text colour, 0x40 for visibility and read-only state.
                return onChangeAccountBtnLiveForTextColor((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeTrueFlagState((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeAccountConnectedLive((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangePasswordVisibleState((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeUsernameState((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeAccountBtnLiveForEditing((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeConnectingLive((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeExchangeUrlState((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangePasswordState((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeEmailErrorState((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeUsernameAuthLive((LiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangePasswordRequiredLive((LiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeEmailState((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange method marks its bit only when fieldId is BR._all, the id reported for a
     * LiveData value change; any other id returns false and schedules nothing. The bit matches the
     * one ANDed in executeBindings, here 0x100 for the text of secondInputEditText.
     */
    public final boolean onChangeExchangeUrlState(MutableLiveData<String> ViewModelExchangeUrlState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the colour of firstInputEditText.
     */
    public final boolean onChangeAccountBtnLiveForTextColor(LiveData<Boolean> ViewModelAccountBtnLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeAccountBtnLiveForEditing(LiveData<Boolean> ViewModelAccountBtnLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangePasswordVisibleState(MutableLiveData<Boolean> ViewModelPasswordVisibleState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeEmailErrorState(MutableLiveData<Boolean> ViewModelEmailErrorState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangePasswordRequiredLive(LiveData<Boolean> ViewModelPasswordRequiredLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeConnectingLive(LiveData<Boolean> ViewModelConnectingLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x1 selects the error text shown on firstInputEditText.
     */
    public final boolean onChangeExchangeUrlErrorState(MutableLiveData<Boolean> ViewModelExchangeUrlErrorState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeAccountConnectedLive(LiveData<Boolean> ViewModelAccountConnectedLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 selects the error text shown on fourthInputEditText.
     */
    public final boolean onChangeTrueFlagState(MutableLiveData<Boolean> ViewModelTrueFlagState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeUsernameAuthLive(LiveData<Boolean> ViewModelUsernameAuthLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangePasswordState(MutableLiveData<String> ViewModelPasswordState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeUsernameState(MutableLiveData<String> ViewModelUsernameState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeEmailState(MutableLiveData<String> ViewModelEmailState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Works in two phases: first each LiveData whose own bit, 0x4000 or 0x8000 is set is re-read
     * and re-registered, then each view whose mask is hit is written. A compute block and its
     * apply block use the same mask, so a value left at its null or false default is never
     * written. Example: emailErrorState becomes true, mDirtyFlags is 0x400, 0x400 & 0xc400 is
     * nonzero, so only emailErrorText is resolved and set on secondInputEditText.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ExchangeAccountBloc viewModel = mViewModel;
        String passwordVisibleErrorText;
        boolean accountBtnLiveValue;
        String emailStateValue;
        boolean usernameAuthLiveValue;
        boolean accountConnectedLiveValue;
        boolean connectingLiveValue;
        boolean accountBtnLiveInverted;
        String emailErrorText;
        int firstInputTextColor;
        String exchangeUrlStateValue;
        String exchangeUrlErrorText;
        String passwordStateValue;
        boolean passwordRequiredLiveValue;
        String trueFlagErrorText;
        String usernameStateValue;

        // 0xffff covers the fourteen LiveData bits plus the view-model and full-rebind bits. With
        // none set every local keeps its default, and since every apply mask lies inside 0xffff,
        // no view is touched.
        if ((dirtyFlags & 0xffffL) != 0L) {
            // 0xc001 is bit 0x1 with 0x4000 and 0x8000, so this value is recomputed on its own
            // change, a model change or a full rebind; each mask below is built the same way.
            long exchangeUrlErrorDirty = dirtyFlags & 0xc001L;
            if (exchangeUrlErrorDirty != 0L) {
                // read viewModel.exchangeUrlErrorState
                LiveData<Boolean> viewModelExchangeUrlErrorState = null;
                if (viewModel != null) {
                    viewModelExchangeUrlErrorState = viewModel.getExchangeUrlErrorState();
                }
                // Points observer slot 0 at the current LiveData, replacing any earlier one; with
                // a null model it is given null and observation stops.
                updateLiveDataRegistration(0, viewModelExchangeUrlErrorState);
                // safeUnbox turns a null or unset value into false, so a missing LiveData shows no
                // error.
                boolean hasError = ViewDataBinding.safeUnbox(viewModelExchangeUrlErrorState != null ? viewModelExchangeUrlErrorState.getValue() : null);
                if (exchangeUrlErrorDirty != 0L) {
                    dirtyFlags |= hasError ? 0x20000L : 0x10000L;
                }
                // True picks error_wrong_format, false the empty string resource, both fetched
                // through firstInputEditText's Resources.
                exchangeUrlErrorText = this.firstInputEditText.getResources()
                        .getString(hasError ? AppResources.string.error_wrong_format : AppResources.string.empty);
            } else {
                exchangeUrlErrorText = null;
            }

            long textColorDirty = dirtyFlags & 0xc002L;
            if (textColorDirty != 0L) {
                // read viewModel.accountBtnLive
                LiveData<Boolean> viewModelAccountBtnLive = null;
                if (viewModel != null) {
                    viewModelAccountBtnLive = viewModel.getAccountBtnLive();
                }
                updateLiveDataRegistration(1, viewModelAccountBtnLive);
                boolean disabled = ViewDataBinding.safeUnbox(viewModelAccountBtnLive != null ? viewModelAccountBtnLive.getValue() : null);
                if (textColorDirty != 0L) {
                    dirtyFlags |= disabled ? 0x2000000L : 0x1000000L;
                }
                // textDisabled when accountBtnLive is true, textSecondary otherwise; the 0 used
                // when this block is skipped is never applied, because the setter uses the same
                // mask.
                firstInputTextColor = ViewDataBinding.getColorFromResource(this.firstInputEditText,
                        disabled ? AppResources.color.textDisabled : AppResources.color.textSecondary);
            } else {
                firstInputTextColor = 0;
            }

            long trueFlagDirty = dirtyFlags & 0xc004L;
            if (trueFlagDirty != 0L) {
                // read viewModel.trueFlagState
                LiveData<Boolean> viewModelTrueFlagState = null;
                if (viewModel != null) {
                    viewModelTrueFlagState = viewModel.getTrueFlagState();
                }
                updateLiveDataRegistration(2, viewModelTrueFlagState);
                boolean hasError = ViewDataBinding.safeUnbox(viewModelTrueFlagState != null ? viewModelTrueFlagState.getValue() : null);
                if (trueFlagDirty != 0L) {
                    dirtyFlags |= hasError ? 0x800000L : 0x400000L;
                }
                trueFlagErrorText = this.fourthInputEditText.getResources()
                        .getString(hasError ? AppResources.string.error_wrong_format : AppResources.string.empty);
            } else {
                trueFlagErrorText = null;
            }

            // accountConnectedLive decides whether firstInputEditText is visible.
            if ((dirtyFlags & 0xc008L) != 0L) {
                // read viewModel.accountConnectedLive
                LiveData<Boolean> viewModelAccountConnectedLive = null;
                if (viewModel != null) {
                    viewModelAccountConnectedLive = viewModel.getAccountConnectedLive();
                }
                updateLiveDataRegistration(3, viewModelAccountConnectedLive);
                accountConnectedLiveValue = ViewDataBinding.safeUnbox(viewModelAccountConnectedLive != null ? viewModelAccountConnectedLive.getValue() : null);
            } else {
                accountConnectedLiveValue = false;
            }

            long passwordVisibleDirty = dirtyFlags & 0xc010L;
            if (passwordVisibleDirty != 0L) {
                // read viewModel.passwordVisibleState
                LiveData<Boolean> viewModelPasswordVisibleState = null;
                if (viewModel != null) {
                    viewModelPasswordVisibleState = viewModel.getPasswordVisibleState();
                }
                updateLiveDataRegistration(4, viewModelPasswordVisibleState);
                boolean hasError = ViewDataBinding.safeUnbox(viewModelPasswordVisibleState != null ? viewModelPasswordVisibleState.getValue() : null);
                if (passwordVisibleDirty != 0L) {
                    dirtyFlags |= hasError ? 0x200000L : 0x100000L;
                }
                passwordVisibleErrorText = this.thirdInputEditText.getResources()
                        .getString(hasError ? AppResources.string.error_wrong_format : AppResources.string.empty);
            } else {
                passwordVisibleErrorText = null;
            }

            if ((dirtyFlags & 0xc020L) != 0L) {
                // read viewModel.usernameState
                LiveData<String> viewModelUsernameState = null;
                if (viewModel != null) {
                    viewModelUsernameState = viewModel.getUsernameState();
                }
                updateLiveDataRegistration(5, viewModelUsernameState);
                // String values pass through unchanged, so null reaches setText when the LiveData
                // or the model is missing.
                usernameStateValue = viewModelUsernameState != null ? viewModelUsernameState.getValue() : null;
            } else {
                usernameStateValue = null;
            }

            // Reads accountBtnLive again under slot 6; the value and its negation are both kept
            // because the buttons and fields need opposite states.
            if ((dirtyFlags & 0xc040L) != 0L) {
                // read viewModel.accountBtnLive
                LiveData<Boolean> viewModelAccountBtnLive = null;
                if (viewModel != null) {
                    viewModelAccountBtnLive = viewModel.getAccountBtnLive();
                }
                updateLiveDataRegistration(6, viewModelAccountBtnLive);
                accountBtnLiveValue = ViewDataBinding.safeUnbox(viewModelAccountBtnLive != null ? viewModelAccountBtnLive.getValue() : null);
                accountBtnLiveInverted = ViewDataBinding.safeUnbox(!accountBtnLiveValue);
            } else {
                accountBtnLiveValue = false;
                accountBtnLiveInverted = false;
            }

            if ((dirtyFlags & 0xc080L) != 0L) {
                // read viewModel.connectingLive
                LiveData<Boolean> viewModelConnectingLive = null;
                if (viewModel != null) {
                    viewModelConnectingLive = viewModel.getConnectingLive();
                }
                updateLiveDataRegistration(7, viewModelConnectingLive);
                connectingLiveValue = ViewDataBinding.safeUnbox(viewModelConnectingLive != null ? viewModelConnectingLive.getValue() : null);
            } else {
                connectingLiveValue = false;
            }

            if ((dirtyFlags & 0xc100L) != 0L) {
                // read viewModel.exchangeUrlState
                LiveData<String> viewModelExchangeUrlState = null;
                if (viewModel != null) {
                    viewModelExchangeUrlState = viewModel.getExchangeUrlState();
                }
                updateLiveDataRegistration(8, viewModelExchangeUrlState);
                exchangeUrlStateValue = viewModelExchangeUrlState != null ? viewModelExchangeUrlState.getValue() : null;
            } else {
                exchangeUrlStateValue = null;
            }

            if ((dirtyFlags & 0xc200L) != 0L) {
                // read viewModel.passwordState
                LiveData<String> viewModelPasswordState = null;
                if (viewModel != null) {
                    viewModelPasswordState = viewModel.getPasswordState();
                }
                updateLiveDataRegistration(9, viewModelPasswordState);
                passwordStateValue = viewModelPasswordState != null ? viewModelPasswordState.getValue() : null;
            } else {
                passwordStateValue = null;
            }

            long emailErrorDirty = dirtyFlags & 0xc400L;
            if (emailErrorDirty != 0L) {
                // read viewModel.emailErrorState
                LiveData<Boolean> viewModelEmailErrorState = null;
                if (viewModel != null) {
                    viewModelEmailErrorState = viewModel.getEmailErrorState();
                }
                updateLiveDataRegistration(10, viewModelEmailErrorState);
                boolean hasError = ViewDataBinding.safeUnbox(viewModelEmailErrorState != null ? viewModelEmailErrorState.getValue() : null);
                if (emailErrorDirty != 0L) {
                    dirtyFlags |= hasError ? 0x80000L : 0x40000L;
                }
                emailErrorText = this.secondInputEditText.getResources()
                        .getString(hasError ? AppResources.string.error_wrong_format : AppResources.string.empty);
            } else {
                emailErrorText = null;
            }

            if ((dirtyFlags & 0xc800L) != 0L) {
                // read viewModel.usernameAuthLive
                LiveData<Boolean> viewModelUsernameAuthLive = null;
                if (viewModel != null) {
                    viewModelUsernameAuthLive = viewModel.getUsernameAuthLive();
                }
                updateLiveDataRegistration(11, viewModelUsernameAuthLive);
                usernameAuthLiveValue = ViewDataBinding.safeUnbox(viewModelUsernameAuthLive != null ? viewModelUsernameAuthLive.getValue() : null);
            } else {
                usernameAuthLiveValue = false;
            }

            // 0xd000 is bit 0x1000 with the two shared bits.
            if ((dirtyFlags & 0xd000L) != 0L) {
                // read viewModel.passwordRequiredLive
                LiveData<Boolean> viewModelPasswordRequiredLive = null;
                if (viewModel != null) {
                    viewModelPasswordRequiredLive = viewModel.getPasswordRequiredLive();
                }
                updateLiveDataRegistration(12, viewModelPasswordRequiredLive);
                passwordRequiredLiveValue = ViewDataBinding.safeUnbox(viewModelPasswordRequiredLive != null ? viewModelPasswordRequiredLive.getValue() : null);
            } else {
                passwordRequiredLiveValue = false;
            }

            // 0xe000 is bit 0x2000 with the two shared bits; emailState fills thirdInputEditText,
            // while emailErrorState sets the error on secondInputEditText.
            if ((dirtyFlags & 0xe000L) != 0L) {
                // read viewModel.emailState
                LiveData<String> viewModelEmailState = null;
                if (viewModel != null) {
                    viewModelEmailState = viewModel.getEmailState();
                }
                updateLiveDataRegistration(13, viewModelEmailState);
                emailStateValue = viewModelEmailState != null ? viewModelEmailState.getValue() : null;
            } else {
                emailStateValue = null;
            }
        } else {
            emailStateValue = null;
            exchangeUrlStateValue = null;
            emailErrorText = null;
            passwordStateValue = null;
            exchangeUrlErrorText = null;
            trueFlagErrorText = null;
            passwordVisibleErrorText = null;
            usernameStateValue = null;
            accountBtnLiveInverted = false;
            accountBtnLiveValue = false;
            firstInputTextColor = 0;
            accountConnectedLiveValue = false;
            passwordRequiredLiveValue = false;
            connectingLiveValue = false;
            usernameAuthLiveValue = false;
        }
        // Only invalidateAll sets 0x8000, so click listeners and text watchers are attached only
        // on a full rebind.
        if ((dirtyFlags & 0x8000L) != 0L) {
            this.firstButton.setOnClickListener(mCallback5);
            this.secondButton.setOnClickListener(mCallback6);
            this.fourthButton.setOnClickListener(mCallback7);
            // Each watcher only calls its inverse listener after a change; the before and
            // on-change callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.firstInputEditText, null, null, null, primaryTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.secondInputEditText, null, null, null, secondaryTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.thirdInputEditText, null, null, null, tertiaryTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.fourthInputEditText, null, null, null, quaternaryTextCallback);
        }
        // accountBtnLive true hides firstButton, shows secondButton, disables firstInputEditText
        // and makes all four fields read-only; false reverses all four effects.
        if ((dirtyFlags & 0xc040L) != 0L) {
            ViewBindings.setVisible(this.firstButton, accountBtnLiveInverted);
            ViewBindings.setVisible(this.secondButton, accountBtnLiveValue);
            this.firstInputEditText.setEnabled(accountBtnLiveInverted);
            EditTextBindings.setReadOnly(this.firstInputEditText, accountBtnLiveValue);
            EditTextBindings.setReadOnly(this.secondInputEditText, accountBtnLiveValue);
            EditTextBindings.setReadOnly(this.thirdInputEditText, accountBtnLiveValue);
            EditTextBindings.setReadOnly(this.fourthInputEditText, accountBtnLiveValue);
        }
        if ((dirtyFlags & 0xc002L) != 0L) {
            this.firstInputEditText.setTextColor(firstInputTextColor);
        }
        // The adapter skips setText when the text is unchanged, so the round trip from
        // primaryTextCallback does not reset the field.
        if ((dirtyFlags & 0xc200L) != 0L) {
            TextViewBindingAdapter.setText(this.firstInputEditText, passwordStateValue);
        }
        // firstInputEditText gets the exchange URL error while its text comes from passwordState;
        // five separate masks drive this one field.
        if ((dirtyFlags & 0xc001L) != 0L) {
            EditTextBindings.setError(this.firstInputEditText, exchangeUrlErrorText);
        }
        if ((dirtyFlags & 0xc008L) != 0L) {
            ViewBindings.setVisible(this.firstInputEditText, accountConnectedLiveValue);
        }
        if ((dirtyFlags & 0xc100L) != 0L) {
            TextViewBindingAdapter.setText(this.secondInputEditText, exchangeUrlStateValue);
        }
        if ((dirtyFlags & 0xc400L) != 0L) {
            EditTextBindings.setError(this.secondInputEditText, emailErrorText);
        }
        if ((dirtyFlags & 0xe000L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdInputEditText, emailStateValue);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            EditTextBindings.setError(this.thirdInputEditText, passwordVisibleErrorText);
        }
        if ((dirtyFlags & 0xc020L) != 0L) {
            TextViewBindingAdapter.setText(this.fourthInputEditText, usernameStateValue);
        }
        if ((dirtyFlags & 0xc004L) != 0L) {
            EditTextBindings.setError(this.fourthInputEditText, trueFlagErrorText);
        }
        // Uses 0xd000 to match the compute block for passwordRequiredLive.
        if ((dirtyFlags & 0xd000L) != 0L) {
            ViewBindings.setVisible(this.firstInputLayout, passwordRequiredLiveValue);
        }
        if ((dirtyFlags & 0xc080L) != 0L) {
            ViewBindings.setVisible(this.containerLayout, connectingLiveValue);
        }
        if ((dirtyFlags & 0xc800L) != 0L) {
            ViewBindings.setVisible(this.secondInputLayout, usernameAuthLiveValue);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The model is read at click time, so a click before setViewModel, or after it is set to
        // null, does nothing; an unknown source id is ignored.
        ExchangeAccountBloc viewModel = mViewModel;

        // Ids set in the constructor: 1 is firstButton (onRetry), 2 is secondButton
        // (clearPasswordAndNotify), 3 is fourthButton (onUrlChecked).
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.onRetry();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.clearPasswordAndNotify();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onUrlChecked();
                }
                break;
            }
        }
    }
}
