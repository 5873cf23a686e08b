/*
 * Runs a two-step passcode entry: the user types a new passcode in the first input, moves to a
 * second input to repeat it, then submits both to the host activity through PinCallback. On each
 * text change the field content is copied into a char array with KeyGuardCache.storeEditable and
 * judged by listener.verifyPin; its ValueCallback replies set the field hint and show or hide
 * actionView. A ViewSwitcher holds both inputs, and advanceOrSubmit checks its current child to
 * decide whether to move forward or call changePin. The host must implement PinCallback and also
 * be a StatusScreen, because onAttach casts it to the first and onViewCreated to the second.
 */
package app.login.ui;

import ui.ViewUtils;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.callback.PinCallback;
import app.callback.ValueCallback;
import app.crypto4.KeyGuardCache;
import app.support.AppResources;
import app.util.ByteUtils;
import app.util.Logger;

import com.lanrilor.simplifiedenrollment.views.AWInputField;

import java.util.Arrays;

/**
 * Fragment shown to the user to set the passcode.
 */

public class SetPasscodeFragment extends BrandedFragment implements View.OnClickListener, AWInputField.NextActionListener {

    public static final String TAG = "SDKSetPasscodeFragment";

    public AWInputField firstInput;
    public AWInputField secondInput;
    public ViewSwitcher switcher;
    /**
     * Assigned in onAttach from the host activity; every verification and the final changePin go
     * through it.
     */
    public PinCallback listener;

    public boolean isSSOEnabled;
    public boolean changePasscode;

    /**
     * The flags are set on fields rather than in arguments; setRetainInstance(true) in onCreate
     * keeps this same instance across configuration changes, so they persist there.
     */
    public static SetPasscodeFragment newInstance(boolean changePasscode, boolean isSSOEnabled) {
        SetPasscodeFragment fragment = new SetPasscodeFragment();
        fragment.isSSOEnabled = isSSOEnabled;
        fragment.changePasscode = changePasscode;
        return fragment;
    }

    public TextWatcher confirmTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //unused
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //unused
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Copies the confirmation text into a char array, which the checks below use instead
            // of the Editable.
            final char[] confirmCharArray = KeyGuardCache.storeEditable(s, 101);
            // The visibility toggle is offered only while the field holds text.
            if (!ByteUtils.isEmpty(confirmCharArray)) {
                secondInput.setPasswordVisibilityToggleEnabled(true);
            } else {
                secondInput.setPasswordVisibilityToggleEnabled(false);
            }

            // An empty confirmation restores the prompt hint, hides the action and returns before
            // any comparison.
            if (ByteUtils.isEmpty(confirmCharArray)) {
                secondInput.setHint(getString(AppResources.StringRes.awsdk_confirm_passcode));
                actionView.setVisibility(View.INVISIBLE);
                return;
            }
            //compare current value of input against original passcode
            final char[] passcodeCharArray = KeyGuardCache.storeEditable(firstInput.getText(), 101);


