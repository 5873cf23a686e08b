/*
 * Drives the username and password login screen: setupViews builds a CredentialsValidationChain
 * around this fragment and binds both fields and the action view, and submitCredentials hands the
 * typed values to that chain as a credential task. Outcomes arrive through the overridden
 * onSuccess and onFailed, which update settings, report to the host through StatusCallback, and
 * turn invalid-credential failures into attempt counts. A biometric path sits on the password
 * field's icon: enableBiometricLogin picks its handler from authSettings, onResume rebinds it
 * using biometricListenerSet, and onBiometricResult reports to the host and switches progress on
 * the main thread. restoreUsername refills the username from the chain and clears the password at
 * several lifecycle points.
 */
package app.login.ui;

import ui.ViewUtils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.auth.wrap.TokenUtils;
import app.callback.StatusCallback;
import app.callbacks.BooleanCallback;
import app.crypto4.KeyGuardCache;
import app.koin.KoinSetup;
import app.sdk.auth.Credentials2;
import app.sdk.auth.DialogHelper;
import app.support.AppResources.Ids;
import app.support.AppResources.Layouts;
import app.support.AppResources.StringRes;
import app.util.Logger;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.simplifiedenrollment.views.AWEmptyTextWatcher;
import com.lanrilor.simplifiedenrollment.views.AWInputField;
import com.lanrilor.simplifiedenrollment.views.AWNextActionView;

import login.chain.CredentialsValidationChain;

public class UsernamePasswordFragment extends BaseAuthenticationFragment {

    public static final String LOG_TAG3 = "SDKUserNamePasswordFragment";

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public ScrollView scrollView;
    public AWInputField usernameField;
    public AWInputField passwordField;
    public Button tokenButton;
    /**
     * Created in setupViews; restoreUsername and the failure handling read it, so neither may run
     * before setupViews.
     */
    public CredentialsValidationChain authController;
    public StatusCallback enrollmentCallbacks;

    public BooleanCallback loginListener;

    public ProgressBar progressBar;
    /**
     * True while the icon is bound to a message handler rather than the retry handler; onResume
     * uses it to know when to restore retry.
     */
    public boolean biometricListenerSet;

    public TextWatcher emptyTextWatcher;

    public AppCompatButton devicePinButton;

    public View.OnClickListener nextClickListener = view -> onNextClicked(view);
    public View.OnClickListener tokenClickListener = view -> onTokenClicked(view);

