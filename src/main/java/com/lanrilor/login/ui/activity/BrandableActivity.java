package com.lanrilor.login.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import branding.BrandingApplier;
import branding.BrandingHost;

import annotations.TokenInfo;

public abstract class BrandableActivity extends AppCompatActivity implements BrandingApplier {

    @Override
    @TokenInfo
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
