/*
 * Shows open source license text in a fragment. The launching extras choose the title resource,
 * defaulting to the license title resource. They also decide whether the simplified enrollment
 * theme and action bar are used. The same extras are passed unchanged as the fragment's arguments.
 * The key constants are shared; AboutActivity, for example, stores values under the URL and file
 * name keys.
 */
package com.lanrilor.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.support.AppResources;

import app.settings.info.OpenSourceLicensesFragment;
import app.util.Logger;


public class OpenSourceLicenseActivity extends AppCompatActivity {
    public static final String ACTIVITY_CLASS_NAME = OpenSourceLicenseActivity.class.getName();
    public static final String KEY_ACTIVITY_TITLE_NAME = "activity_title_name";
    public static final String KEY_OPEN_SOURCE_FILE_NAME = "open_source_file_name";
    public static final String KEY_OPEN_SOURCE_URL = "open_source_url";
    public static final String KEY_SIMPLIFIED_ENROLLMENT = "is_activity_simplified_enrollment";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        // Without extras neither branch runs, so the title is left as it is.
        if (extras != null) {
            int titleRes = extras.getInt(KEY_ACTIVITY_TITLE_NAME, AppResources.StringRes.awsdk_open_source_licence_activity_title);
            if (extras.getBoolean(KEY_SIMPLIFIED_ENROLLMENT, false)) {
                setupSimplifiedActionBar(titleRes);
            } else {
                setTitle(titleRes);
            }
        }
        setContentView(AppResources.Layouts.awsdk_activity_open_source_license);
        OpenSourceLicensesFragment openSourceLicensesFragment = new OpenSourceLicensesFragment();
        openSourceLicensesFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().add(AppResources.Ids.awsdk_open_source_fragment, openSourceLicensesFragment).commit();
    }

    public final void setupSimplifiedActionBar(int titleRes) {
        // The theme is applied before the action bar is read; if no action bar exists, the problem
        // is logged and the title is set on the activity instead.
        setTheme(AppResources.Styles.SimplifiedEnrollmentLoginTheme_EULA);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(titleRes);
            return;
        }
        Logger.error(ACTIVITY_CLASS_NAME, "Action bar is null");
        setTitle(titleRes);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the item with this fixed id is handled, as a back press; other items go to the
        // superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
