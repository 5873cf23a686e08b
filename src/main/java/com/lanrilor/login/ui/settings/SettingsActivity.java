/*
 * Hosts one SettingsFragment in awsdk_sample_frame, tagged with the fragment's class name, and
 * routes both Back and the action bar Up button through it. On recreation, the fragment is found
 * again by that tag instead of being added anew, so only a first launch commits a transaction.
 * Back is consumed when the fragment's handleBack returns true; otherwise the activity's default
 * Back runs.
 */
package com.lanrilor.login.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.lanrilor.login.SDKBaseActivity;
import com.lanrilor.login.ui.settings.views.VelneVikCategoryView;

import app.settings.ui2.HeaderCategoriesListener;

import java.util.List;

import app.settings.ui.SettingsFragment;

import res.R;

public class SettingsActivity extends SDKBaseActivity implements HeaderCategoriesListener {

    public static final String TAG = "SettingsActivity";
    public Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.awsdk_setting_activity);

        // If the tag lookup finds nothing after recreation, a fresh instance is kept in
        // currentFragment but never added, because the transaction below runs only when
        // savedInstanceState is null.
        Fragment restored = savedInstanceState != null
                ? getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName()) : null;
        currentFragment = restored != null ? restored : SettingsFragment.getInstance();
        setupActionBar();

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.awsdk_sample_frame, currentFragment, SettingsFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // currentFragment is cast to SettingsFragment, so any other fragment stored there throws
        // ClassCastException.
        if (currentFragment != null && !((SettingsFragment) currentFragment).handleBack()) {
            super.onBackPressed();
        }
    }

    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up behaves exactly like Back, including the fragment's chance to consume it.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the fragment to rebuild its list. Does nothing until onCreate has set currentFragment.
     */
    public void refreshSettings() {
        if (currentFragment != null) {
            ((SettingsFragment) currentFragment).refreshList();
        }
    }

    @Override
    public void showHeaderCategories(List<VelneVikCategoryView> headerCategoryViews) {

    }
}
