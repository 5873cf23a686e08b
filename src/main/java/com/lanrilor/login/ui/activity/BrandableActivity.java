/*
 * Re-applies branding on every resume: when the application context implements BrandingHost, its
 * current branding goes to the subclass's applyBranding, and otherwise nothing happens.
 */
package com.lanrilor.login.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import branding.BrandingApplier;
import branding.BrandingHost;

import androidx.annotation.CallSuper;

public abstract class BrandableActivity extends AppCompatActivity implements BrandingApplier {

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        applyCurrentBranding();
    }

    public void applyCurrentBranding(){
        if (getApplicationContext() instanceof BrandingHost) {
            applyBranding(((BrandingHost) getApplicationContext()).getBranding());
        }
    }
}
