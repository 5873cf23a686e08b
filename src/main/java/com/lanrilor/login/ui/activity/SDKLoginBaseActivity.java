/*
 * Shared base for login screens: a transparent overlay action bar with a back arrow, branding for
 * the logo and next-action view, and a log-sharing options menu. onCreate requests the overlay
 * feature before super.onCreate, styles the bar, and sends the user to the splash screen when the
 * app is not ready. applyBranding styles nextActionView and defers the logo load until logoView
 * can report its size. Subclasses assign both views, as SDKEmailValidationActivity does in init.
 */
package com.lanrilor.login.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.simplifiedenrollment.views.AWNextActionView;

import app.support.AppResources;

import androidx.annotation.Keep;

import app.util.ShareLogUtil;

import app.session.SessionManager;

import branding.BrandingView;

import androidx.core.content.ContextCompat;

import org.koin.java.KoinJavaComponent;

public abstract class SDKLoginBaseActivity extends SDKSplashBaseActivity {
  public AWNextActionView nextActionView;
  public ImageView logoView;

  private void setLogo(Bitmap logoBitmap) {
    logoView.setImageBitmap(logoBitmap);
  }

  private void applyLogoBranding(BrandingView brandingManager) {
    // Asks for a bitmap sized to the logo view and sets it through setLogo when it arrives.
    brandingManager.loadInputScreenSized(
            this::setLogo,
        logoView.getWidth(),
        logoView.getHeight());
  }

  @Keep
  public void loadBrandedLogo(BrandingView brandingManager) {
    // Posting defers the size read until the view's queued work runs, so the width and height
    // reflect layout rather than 0.
    logoView.post(() -> applyLogoBranding(brandingManager));

  }

  @Override
  public void applyBranding(BrandingView brandingManager) {
    brandingManager.applyNextAction(nextActionView);
    loadBrandedLogo(brandingManager);
  }

  @Override
  public int getSplashTheme(){
    return AppResources.StyleRes.SimplifiedEnrollmentLoginTheme;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // A window feature must be requested before content is added, so this call precedes
    // super.onCreate and any subclass setContentView.
    getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    super.onCreate(savedInstanceState);
    ActionBar actionBar = getSupportActionBar();
    // The passcode screen gets no up arrow or home button.
    if (!(this instanceof SDKPasscodeActivity)) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      Drawable upArrowDrawable = ContextCompat.getDrawable(getApplicationContext(),
          AppResources.DrawableRes.awsdk_back_arrow_toolbar);
      getSupportActionBar().setHomeAsUpIndicator(upArrowDrawable);
      actionBar.setHomeButtonEnabled(true);
    }
    actionBar.setTitle("");
    // A transparent bar with no elevation lets the content show through the overlay.
    actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    actionBar.setElevation(0);
    if (!isAppReady()) {
      SessionManager.startSplashActivity(getApplicationContext());
      // finish() does not stop the subclass onCreate that called super; that code still runs after
      // this returns.
      finish();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(AppResources.MenuRes.awsdk_logging_menu, menu);
    ((MenuBuilder) menu).setOptionalIconsVisible(true);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int menuItemId = item.getItemId();
    if (menuItemId == android.R.id.home) {
      onBackPressed();
      return true;
    } else if (menuItemId == AppResources.Ids.awsdk_share_logs) {
      ShareLogUtil.INSTANCE.shareLogs(this);
      return true;
    } else if (menuItemId == AppResources.Ids.awsdk_send_logs_console) {
      ShareLogUtil.INSTANCE.initLogging();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Fetched from Koin each time the menu is prepared.
    SDKDataModel sdkDataModel = (SDKDataModel) KoinJavaComponent.get(SDKDataModel.class);
    MenuItem sendLogsConsoleItem = menu.findItem(AppResources.Ids.awsdk_send_logs_console);
    MenuItem shareLogsItem = menu.findItem(AppResources.Ids.awsdk_share_logs);
    // With logging off, both items are hidden. With logging on, share is always shown, and the
    // console item only once the SDK has been initialized for the first time.
    if (ShareLogUtil.INSTANCE.isLoggingEnabled()) {
      sendLogsConsoleItem.setVisible(sdkDataModel.isFirstTimeInitialized());
      shareLogsItem.setVisible(true);
    } else {
      shareLogsItem.setVisible(false);
      sendLogsConsoleItem.setVisible(false);
    }
    return super.onPrepareOptionsMenu(menu);
  }
}
