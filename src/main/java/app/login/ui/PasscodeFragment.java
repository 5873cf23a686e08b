/*
 * Drives the passcode entry screen: it inflates the layout, configures one input field from values
 * the host activity supplies, and hands the typed passcode to that activity after passing it
 * through KeyGuardCache. Alongside typing, it wires a biometric path: enableBiometricLogin uses
 * authSettings to choose what the field's biometric icon does and may open the prompt at once,
 * while onResume repeats the same checks and uses biometricListenerSet to put the retry handler
 * back. Biometric results arrive in onBiometricResult, which reports them to the host and switches
 * the progress state on the main thread. The host must implement StatusScreen, PinCallback and
 * BooleanCallback, and setupViews must run before any method that touches the views.
 */
package app.login.ui;

import ui.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.callback.PinCallback;
import app.callbacks.BooleanCallback;
import app.crypto4.KeyGuardCache;
import app.sdk.auth.DialogHelper;
import app.support.AppResources.Ids;
import app.support.AppResources.Layouts;
import app.support.AppResources.StringRes;

import com.lanrilor.simplifiedenrollment.views.AWEmptyTextWatcher;
import com.lanrilor.simplifiedenrollment.views.AWInputField;
import com.lanrilor.simplifiedenrollment.views.AWNextActionView;

import prisabex.PrisaBexComponent;

/**
 * Screen state lives in public fields set by newInstance, onAttach and setupViews; the view fields
 * stay null until setupViews runs, and onViewCreated skips it when the host is not ready.
 */
