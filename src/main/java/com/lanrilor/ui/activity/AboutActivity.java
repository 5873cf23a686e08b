/*
 * Shows the About screen. It sets the action bar title and up navigation, then loads the layout.
 * It copies the privacy policy URL, the open source URL and the open source file name from the
 * launching intent into secure preferences, then places an AboutFragment in the fragment
 * container. Back, whether from the system or the toolbar home item, first unwinds the fragment
 * back stack and leaves the activity only once the stack is empty.
 */
package com.lanrilor.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.lanrilor.login.SDKBaseActivity;

import app.settings.info.AboutFragment;

import app.support.AppResources;

import sdk.prefs.SdkContextHolder;

public class AboutActivity extends SDKBaseActivity {
    public ActionBar actionBar;

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        this.actionBar = supportActionBar;
        if (supportActionBar != null) {
            supportActionBar.setTitle(AppResources.StringRes.awsdk_title_activity_about);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setContentView(AppResources.Layouts.awsdk_activity_about);
        saveSourceUrls();
        getSupportFragmentManager().beginTransaction().replace(AppResources.Ids.fragment_about, new AboutFragment()).commit();
    }

    /**
     * Each value is written under the same key it was read from, so later readers use the
     * OpenSourceLicenseActivity key names; commit writes synchronously before the fragment
     * transaction in onCreate runs.
     */
    public final void saveSourceUrls() {
        Bundle extras = getIntent().getExtras();
        String openSourceUrl = extras.getString(OpenSourceLicenseActivity.KEY_OPEN_SOURCE_URL);
        String privacyPolicyUrl = extras.getString("privacy_policy_url");
        String openSourceFileName = extras.getString(OpenSourceLicenseActivity.KEY_OPEN_SOURCE_FILE_NAME);
        SharedPreferences.Editor editor = SdkContextHolder.getContext().getSecurePreferences().edit();
        editor.putString("privacy_policy_url", privacyPolicyUrl);
        editor.putString(OpenSourceLicenseActivity.KEY_OPEN_SOURCE_URL, openSourceUrl);
        editor.putString(OpenSourceLicenseActivity.KEY_OPEN_SOURCE_FILE_NAME, openSourceFileName);
        editor.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items other than the one with this fixed id go to the superclass; that one is treated as
        // back and consumed.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
