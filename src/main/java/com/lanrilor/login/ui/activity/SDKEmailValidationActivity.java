/*
 * Collects an email address and hands it to an EnrollmentChain, which is built with this activity
 * as its callback, then returns the server URL and group id as the activity result. Each text
 * change matches the input against the email pattern to show or hide the next-action view.
 * Submitting from the keyboard or the next-action view runs validateEmail, which shows progress
 * and locks input before calling submitEmail. onSuccess finishes with RESULT_OK and the two values
 * as extras. onFailed unlocks input and, for anything other than no network, falls back to the
 * manual server-URL screen, whose OK result is passed straight through.
 */
package com.lanrilor.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.simplifiedenrollment.views.AWEmptyTextWatcher;
import com.lanrilor.simplifiedenrollment.views.AWInputField;
import com.lanrilor.ui.activity.OpenSourceLicenseActivity;

import app.support.AppResources;

import app.sdk.auth.DialogHelper;

import login.chain.EnrollmentChain;

import android.util.Pair;

public class SDKEmailValidationActivity extends SDKLoginBaseActivity
    implements View.OnClickListener, SDKContextListeners.Callback, AWInputField.NextActionListener {
  /**
   * Disabled together with emailField while a submission is in progress.
   */
  public Button manualSetupButton;
  public AWInputField emailField;
  public TextView touView;
  public EnrollmentChain emailPresenter;
  public static final String TAG = "SDKEmailValidationActivity";
  /**
   * Default privacy link, replaced in init when the application supplies a non-empty privacy
   * policy URL.
   */
  public String privacyUrl = "https://privacy-policy.example/help/privacy.html";

  @Override
  public void onNextAction(TextView textView) {
    validateEmail(emailField.getEditText().getText().toString());
  }

  public final void disableInput() {
    emailField.setEnabled(false);
    manualSetupButton.setEnabled(false);
    // Moves focus off the now-disabled field onto the action view.
    nextActionView.requestFocus();
  }

  public final void enableInput() {
    emailField.setEnabled(true);
    emailField.requestFocus();
    manualSetupButton.setEnabled(true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(AppResources.Layouts.awsdk_activity_email_validation);
    init();
  }

  public final void resetInputState() {
    nextActionView.showProgress(false);
    enableInput();
  }

  public final void openServerUrlScreen() {
    Intent serverUrlViewIntent = new Intent(this, SDKServerURLActivity.class);
    // Request code 5 is the only one onActivityResult acts on.
    startActivityForResult(serverUrlViewIntent, 5);
  }

  public final void startValidation() {
    nextActionView.showProgress(true);
    disableInput();
  }

  public final void openLicense() {
    // The terms view does nothing when the application does not implement GatewayInfo.
    if (getApplicationContext() instanceof SDKContextListeners.GatewayInfo) {
      Intent intent = new Intent(this, OpenSourceLicenseActivity.class);
      intent.putExtra("activity_title_name", AppResources.StringRes.awsdk_eula_tittle);
      intent.putExtra("is_activity_simplified_enrollment", true);
      intent.putExtra("open_source_url", privacyUrl);
      startActivity(intent);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == AppResources.Ids.awsdk_manual_setup) {
      openServerUrlScreen();
    } else if (v.getId() == AppResources.Ids.awsdk_tou) {
      openLicense();
    } else {
      // Any other clicked view, the next-action view in this layout, submits the current text.
      validateEmail(emailField.getEditText().getText().toString());
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Other request codes and any non-OK result are ignored, and this screen stays open.
    if (requestCode == 5 && resultCode == RESULT_OK) {
      setResult(resultCode, data);
      finish();
    }
  }

  public final void validateEmail(String email) {
    // Only emptiness is checked here; the email pattern only controls whether the next-action view
    // is visible.
    if (TextUtils.isEmpty(email)) {
      showError(getString(AppResources.StringRes.awsdk_empty_email));
    } else {
      // Locks input before the request is sent; resetInputState in onFailed undoes it.
      startValidation();
      emailPresenter.submitEmail(email);
    }
  }

  public final void showError(String errorMessage){
    if (inForeground) {
      DialogHelper.showErrorInfo(
              getString(AppResources.StringRes.awsdk_login_error), errorMessage, this);
    }
  }

  public final void init() {
    manualSetupButton = findViewById(AppResources.Ids.awsdk_manual_setup);
    manualSetupButton.setOnClickListener(this);
    emailField = findViewById(AppResources.Ids.awsdk_first);
    String hint = getString(AppResources.StringRes.awsdk_email_detail);
    emailField.setHint(hint);
    emailField.setContentDescription(hint);
    logoView = findViewById(AppResources.Ids.awsdk_splash_img);
    nextActionView = findViewById(AppResources.Ids.awsdk_action_view);
    nextActionView.setOnClickListener(this);
    touView = findViewById(AppResources.Ids.awsdk_tou);
    // The soft keyboard stays hidden when the screen opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    touView.setOnClickListener(this);
    if (getApplicationContext() instanceof SDKContextListeners.GatewayInfo
        && !TextUtils.isEmpty(((SDKContextListeners.GatewayInfo) getApplicationContext()).getPrivacyPolicyUrl())) {
      privacyUrl = ((SDKContextListeners.GatewayInfo) getApplicationContext()).getPrivacyPolicyUrl();
    }
    /* Set listener for next action on soft keyboard */
    emailField.setOnEditorActionListener(
        new AWInputField.NextActionEditorListener(this, nextActionView));
    /* Toggle next action view based on a valid email*/
    emailField.addTextChangedListener(new AWEmptyTextWatcher(nextActionView, emailField){
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-matched on every change. A match scrolls the inner container to its bottom, keeps
        // focus in the field and shows the next view. A mismatch makes it INVISIBLE, which keeps
        // its layout space.
        if (Patterns.EMAIL_ADDRESS.matcher(s).matches()) {
          ScrollView innerContainer = findViewById(AppResources.Ids.awsdk_inner_container);
          innerContainer.scrollTo(0, innerContainer.getBottom());
          SDKEmailValidationActivity.this.emailField.getEditText().requestFocus();
          nextActionView.setVisibility(View.VISIBLE);
        } else {
          nextActionView.setVisibility(View.INVISIBLE);
        }
      }
    });
    emailPresenter = new EnrollmentChain(this);
    emailField.getEditText().clearFocus();

    ActionBar actionBar = getSupportActionBar();
    // The base onCreate enables the up button; this screen turns it off again.
    actionBar.setDisplayHomeAsUpEnabled(false);
    actionBar.setHomeButtonEnabled(false);
  }

  @Override
  public void onSuccess(int taskID, Object result) {
    Intent loginData = new Intent();
    // result must be a Pair of two Strings, server URL first and group id second; any other
    // type throws ClassCastException.
    Pair<?, ?> serverInfo = (Pair<?, ?>) result;
    // Returned under the extras server_url and group_id.
    loginData.putExtra("server_url", (String) serverInfo.first);
    loginData.putExtra("group_id", (String) serverInfo.second);
    setResult(RESULT_OK, loginData);
    finish();
  }

  @Override
  public void onFailed(LanriLorSDKException exception) {
    // Unlocks input before any error is shown or the next screen opens.
    resetInputState();
    String errorResponse;
    switch (exception.getStatusCode()) {
      case SDK_CONTEXT_NO_NETWORK:
        errorResponse = getString(AppResources.StringRes.awsdk_no_internet_connection_message);
        showError(errorResponse);
        break;
      default:
        // Any failure other than no network opens the manual server-URL screen without showing an
        // error.
        openServerUrlScreen();
        break;
    }
  }

}