public class PasscodeFragment extends BaseAuthenticationFragment
        implements View.OnClickListener, AWInputField.NextActionListener {

    public static final String LOG_TAG4 = "SDKEnterPasscodeFragment";

    /**
     * Bound to the main looper, so biometric results are turned into UI changes on the UI thread
     * whichever thread delivers them.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public AWInputField passcodeField;
    public AppCompatButton forgotPasscodeButton;
    public PinCallback passcodeCallbacks;
    public BooleanCallback loginListener;

    public boolean isSsoEnabled;
    public boolean changePasscode;

    public ProgressBar progressBar;

    /**
     * True while the biometric icon is bound to a message handler (new fingerprint or expiry)
     * instead of the retry handler; onResume reads it to know when to restore retry.
     */
    public boolean biometricListenerSet;
    /**
     * Passed to shouldPromptBiometrics when deciding whether to show biometric controls;
     * newInstance also derives the console-enabled flag from it, true only for the value 2.
     */
    public int biometricMode;

    public AppCompatButton devicePinButton;
    public TextWatcher emptyTextWatcher;

    /**
     * Device PIN button handler: when tryDevicePinSetup returns false, the biometric controls are
     * rebuilt by enableBiometricLogin.
     */
    private void onDevicePinClicked(View view) {
        if(!tryDevicePinSetup(getContext().getApplicationContext())) {
            enableBiometricLogin();
        }
    }

    private void showNewFingerprintPrompt() {
        this.passcodeCallbacks.showTitledMessage(getString(StringRes.biometrics_new_fingerprint_title),
                getString(StringRes.biometrics_new_fingerprint_text_passcode));
        DialogHelper.hideSoftKeyboard(requireActivity());
    }

    private void showExpiryPrompt() {
        this.passcodeCallbacks.showTitledMessage(getString(StringRes.biometrics_expiry_title),
                getString(StringRes.biometrics_expiry_text_passcode));
        DialogHelper.hideSoftKeyboard(requireActivity());
    }

    /**
     * Posted through mainHandler after a true biometric result; disableInput also unbinds the
     * biometric icon, so the icon cannot start a second attempt while login proceeds.
     */
    private void showLoginProgress() {
        disableInput();
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes showLoginProgress when the host reports no success, and reinstalls the retry handler
     * that disableInput removed.
     */
    private void hideLoginProgress() {
        DialogHelper.showSoftKeyboard(PasscodeFragment.this.requireActivity());
        installBiometricClickListener();
        this.progressBar.setVisibility(View.INVISIBLE);
        enableInput();
    }

    /**
     * Settings are written straight to fields, not to an arguments bundle; setRetainInstance in
     * onCreate keeps this instance, and so these values, across configuration changes.
     * authSettings comes from the base class and must already exist at this point.
     */
    public static PasscodeFragment newInstance(boolean isChange, boolean isSSOEnabled, int biometricMode) {
        PasscodeFragment passcodeFragment = new PasscodeFragment();
        passcodeFragment.isSsoEnabled = isSSOEnabled;
        passcodeFragment.changePasscode = isChange;
        passcodeFragment.authSettings.setBiometricEnabledFromConsole(biometricMode == 2);
        passcodeFragment.biometricMode = biometricMode;
        return passcodeFragment;
    }

    /**
     * Retry handler for the biometric icon: the prompt opens only when tryDevicePinSetup returns
     * false.
     */
    private void retryBiometricLogin() {
        if(!tryDevicePinSetup(getContext().getApplicationContext())) {
            authSettings.showBiometricPrompt(this, biometricCallback);
            DialogHelper.hideSoftKeyboard(requireActivity());
        }
    }

    /**
     * Tapping the text field cancels any open biometric prompt so the user can type instead.
     */
    private void onPasscodeFieldClicked(View view) {
        authSettings.cancelBiometricPrompt();
    }

    private void showNewFingerprintPromptOnResume() {
        this.passcodeCallbacks.showTitledMessage(getString(StringRes.biometrics_new_fingerprint_title),
                getString(StringRes.biometrics_new_fingerprint_text_passcode));
        DialogHelper.hideSoftKeyboard(requireActivity());
    }

    private void showExpiryPromptOnResume() {
        this.passcodeCallbacks.showTitledMessage(getString(StringRes.biometrics_expiry_title),
                getString(StringRes.biometrics_expiry_text_passcode));
        DialogHelper.hideSoftKeyboard(requireActivity());
    }

    /**
     * Must run after onAttach, because it reads passcodeCallbacks for the maximum length and the
     * passcode type. The field accepts one character more than getMaxPasscodeLength, so a maximum
     * of 6 allows 7 characters. The empty-text watcher is given the action view together with the
     * field.
     */
    public final void setupViews(View view) {
        /*
        firstPasscode Field
         */
        this.passcodeField = (AWInputField) view.findViewById(Ids.awsdk_first);
        this.passcodeField.requestFocus();
        if (!this.changePasscode) {
            this.passcodeField.setHint(getString(StringRes.awsdk_enter_passcode));
            this.passcodeField.setContentDescription(getString(StringRes.awsdk_passcode_for_accessibility));
        } else {
            this.passcodeField.setHint(getString(StringRes.awsdk_enter_current_passcode));
            this.passcodeField.setContentDescription(getString(StringRes.awsdk_current_passcode_for_accessibility));
        }
        ViewUtils.setVisibility(this.passcodeField, View.VISIBLE);
        this.actionView = (AWNextActionView) view.findViewById(Ids.awsdk_action_view);
        this.actionView.setOnClickListener(this);
        this.emptyTextWatcher = new AWEmptyTextWatcher(this.actionView, this.passcodeField);
        this.passcodeField.addTextChangedListener(emptyTextWatcher);

        this.forgotPasscodeButton = (AppCompatButton) view.findViewById(Ids.awsdk_forgot_passcode_link);

        /*
        Passcode Pin/Password Field Formatting
         */

        this.passcodeField.setMaxLength(passcodeCallbacks.getMaxPasscodeLength() + 1);
        this.progressBar = (ProgressBar) view.findViewById(Ids.biometric_progress);

        // A passcode type of 1 gives numeric entry and 2 gives alphanumeric entry. Any other
        // value keeps the field's default input mode.
        switch (this.passcodeCallbacks.getPasscodeType()) {
            case 1:
                this.passcodeField.setInputMode(AWInputField.INPUT_MODE.PASSWORD_NUMERIC);
                break;

            case 2:
                this.passcodeField.setInputMode(AWInputField.INPUT_MODE.PASSWORD_ALPHA_NUMERIC);
                break;

            default:
        }

        this.passcodeField.setOnEditorActionListener(new AWInputField.NextActionEditorListener(this, actionView));
        // Without SSO configured, the forgot-passcode link is made invisible but keeps its layout
        // space, and it never gets the click listener.
        if (isSsoConfigured()) {
            this.forgotPasscodeButton.setOnClickListener(this);
        } else {
            this.forgotPasscodeButton.setVisibility(View.INVISIBLE);
        }

        this.devicePinButton = (AppCompatButton) view.findViewById(Ids.awsdk_device_pin_login_button);
        devicePinButton.setOnClickListener(this::onDevicePinClicked);
    }

    public final void installBiometricClickListener() {
        passcodeField.setOnBiometricClickListener(this::retryBiometricLogin);
    }

    public final boolean isSsoConfigured() {
        Context c = requireActivity().getApplicationContext();
        // True only when the application context is a PrisaBexComponent whose device identifier
        // is non-empty.
        return c instanceof PrisaBexComponent && !TextUtils.isEmpty(((PrisaBexComponent) c).getDeviceInfo().getDeviceDetails().getIdentifier());
    }

    /**
     * Clears the typed passcode and stops the action view's progress indicator, then puts the
     * message where the hint was.
     */
    public void showError(String errorMessage) {
        passcodeField.getEditText().setText("");
        this.actionView.showProgress(false);

        passcodeField.setHint(errorMessage);
    }

    /**
     * Decides what the biometric icon does. If shouldPromptBiometrics rejects biometricMode, the
     * toggle and icon are hidden and nothing else changes; otherwise the icon is shown and tapping
     * the text field cancels any open prompt.
     */
    public final void enableBiometricLogin() {
        if(shouldPromptBiometrics(biometricMode)) {
            passcodeField.enableBiometricToggle(true);
            passcodeField.showBiometricIcon();
            this.passcodeField.getEditText().setOnClickListener(this::onPasscodeFieldClicked);
            // The else branch is reached only when key creation has not failed, biometrics are
            // enrolled and enabled, and the key is not valid; in that case the icon shows the new
            // fingerprint message instead of prompting.
            if(authSettings.isBiometricKeyCreationFailed() ||
                    !authSettings.isBiometricsEnrolled() ||
                    !authSettings.isBiometricsEnabled(getContext()) ||
                    authSettings.isBiometricKeyValid()) {
                // Inside this branch an expired and enabled state wins: the icon shows the expiry
                // message and no prompt opens.
                if(authSettings.isBiometricExpired() && authSettings.isBiometricsEnabled(getContext())) {
                    passcodeField.setOnBiometricClickListener(this::showExpiryPromptOnResume);
                    biometricListenerSet = true;
                } else {
                    // Otherwise the icon retries the prompt, and the prompt opens at once only if
                    // biometrics are enabled, with the field's focus cleared and the keyboard
                    // hidden.
                    installBiometricClickListener();
                    if (authSettings.isBiometricsEnabled(getContext())) {
                        this.passcodeField.getEditText().clearFocus();
                        authSettings.showBiometricPrompt(this, biometricCallback);
                        DialogHelper.hideSoftKeyboard(requireActivity());
                    }
                    // If the field regains focus later, onPasscodeFocusChanged cancels the prompt.
                    this.passcodeField.getEditText().setOnFocusChangeListener(this::onPasscodeFocusChanged);
                    biometricListenerSet = false;
                }
            } else {
                passcodeField.setOnBiometricClickListener(this::showNewFingerprintPromptOnResume);
                biometricListenerSet = true;
            }
        } else {
            passcodeField.enableBiometricToggle(false);
            passcodeField.hideBiometricIcon();
        }
    }

    public void showProgress() {
        this.actionView.showProgress(true);
    }

    /**
     * Also unbinds the biometric icon; hideLoginProgress reinstalls the retry handler, while
     * enableInput does not.
     */
    @Override
    public void disableInput() {
        this.passcodeField.getEditText().setEnabled(false);
        this.forgotPasscodeButton.setEnabled(false);
        this.passcodeField.setOnBiometricClickListener(null);
    }

    @Override
    public void enableInput() {
        this.passcodeField.getEditText().setEnabled(true);
        this.forgotPasscodeButton.setEnabled(true);
        this.passcodeField.getEditText().requestFocus();
    }

    /**
     * Throws IllegalArgumentException unless the host implements all three of StatusScreen,
     * PinCallback and BooleanCallback; the cast in onViewCreated relies on this check.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof StatusScreen)
                || !(activity instanceof PinCallback)
                || !(activity instanceof BooleanCallback)) {
            throw new IllegalArgumentException();
        }
        this.passcodeCallbacks = (PinCallback) activity;
        this.loginListener = (BooleanCallback) activity;
    }

    /**
     * Only the action view and the forgot-passcode link get this listener, so any id other than
     * the link means submit.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.awsdk_forgot_passcode_link) {
            this.passcodeCallbacks.onLocked();
        } else {
            submitCredentials();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Layouts.awsdk_login_fragment_enter_passcode, container, false);
    }

    /**
     * Only loginListener is cleared; onBiometricResult then falls back to the raw biometric
     * result.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.loginListener = null;
    }

    /**
     * The biometric block runs only when the view was set up, the biometric toggle is on and
     * biometrics are enabled. Unlike enableBiometricLogin it never opens the prompt; it only
     * rebinds the icon handler and invalidates the field so it redraws.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(this.passcodeField != null && this.passcodeField.isToggleBiometricEnabled() &&
                authSettings.isBiometricsEnabled(getContext())) {
            if(authSettings.isBiometricKeyCreationFailed() ||
                    !authSettings.isBiometricsEnrolled() ||
                    authSettings.isBiometricKeyValid()) {
                if(authSettings.isBiometricExpired()) {
                    passcodeField.setOnBiometricClickListener(this::showExpiryPrompt);
                    biometricListenerSet = true;
                    passcodeField.invalidate();
                } else if(biometricListenerSet) {
                    installBiometricClickListener();
                    passcodeField.invalidate();
                    biometricListenerSet = false;
                }
            } else {
                // Enrolled, key creation not failed and key not valid: the icon shows the new
                // fingerprint message.
                passcodeField.setOnBiometricClickListener(this::showNewFingerprintPrompt);
                biometricListenerSet = true;
                passcodeField.invalidate();
            }
        }

        updateBiometricButton(devicePinButton);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusScreen hostActivity = (StatusScreen) this.requireActivity();
        // When the host is not ready, the views stay unbound and every view field stays null;
        // biometric login is also skipped when changing the passcode.
        if (hostActivity.isAppReady()) {
            setupViews(view);
            if(!changePasscode) {
                enableBiometricLogin();
            }
        }

        if (!this.isSsoEnabled) {
            View footer = view.findViewById(Ids.shared_passcode_footer);
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * The typed text goes through KeyGuardCache twice, and only the resulting char array reaches
     * onPinEntered; this method builds no String from the passcode.
     */
    @Override
    public void submitCredentials() {
        Editable inputPasscode = passcodeField.getText();
        char[] passcode = KeyGuardCache.storeEditable(inputPasscode, 101);
        char[] passcodeKey = KeyGuardCache.storeCharKey(passcode, 101);
        this.passcodeCallbacks.onPinEntered(passcodeKey);
    }

    private void onPasscodeFocusChanged(View view, boolean hasFocus) {
        if(hasFocus) {
            authSettings.cancelBiometricPrompt();
        }
    }

    /**
     * The host's onToggled return value, not the raw result, decides whether progress is undone.
     * Example: a true result that the listener refuses posts showLoginProgress and then
     * hideLoginProgress, which run in that order on the main thread; a false result with no
     * listener posts only hideLoginProgress.
     */
    @Override
    public void onBiometricResult(boolean result, int type) {
        if(result) {
            mainHandler.post(this::showLoginProgress);
        }
        boolean success;
        if(loginListener != null) {
            success = loginListener.onToggled(result);
        } else {
            success = result;
        }
        if(!success) {
            mainHandler.post(this::hideLoginProgress);
        }
    }
}