            // Arrays.equals compares content, for example "1234" against "1234"; since an empty
            // confirmation already returned, only this comparison decides whether verifyPin runs.
            if (!ByteUtils.isEmpty(confirmCharArray) && Arrays.equals(passcodeCharArray, confirmCharArray)) {
                listener.verifyPin(confirmCharArray, new ValueCallback() {

                    @Override
                    public void onValueEntered(String errorMessage) {
                        // A rejection from verifyPin shows the must-match hint rather than the
                        // returned error text.
                        secondInput.setHint(getString(AppResources.StringRes.awsdk_must_match));
                        actionView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAccepted() {
                        secondInput.setHint(getString(AppResources.StringRes.awsdk_match));
                        // On acceptance the action is relabelled to confirm and shown, so the next
                        // click or keyboard action submits.
                        actionView.setAction(getString(AppResources.StringRes.awsdk_confirm));
                        actionView.setVisibility(View.VISIBLE);
                    }
                });

            } else if (Arrays.equals(passcodeCharArray, confirmCharArray)) {
                return;

            } else {
                // Contents differ, for example "1234" against "124", so the action stays hidden.
                secondInput.setHint(getString(AppResources.StringRes.awsdk_must_match));
                actionView.setVisibility(View.INVISIBLE);
            }
        }
    };

    public TextWatcher passcodeTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //unused
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //unused
        }

        @Override
        public void afterTextChanged(Editable s) {
            //copy the current entry
            final char[] passcodeCharArray = KeyGuardCache.storeEditable(s, 101);
            // As in the confirmation watcher, the visibility toggle follows whether the field
            // holds text.
            if (!ByteUtils.isEmpty(passcodeCharArray)) {
                firstInput.setPasswordVisibilityToggleEnabled(true);
            } else {
                // An empty entry skips verification and hides the action.
                firstInput.setPasswordVisibilityToggleEnabled(false);
                actionView.setVisibility(View.INVISIBLE);
                firstInput.setHint(getString(AppResources.StringRes.awsdk_create_passcode));
            }

            // Only a non-empty passcode is verified; a rejection shows the listener's own message
            // as the hint.
            if (!ByteUtils.isEmpty(passcodeCharArray)) {
                //Verify the passcode to determine if its good or bad. If its good then continue otherwise display an error.
                listener.verifyPin(passcodeCharArray, new ValueCallback() {
                    @Override
                    public void onValueEntered(String message) {
                        firstInput.setHint(message);
                        actionView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAccepted() {
                        firstInput.setHint(getString(AppResources.StringRes.awsdk_works));
                        // An accepted passcode shows the action so the user can move on to the
                        // confirmation step.
                        actionView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws only when the activity is neither type; the cast on the next line still requires
        // PinCallback.
        if (!(activity instanceof StatusScreen) && !(activity instanceof PinCallback)) {
            throw new IllegalArgumentException();
        }

        this.listener = ((PinCallback) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance, with its flags and listener, through activity recreation on
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layouts.awsdk_login_fragment_set_passcode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.verbose(TAG, "SITHCreate passcode fragment shown");

        // Views are looked up only when the activity reports it is ready; otherwise the inputs,
        // switcher and actionView are not bound in this call.
        if (((StatusScreen) requireActivity()).isAppReady()) {
            bindViews(view);
            ((View) firstInput.getParent()).requestFocus();
        }

        // The shared passcode footer is visible only when SSO is enabled.
        if (!isSSOEnabled) {
            view.findViewById(AppResources.Ids.shared_passcode_footer).setVisibility(View.GONE);
        } else {
            view.findViewById(AppResources.Ids.shared_passcode_footer).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The action view click and the keyboard next action both go through advanceOrSubmit.
        advanceOrSubmit();
    }

    @Override
    public void onNextAction(final TextView v) {
        advanceOrSubmit();
    }

    public final void bindViews(View view) {

        actionView = view.findViewById(AppResources.Ids.awsdk_action_view);
        // Clicks on the action view reach onClick and therefore advanceOrSubmit.
        actionView.setOnClickListener(this);

        firstInput = view.findViewById(AppResources.Ids.awsdk_first);
        firstInput.setHint(getString(AppResources.StringRes.awsdk_create_passcode));
        firstInput.setContentDescription(getString(AppResources.StringRes.awsdk_create_passcode));
        // The max length is getMaxPasscodeLength() + 1, so a length of 5 allows 6 characters. Both inputs
        // use the same limit.
        firstInput.setMaxLength(listener.getMaxPasscodeLength() + 1);
        ViewUtils.updateVisibility(firstInput, View.VISIBLE);

        secondInput = view.findViewById(AppResources.Ids.awsdk_second);
        // ViewSwitcher is a FrameLayout, so its children carry FrameLayout.LayoutParams; the
        // second input's margins are cleared.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) secondInput.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        secondInput.setLayoutParams(layoutParams);
        secondInput.setHint(getString(AppResources.StringRes.awsdk_confirm_passcode));
        secondInput.setContentDescription(getString(AppResources.StringRes.awsdk_confirm_passcode));
        // The confirmation input starts hidden while the first input is being filled.
        ViewUtils.updateVisibility(secondInput, View.GONE);
        secondInput.addTextChangedListener(confirmTextWatcher);
        secondInput.setMaxLength(listener.getMaxPasscodeLength() + 1);

        switcher = view.findViewById(AppResources.Ids.awsdk_switcher);

        int passcodeMode = listener.getPasscodeMode();
        // Mode 1 selects numeric password input and mode 2 alphanumeric; any other value leaves
        // the input mode unchanged.
        if (passcodeMode == 1) {
            firstInput.setInputMode(AWInputField.INPUT_MODE.PASSWORD_NUMERIC);
            secondInput.setInputMode(AWInputField.INPUT_MODE.PASSWORD_NUMERIC);
        } else if (passcodeMode == 2) {
            firstInput.setInputMode(AWInputField.INPUT_MODE.PASSWORD_ALPHA_NUMERIC);
            secondInput.setInputMode(AWInputField.INPUT_MODE.PASSWORD_ALPHA_NUMERIC);
        }

        firstInput.addTextChangedListener(passcodeTextWatcher);
        // The editor listener is given this and actionView, and it reports the keyboard next
        // action through onNextAction.
        firstInput.setOnEditorActionListener(new AWInputField.NextActionEditorListener(this, actionView));
        secondInput.addTextChangedListener(confirmTextWatcher);
        secondInput.setOnEditorActionListener(new AWInputField.NextActionEditorListener(this, actionView));
    }

    public final void advanceOrSubmit() {
        // The switcher's current child is the step: on the first input it moves forward, on the
        // second it submits, otherwise nothing happens.
        if (switcher.getCurrentView() == firstInput) {
            switcher.showNext();
            actionView.setVisibility(View.INVISIBLE);
            secondInput.setHint(getString(AppResources.StringRes.awsdk_confirm_passcode));
            secondInput.requestFocus();
        } else if (switcher.getCurrentView() == secondInput) {
            Logger.verbose(TAG, "SITHSetting new passcode");
            // Both values are read fresh at submit time, and matching them is left to changePin.
            char[] originalCharArray = KeyGuardCache.storeEditable(firstInput.getText(), 101);
            char[] confirmCharArray = KeyGuardCache.storeEditable(secondInput.getText(), 101);

            ValueCallback callback = new ValueCallback() {
                @Override
                public void onValueEntered(String message) {
                    // A reported failure clears both fields, returns to the first input and shows
                    // the message there as its hint, so the whole entry starts over.
                    firstInput.getEditText().setText(null);
                    secondInput.getEditText().setText(null);
                    actionView.showProgress(false);
                    actionView.setVisibility(View.INVISIBLE);
                    if (switcher.getCurrentView() == secondInput) {
                        switcher.showPrevious();
                    }
                    ((AWInputField) switcher.getCurrentView()).setHint(message);
                    firstInput.requestFocus();
                }

                @Override
                public void onAccepted() {
                    // Acceptance only shows progress on the action view; it is hidden again if an
                    // error follows.
                    actionView.showProgress(true);
                }
            };

            listener.changePin(originalCharArray, confirmCharArray, callback);
        }
    }

    /**
     * Lets the host report an error: it returns to the first input, shows the message as its hint,
     * stops the progress and relabels the action to next.
     */
    public void showError(String errorMessage) {
        if (switcher.getCurrentView() == secondInput) {
            switcher.showPrevious();
        }
        ((AWInputField) switcher.getCurrentView()).setHint(errorMessage);
        actionView.setVisibility(View.INVISIBLE);
        actionView.showProgress(false);
        actionView.setAction(getString(AppResources.StringRes.awsdk_next));
    }


}