    /**
     * The flag is stored under isChangeToUserPass and read back by isSwitchingAuthType; when it is
     * true, setupViews does not offer biometric login.
     */
    public static Fragment newInstance(boolean isChange) {
        Fragment fragment = new UsernamePasswordFragment();
        Bundle bundle = new Bundle(1);
        bundle.putBoolean("isChangeToUserPass", isChange);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When tryDevicePinSetup returns false, the biometric controls are rebuilt, even if setupViews
     * had hidden them.
     */
    private void onDevicePinClicked(View view) {
        if(!tryDevicePinSetup(getContext().getApplicationContext())) {
            enableBiometricLogin();
        }
    }

    /**
     * setupViews already ran restoreUsername in onViewCreated; running it again here and in
     * onViewStateRestored reapplies the chain's value after the framework restores saved field
     * text.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreUsername();
    }

    /**
     * Throws IllegalArgumentException unless the host implements StatusScreen, StatusCallback and
     * BooleanCallback; the cast in onTokenClicked relies on this check.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof StatusScreen)
                || !(activity instanceof StatusCallback)
                || !(activity instanceof BooleanCallback)) {
            throw new IllegalArgumentException();
        }
        this.enrollmentCallbacks = (StatusCallback) activity;
        this.loginListener = (BooleanCallback) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layouts.awsdk_fragment_username_password_login, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once cleared, onBiometricResult falls back to the raw result.
        this.loginListener = null;
    }

    /**
     * Nothing is shown when the fragment is not ready. For an unknown-format error the progress is
     * hidden, but the password is kept and no error appears. For invalid credentials with a
     * positive limit, the pair gives attempts counted and allowed: 5 of 5 reaches the maximum, 4
     * of 5 leaves one and triggers the last-attempt callback, and 3 of 5 shows the attempt message
     * with 2. Every other case shows the generic message for the status code.
     */
    @Override
    public void onFailed(LanriLorSDKException awSdkException) {
        super.onFailed(awSdkException);
        if (!this.isFragmentReady()) {
            return;
        }

        SDKStatusCode expectedError = awSdkException.getStatusCode();
        String errorMessage = errorMessageFor(expectedError);
        Logger.verbose(LOG_TAG3, "SITHAuthentication failed. Reason: " + errorMessage);

        enrollmentCallbacks.hideProgress();
        if (expectedError == SDKStatusCode.SDK_INITIALIZE_FAILED_UNKNOWN_FORMAT) {
            return;
        }

        passwordField.getEditText().setText("");

        if (expectedError == SDKStatusCode.SDK_AUTH_ENDPOINT_INVALID_CREDS) {
            int count = authController.getLimitPair().first;
            int retries = authController.getLimitPair().second;

            if (retries > 0) {
                if (count >= retries) {
                    this.enrollmentCallbacks.onMaxAttemptsReached();
                    return;
                }
                int remaining = retries - count;
                if (remaining == 1) {
                    this.enrollmentCallbacks.onLastAttemptRemaining();
                    return;
                }
                errorMessage = this.getString(StringRes.awsdk_message_invalid_username_password_attempt, remaining);
            }
        }

        this.enrollmentCallbacks.showError(errorMessage);
    }

    /**
     * Both hints are reset on every resume. The biometric block runs only when the password toggle
     * is on and biometrics are enabled; it never opens a prompt, it only rebinds the icon handler
     * and redraws the field.
     */
    @Override
    public void onResume() {
        super.onResume();
        usernameField.setHint(getString(StringRes.awsdk_username));
        passwordField.setHint(getString(StringRes.awsdk_password));

        if(passwordField.isToggleBiometricEnabled() &&
                authSettings.isBiometricsEnabled(getContext())) {
            if(authSettings.isBiometricKeyCreationFailed() ||
                    !authSettings.isBiometricsEnrolled() ||
                    authSettings.isBiometricKeyValid()) {
                if(authSettings.isBiometricExpired()) {
                    passwordField.setOnBiometricClickListener(this::showExpiryPrompt);
                    biometricListenerSet = true;
                    passwordField.invalidate();
                } else if(biometricListenerSet) {
                    installBiometricClickListener();
                    biometricListenerSet = false;
                    passwordField.invalidate();
                }
            } else {
                // Enrolled, key creation not failed and key not valid: the icon shows the new
                // fingerprint message.
                passwordField.setOnBiometricClickListener(this::showNewFingerprintPrompt);
                biometricListenerSet = true;
                passwordField.invalidate();
            }
        }

        updateBiometricButton(devicePinButton);
    }

    /**
     * While ready, a success records the credential entry time, resets the biometric key and
     * notifies the host through onClearRequested; the superclass runs in every case, after these
     * steps.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        if (isFragmentReady()) {
            SDKDataModel sdkDataModel = KoinSetup.get(SDKDataModel.class);
            sdkDataModel.getSettings().setLastCredEntryTime(System.currentTimeMillis());
            authSettings.resetBiometricKey();
            enrollmentCallbacks.onClearRequested();
        }
        super.onSuccess(requestCode,result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restoreUsername();
    }

    /**
     * Input is disabled before submitting; submitCredentials itself does not disable it.
     */
    private void onNextClicked(View v) {
        disableInput();
        submitCredentials();
    }

    private void onTokenClicked(View v) {
        ((StatusScreen) this.requireActivity()).showStatus(3);
    }

    private void showNewFingerprintPrompt() {
        this.enrollmentCallbacks.showTitledMessage(getString(StringRes.biometrics_new_fingerprint_title),
                getString(StringRes.biometrics_new_fingerprint_text));
        DialogHelper.hideSoftKeyboard(requireActivity());
    }
    private void showNewFingerprintPromptOnResume() {
        this.enrollmentCallbacks.showTitledMessage(getString(StringRes.biometrics_new_fingerprint_title),
                getString(StringRes.biometrics_new_fingerprint_text));
        DialogHelper.hideSoftKeyboard(requireActivity());
    }

    private void showExpiryPrompt() {
        this.enrollmentCallbacks.showTitledMessage(getString(StringRes.biometrics_expiry_title),
                getString(StringRes.biometrics_expiry_text));
        DialogHelper.hideSoftKeyboard(requireActivity());
    }

    private void showExpiryPromptOnResume() {
        this.enrollmentCallbacks.showTitledMessage(getString(StringRes.biometrics_expiry_title),
                getString(StringRes.biometrics_expiry_text));
        DialogHelper.hideSoftKeyboard(requireActivity());
    }

    private void retryBiometricLogin() {
        if(!tryDevicePinSetup(getContext().getApplicationContext())) {
            authSettings.showBiometricPrompt(this, biometricCallback);
            DialogHelper.hideSoftKeyboard(requireActivity());
        }
    }

    private void onPasswordFieldClicked(View view) {
        authSettings.cancelBiometricPrompt();
    }

    /**
     * Focus moves to the action view and then to the username field's parent first, so it is off
     * both fields when they are disabled.
     */
    @Override
    public void disableInput() {
        actionView.requestFocus();
        ((View)usernameField.getParent()).requestFocus();
        usernameField.setEnabled(false);
        passwordField.setEnabled(false);
        tokenButton.setEnabled(false);
    }

    /**
     * The biometric icon handler, which showLoginProgress removes, is reinstalled by
     * hideLoginProgress, not here.
     */
    @Override
    public void enableInput() {
        usernameField.setEnabled(true);
        passwordField.setEnabled(true);
        tokenButton.setEnabled(true);
        usernameField.getEditText().requestFocus();
    }

    /**
     * Builds a new AwSdkDataModelImpl on each call; returns true only when the host is ready and
     * the data model reports first-time initialization. setupViews passes the result to the
     * chain's forgot-passcode validation.
     */
    public final boolean isAdminLoginAllowed() {
        SDKDataModel dataModel = new AwSdkDataModelImpl();
        if (this.enrollmentCallbacks.isReady() && dataModel.isFirstTimeInitialized()) {
            return true;
        }

        return false;
    }

    /**
     * False when there are no arguments or the flag is absent.
     */
    public final boolean isSwitchingAuthType() {
        Bundle args = getArguments();
        return args != null && args.getBoolean("isChangeToUserPass", false);
    }

    /**
     * Needs authController and both fields, so it only works after setupViews. When the chain's
     * value is empty the username field takes focus; otherwise the password field does.
     */
    public final void restoreUsername() {
        String configValue = authController.getConfigValue();
        usernameField.getEditText().setText(configValue);
        passwordField.getEditText().setText("");

        AWInputField focus = TextUtils.isEmpty(configValue) ? usernameField : passwordField;
        focus.requestFocus();
    }

    /**
     * Unlike disableInput, this also unbinds the biometric icon, so the icon cannot start another
     * attempt while login proceeds.
     */
    public final void showLoginProgress() {
        disableInput();
        this.progressBar.setVisibility(View.VISIBLE);
        passwordField.setOnBiometricClickListener(null);
    }

    /**
     * The username is trimmed and the password goes through KeyGuardCache into a char array; no
     * task is queued unless the action view is visible. The array is built before that check, so
     * it exists even when nothing is submitted.
     */
    @Override
    public void submitCredentials() {
        Logger.debug(LOG_TAG3, "Login: enter validateAndInitiateLogin");

        String userEnteredUserName = usernameField.getEditText().getText().toString().trim();
        char[] userEnteredPassword = KeyGuardCache.storeEditable(passwordField.getEditText().getText(), 101);

        if (actionView.getVisibility() == View.VISIBLE) {
            actionView.showProgress(true);
            Logger.debug(LOG_TAG3, "Login: Adding credential validation task to queue");
            SDKContextListeners.Credentials task =
                    new SDKContextListeners.Credentials(new Credentials2(userEnteredUserName,
                            userEnteredPassword),
                            2);
            authController.validateCredentials(task);
        }
    }

    /**
     * Order matters: authController must exist before the max lengths are set and before
     * restoreUsername runs at the end. Both fields accept one character more than getMaxLength, so
     * a limit of 20 allows 21.
     */
    public final void setupViews(View view) {
        this.scrollView = (ScrollView) view.findViewById(Ids.awsdk_inner_container);

        this.authController = new CredentialsValidationChain(this);
        this.authController.setRememberChecked(true);
        this.authController.setForgotPasscodeValidation(isAdminLoginAllowed());
        this.authController.setAllowBypass(TokenUtils.isInitFromOtherApp(this.requireActivity().getIntent()));

        this.actionView = (AWNextActionView) view.findViewById(Ids.awsdk_action_view);
        this.actionView.setAction(getString(StringRes.awsdk_next));
        this.actionView.setOnClickListener(nextClickListener);
        this.usernameField = (AWInputField) view.findViewById(Ids.awsdk_first);
        this.usernameField.setHint(this.getString(StringRes.awsdk_username));
        this.usernameField.setContentDescription(this.getString(StringRes.awsdk_username));
        ViewUtils.setVisibility(this.usernameField, View.VISIBLE);
        this.passwordField = (AWInputField) view.findViewById(Ids.awsdk_second);
        this.passwordField.setHint(this.getString(StringRes.awsdk_password));
        this.passwordField.setContentDescription(this.getString(StringRes.awsdk_password));
        ViewUtils.setVisibility(this.passwordField, View.VISIBLE);
        emptyTextWatcher = new AWEmptyTextWatcher(scrollView, actionView, this.usernameField, this.passwordField);
        this.usernameField.addTextChangedListener(emptyTextWatcher);
        this.passwordField.addTextChangedListener(emptyTextWatcher);

        this.passwordField.setMaxLength(this.authController.getMaxLength() + 1);
        this.usernameField.setMaxLength(this.authController.getMaxLength() + 1);

        this.progressBar = (ProgressBar) view.findViewById(Ids.biometric_progress);
        this.passwordField.setInputMode(AWInputField.INPUT_MODE.PASSWORD_TEXT);
        this.passwordField.setOnEditorActionListener(new AWInputField.NextActionEditorListener(this, actionView));
        tokenButton = (Button) view.findViewById(Ids.awsdk_token);
        // Biometric login is offered only when the chain has complete credentials, the host is not
        // ready, this is not an auth-type switch, and shouldPromptBiometrics accepts the chain's
        // maximum attempts; otherwise the toggle and icon are hidden.
        if((authController.isCredentialsComplete() && !this.enrollmentCallbacks.isReady() && !isSwitchingAuthType() &&
                shouldPromptBiometrics(authController.getMaxAttempts()))) {
            enableBiometricLogin();
        } else {
            passwordField.enableBiometricToggle(false);
            passwordField.hideBiometricIcon();
        }
        // The token button is shown and clickable only when the host is ready; otherwise it is
        // invisible and has no listener.
        if(this.enrollmentCallbacks.isReady()) {
            this.tokenButton.setVisibility(View.VISIBLE);
            this.tokenButton.setOnClickListener(tokenClickListener);
        } else {
            this.tokenButton.setVisibility(View.INVISIBLE);
        }
        devicePinButton = view.findViewById(Ids.awsdk_device_pin_login_button);
        devicePinButton.setOnClickListener(this::onDevicePinClicked);

        restoreUsername();
    }

    /**
     * Makes no eligibility check of its own. Expired and enabled comes first and binds the expiry
     * message. Enrolled, enabled, key creation not failed and key not valid binds the new
     * fingerprint message. Every other case binds the retry handler and, when biometrics are
     * enabled, opens the prompt at once.
     */
    public final void enableBiometricLogin() {
        passwordField.enableBiometricToggle(true);
        passwordField.showBiometricIcon();
        // Tapping the password text cancels any open prompt so the user can type.
        this.passwordField.getEditText().setOnClickListener(this::onPasswordFieldClicked);

        if(authSettings.isBiometricExpired() && authSettings.isBiometricsEnabled(getContext())) {
            passwordField.setOnBiometricClickListener(this::showExpiryPromptOnResume);
            biometricListenerSet = true;
        } else if(authSettings.isBiometricKeyCreationFailed() ||
                !authSettings.isBiometricsEnrolled() ||
                !authSettings.isBiometricsEnabled(getContext()) ||
                authSettings.isBiometricKeyValid()) {
            if (authSettings.isBiometricsEnabled(getContext())) {
                authSettings.showBiometricPrompt(this, biometricCallback);
                DialogHelper.hideSoftKeyboard(requireActivity());
            }
            installBiometricClickListener();
            biometricListenerSet = false;
        } else {
            passwordField.setOnBiometricClickListener(this::showNewFingerprintPromptOnResume);
            biometricListenerSet = true;
        }
    }

    public final void installBiometricClickListener() {
        passwordField.setOnBiometricClickListener(this::retryBiometricLogin);
    }

    /**
     * Undoes showLoginProgress, including reinstalling the retry handler that it removed.
     */
    public final void hideLoginProgress() {
        enableInput();
        progressBar.setVisibility(View.INVISIBLE);
        DialogHelper.showSoftKeyboard(UsernamePasswordFragment.this.requireActivity());
        installBiometricClickListener();
    }

    /**
     * Posting through mainHandler runs the UI changes on the main thread whichever thread delivers
     * the result. The host's onToggled return value decides success: a true result the host
     * refuses posts show and then hide, and a false result with no listener posts only hide.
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
