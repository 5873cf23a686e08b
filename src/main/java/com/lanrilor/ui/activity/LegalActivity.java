/*
 * Shows legal preference headers loaded from XML and limits the fragments they may open to the
 * privacy policy, open source license and intellectual property notices classes. After creation it
 * removes a view with a fixed platform id if present. It then inserts an inflated toolbar at the
 * top of the layout found three parents above another fixed-id view. Finally it makes that toolbar
 * the action bar and shows a back arrow tinted with the primary text color.
 */
package com.lanrilor.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.lanrilor.login.SDKBasePreferenceActivity;
import com.lanrilor.ui.fragments.legal.IntellectualPropertyNoticesFragment;
import com.lanrilor.ui.fragments.legal.OpenSourceLicenseFragmentNew;
import com.lanrilor.ui.fragments.legal.PrivacyPolicyFragment;

import androidx.core.content.ContextCompat;

import app.support.AppResources;

import java.util.List;

public class LegalActivity extends SDKBasePreferenceActivity {
    public Toolbar toolbar;

    @Override
    public boolean isValidFragment(String str) {
        // Any fragment name other than these three classes is refused.
        return PrivacyPolicyFragment.class.getName().equals(str) || OpenSourceLicenseFragmentNew.class.getName().equals(str) || IntellectualPropertyNoticesFragment.class.getName().equals(str);
    }

    @Override
    public void onBuildHeaders(List<PreferenceActivity.Header> list) {
        loadHeadersFromResource(AppResources.XmlRes.awsdk_preference_headers_legal, list);
    }

    @Override
    public void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        super.onCreate(bundle, persistableBundle);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // The AppCompat delegate gets post-create too, before the toolbar below is set as the
        // action bar.
        getAppCompatDelegate().onPostCreate(bundle);
        View findViewById = findViewById(16908310);
        if (findViewById != null) {
            ((ViewManager) findViewById.getParent()).removeView(findViewById);
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(16908298).getParent().getParent().getParent();
        Toolbar toolbar = (Toolbar) LayoutInflater.from(this).inflate(AppResources.Layouts.awsdk_matd_toolbar, linearLayout, false);
        this.toolbar = toolbar;
        toolbar.setTitle(AppResources.StringRes.awsdk_title_activity_legal);
        // Index 0 puts the toolbar above the existing children of that layout.
        linearLayout.addView(this.toolbar, 0);
        setToolbar(this.toolbar);
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), AppResources.Drawables.awsdk_back_arrow_toolbar);
        // The drawable is tinted before it becomes the home indicator.
        drawable.setTint(getResources().getColor(AppResources.Colors.textPrimary));
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
