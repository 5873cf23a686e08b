/*
 * Chooses and hosts a login screen fragment from an integer auth type, and reports failures to the
 * caller through a result intent. onCreate builds the presenter, with this activity as its
 * callback, before calling super.onCreate. It then either asks the presenter to authenticate or
 * passes the intent's auth type straight to onProgress. showStatus re-enters onProgress only while
 * the activity is in the foreground. Each fragment is pushed onto the back stack, and
 * onBackPressed uses the stack depth to choose between popping, returning result 100 or finishing.
 */
package com.lanrilor.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.SDKContext;

import app.support.AppResources;

import app.sdk.auth.DialogHelper;
import app.sdk.auth.SdkAppAuthenticator;

import app.saml.SamlFragment;

import app.auth.presenter.SdkAuthPresenter;

import app.login.ui.StatusScreen;
import app.login.ui.TokenLoginFragment;
import app.login.ui.UsernamePasswordFragment;
import app.util.Logger;

import app.callback.StatusCallback;


import sdk.prefs.SdkContextHolder;

public class SDKAuthenticationActivity extends SDKAuthBaseActivity
    implements StatusScreen, app.state.StatusCallback, StatusCallback {
  /**
   * Assigned in onCreate after setContentView; onStateChanged null-checks it, so calls made before
   * then change nothing.
   */
  public ProgressBar progressBar;

  public static final String EXTRA_AUTH_BUNDLE = "auth_bundle";
  public static final String EXTRA_LOGIN_RESULT = "loginResult";
  public static final String EXTRA_FORCE_AUTH = "force_auth";
  public static final String EXTRA_AUTH_TYPE = "auth_type";

  public static final String EXTRA_IS_LOGIN_MODE = "isLoginMode";
  public static final String EXTRA_IS_CHANGE_TO_USER_PASS = "isChangeToUserPass";

  /** Optional extra, signifies if the auth activity is opened from user input or not. */
  public static final String EXTRA_IS_FROM_USER_INPUT = "is_from_user_input";
  public static final String TAG = "SDKAuthenticationActivi";
  /**
   * Read from the intent only on a fresh start, then passed to UsernamePasswordFragment when auth
   * type 2 is shown.
   */
  public boolean changeToUserPass;
  /**
   * Created before super.onCreate and also stored as biometricAuthHelper.
   */
  public SdkAuthPresenter loginPresenter;

  @Override
  public void onProgress(int authType) {
    Logger.debug(TAG, "handleAuthType() called with: authType = [" + authType + "]");
    // Runs for every auth type, including -1 and unhandled values, before any fragment is chosen.
    sdkStateManager.prepareAuth();
    Fragment authFragment = null;
    switch (authType) {
      // Starts the SDK login only when a login is pending, but finishes the activity in both cases
      // and adds no fragment.
      case 0:
        if (sdkStateManager.isLoginPending()) {
          SdkAppAuthenticator.getInstance(getApplicationContext()).startSdkAndLogin(this);
        }
        Logger.verbose(TAG, "SITHAuthentication type disabled!");
        finish();
        break;

      case 2:
        authFragment = UsernamePasswordFragment.newInstance(changeToUserPass);
        Logger.verbose(TAG, "SITHStarting username password authentication");
        break;
      case 4:
        authFragment = SamlFragment.newInstance(loginPresenter.getSamlConfig());
        Logger.verbose(TAG, "SITHStarting saml authentication");
        break;

      case 3:
        authFragment = TokenLoginFragment.newInstance(loginPresenter.isPasscodeSet());
        Logger.verbose(TAG, "SITHStarting token authentication");
        break;
      // Goes through onError with a server-communication status, which sets result 100 and
      // finishes.
      case -1:
        onError(new LanriLorSDKException(SDKStatusCode.SDK_SERVER_COMMUNICATION_FAILED));
        break;
      default:
          /* Ignore authType. */
        break;
    }
    // Skips the transaction once finishing, for example after onError. A fragment pushed onto an
    // empty stack makes the depth 1, which onBackPressed treats as the initial screen.
    if (authFragment != null && !isFinishing()) {
      getSupportFragmentManager()
          .beginTransaction()
          .replace(AppResources.Ids.awsdk_fragment, authFragment)
          .addToBackStack(null)
          .commit();
    }
  }

  @Override
  public void onStateChanged(boolean isStateChanged) {
    if (progressBar != null) {
      progressBar.setVisibility(isStateChanged ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Passcode entry takes priority. Modes 0 and 1 return false only when isUserAuthenticated() is
   * true and the login-mode extra is absent. Modes 2 and 3 always return true, and any other mode
   * returns false. Example: mode 1, authenticated, not login mode gives false.
   */
  @Override
  public boolean isAuthRequired() {
    int passcodeMode = sdkDataModel.getAuthenticationType();
    boolean isRootedDevice = sdkDataModel.isUserAuthenticated();
    boolean requireAuth = sdkDataModel.requiresPasscodeEntry();
    if (requireAuth) {
      return true;
    } else if (passcodeMode == 0
        || passcodeMode == 1) {
      if (isRootedDevice && !isReady()) {
        return false;
      }
      return true;
    } else if (passcodeMode == 2
        || passcodeMode == 3) {
      return true;
    }
    return false;
  }

  /**
   * Falls back to 2, the username/password fragment in onProgress, when the intent or the extra is
   * missing.
   */
  public final int getAuthType() {
    Intent intent = getIntent();
    return intent != null ? intent.getIntExtra(EXTRA_AUTH_TYPE, 2)
        : 2;
  }

  public final boolean isFromUserInput() {
    Intent intent = getIntent();
    return intent != null && intent.getBooleanExtra(EXTRA_IS_FROM_USER_INPUT, false);
  }

  @Override
  public void showError(final String message) {
    if (inForeground) {
      DialogHelper.showErrorInfo(
          getString(AppResources.StringRes.awsdk_login_error), message, SDKAuthenticationActivity.this);
    }
  }

  @Override
  public void onError(LanriLorSDKException exception) {
    String text;

    int errorResId;
    // Only no-network and server-communication failures get specific messages; every other status
    // shows the generic unknown-error text.
    switch (exception.getStatusCode()) {
      case SDK_CONTEXT_NO_NETWORK:
        errorResId = AppResources.StringRes.awsdk_no_internet_connection_message;
        break;
      case SDK_SERVER_COMMUNICATION_FAILED:
        errorResId = AppResources.StringRes.awsdk_message_invalid_network_communication;
        break;
      default:
        errorResId = AppResources.StringRes.awsdk_unknown_error;
    }
    text = getString(errorResId);
    Intent intent = new Intent();
    intent.putExtra(EXTRA_LOGIN_RESULT, text);
    // Returns the message under EXTRA_LOGIN_RESULT with result code 100.
    setResult(100, intent);
    finish();
  }

  @Override
  public void showStatus(final int result) {
    // A status that arrives while the activity is backgrounded is dropped, not queued.
    if (inForeground) {
      onProgress(result);
    }
  }

  @Override
  public void onBackPressed() {
    boolean showingInitialScreen =
        getSupportFragmentManager().getBackStackEntryCount() == 1;
    boolean isLogin = showingInitialScreen && isFromUserInput();
    if (isLogin && loginPresenter.canCancelLogin()) {
      setResult(100);
    } else if (!showingInitialScreen || (!isReady() && SdkContextHolder.getContext().getState() != SDKContext.State.IDLE)) {
      super.onBackPressed();
      return;
    }
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    loginPresenter = new SdkAuthPresenter(getApplicationContext(), this);
    biometricAuthHelper = loginPresenter;
    // Runs after biometricAuthHelper is assigned, so the base class already has it during its own
    // onCreate.
    super.onCreate(savedInstanceState);
    setContentView(AppResources.Layouts.awsdk_login_activity);
    progressBar = findViewById(AppResources.Ids.awsdk_progress);
    // On recreation the fragment manager restores the back stack, so no new flow starts and
    // changeToUserPass keeps its default of false.
    if (savedInstanceState != null) {
      return;
    }
    if (getIntent() != null) {
      changeToUserPass = getIntent().getBooleanExtra(EXTRA_IS_CHANGE_TO_USER_PASS, false);
    }
    // Login mode or a switch to username/password goes through the presenter; otherwise the
    // intent's auth type picks the screen directly.
    if (isReady() || changeToUserPass) {
      loginPresenter.authenticate();
    } else {
      onProgress(getAuthType());
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onMaxAttemptsReached() {
    clearAppData();
  }

  @Override
  public boolean isReady() {
    Intent intent = getIntent();
    // Also false when there is no intent.
    return intent != null && intent.getBooleanExtra(EXTRA_IS_LOGIN_MODE, false);
  }

  @Override
  public void onLastAttemptRemaining() {
    super.showLastAttemptReminder();
  }

  @Override
  public void onUpdate(final String message) {
    if (inForeground) {
      Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
  }
}
