/*
 * Shows a EULA in a WebView and records the user's accept or decline choice in the audit log. When
 * the intent carries EXTRA_EULA_TEXT, that value is loaded as a URL and init is never run, and
 * back navigates normally. Otherwise, once the app is ready, the HTML string from
 * ChainLauncher.getSessionId is displayed with accept and decline actions, and back sends the task
 * to the background. Accepting starts the chain, which is built with this activity as its
 * callback. onSuccess finishes with RESULT_OK, and onFailed shows an error dialog.
 */
package com.lanrilor.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.lanrilor.log.eventreporting.Category;
import com.lanrilor.log.eventreporting.EventType;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.simplifiedenrollment.views.AWNextActionView;

import app.sdk.auth.DialogHelper;

import app.support.AppResources;

import app.util.AuditTrail;

import app.session.SessionManager;

import eventlog.EventLog;

import login.chain.ChainLauncher;

import branding.BrandingView;

import androidx.core.content.ContextCompat;

public class SDKEulaActivity extends SDKSplashBaseActivity
    implements SDKContextListeners.Callback, View.OnClickListener {
  public WebView webView;
  /**
   * Assigned only in init().
   */
  public AWNextActionView nextActionView;
  public ChainLauncher chainLauncher;

  public static final String EXTRA_EULA_ID = "com.lanrilor.contentlocker.ui.EulaActivity.id";
  public static final String EXTRA_EULA_TEXT = "com.lanrilor.contentlocker.ui.EulaActivity.text";

  private void displayError(String message) {
    // Dialogs are shown only while in the foreground; otherwise the message is dropped.
    if (inForeground) {
      DialogHelper.showLoginError(message, false, this);
    }
  }

  @Override
  public void applyBranding(BrandingView brandingManager) {
    brandingManager.applyNextAction(nextActionView);
  }

  @Override
  public int getSplashTheme() {
    return AppResources.StyleRes.SimplifiedEnrollmentLoginTheme_EULA;
  }

  @Override
  public void onClick(View v) {
    // Accept logs the choice and then starts the chain; decline logs it and finishes without
    // setting a result.
    if (v.getId() == AppResources.Ids.awsdk_action_text) {
      logEulaChoice(true);
      acceptEula();
    } else if (v.getId() == AppResources.Ids.awsdk_action_secondary_text) {
      logEulaChoice(false);
      finish();
    }
  }

  public final void acceptEula() {
    nextActionView.showProgress(true);
    chainLauncher.start();
  }

  public final void init() {
    nextActionView = findViewById(AppResources.Ids.awsdk_action_view);
    nextActionView.setAction(getString(AppResources.StringRes.awsdk_accept));
    nextActionView.setSecondaryAction(getString(AppResources.StringRes.awsdk_eula_decline));
    nextActionView.setOnClickListener(this);
    nextActionView.setOnClickListenerSecondaryAction(this);
    nextActionView.setVisibility(View.VISIBLE);
    chainLauncher = new ChainLauncher(this);
    // Used as the HTML body; when empty, the placeholder text "noData" is loaded instead.
    String eula = chainLauncher.getSessionId();
    webView.setBackgroundColor(ContextCompat.getColor(this, AppResources.ColorRes.eula_webview_background));
    if (!TextUtils.isEmpty(eula)) {
      webView.loadDataWithBaseURL(null, eula, "text/html", "utf-8", null);
    } else {
      webView.loadDataWithBaseURL(null, "noData", "text/html", "utf-8", null);
    }
  }

  @Override
  public void onBackPressed() {
    // A URL-mode EULA navigates back normally. The in-flow EULA moves the task to the background,
    // leaving this activity unfinished and without a result.
    if (hasEulaText()) {
      super.onBackPressed();
      return;
    }
    moveTaskToBack(true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(AppResources.Layouts.awsdk_activity_eula);
    setupToolbar();
    webView = findViewById(AppResources.Ids.awsdk_eulatext);
    // URL mode skips initOrExit entirely.
    if (!loadEulaUrl()) {
      initOrExit();
    }
  }

  @Override
  public void onFailed(LanriLorSDKException exception) {
    nextActionView.showProgress(false);
    int errorMessage;
    // Only no network gets its own message; every other failure shows the accept-failed text.
    switch (exception.getStatusCode()) {
      case SDK_CONTEXT_NO_NETWORK:
        errorMessage = AppResources.StringRes.awsdk_no_internet_connection_message;
        break;
      default:
        errorMessage = AppResources.StringRes.awsdk_accept_eula_message_fail;
    }
    showError(getString(errorMessage));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The up button follows the same back rules.
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onSuccess(int taskID, Object result) {
    nextActionView.showProgress(false);
    // Hides the actions before returning RESULT_OK.
    nextActionView.setVisibility(View.INVISIBLE);
    setResult(RESULT_OK, new Intent());
    finish();
  }

  public final void logEulaChoice(boolean acceptedEula) {

    final String outcome = acceptedEula ? "EULAAccepted" : "EULARefused";

    AuditTrail.logAudit(
        EventLog.builder()
            .setEventType(EventType.Information)
            .setCategory(Category.EULA)
            .setMessage(outcome)
            .build());
  }

  public final void initOrExit() {
    // When the app is not ready, opens the splash screen and closes this one instead of showing
    // the EULA.
    if (isAppReady()) {
      init();
    } else {
      SessionManager.startSplashActivity(getApplicationContext());
      finish();
    }
  }

  public final boolean hasEulaText() {
    // Despite its name, this extra is loaded as a URL by loadEulaUrl.
    return getIntent() != null
        && !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_EULA_TEXT));
  }

  public final void setupToolbar() {
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);
  }

  public final boolean loadEulaUrl() {
    if (hasEulaText()) {
      webView.setWebViewClient(new WebViewClient());
      webView.loadUrl(getIntent().getStringExtra(EXTRA_EULA_TEXT));
      return true;
    }
    return false;
  }

  public final void showError(String message) {
    // Runs displayError on the UI thread, so callers on any thread can use it.
    runOnUiThread(() -> displayError(message));
  }
}
