/*
 * Shows a fixed notices layout inside a preference screen. When the host activity shows a single
 * pane, onResume also puts the notices title on the support action bar.
 */
package com.lanrilor.ui.fragments.legal;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.lanrilor.login.SDKBasePreferenceActivity;

import app.support.AppResources;

public class IntellectualPropertyNoticesFragment extends PreferenceFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layouts.awsdk_fragment_intellectual_property_notice, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity is cast first to PreferenceActivity and then to
        // SDKBasePreferenceActivity, so it must be both. In multi-pane mode the title is left as
        // it is.
        if (!((PreferenceActivity) getActivity()).onIsMultiPane()) {
            ActionBar actionBar = ((SDKBasePreferenceActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(AppResources.StringRes.awsdk_title_fragment_intellectual_property_notices);
            }
        }
    }
}
