/*
 * Loads a privacy policy page from a URL kept in secure preferences. onCreateView sets up the
 * WebView and caches the URL in the url field. onActivityCreated runs afterwards and loads the
 * trimmed URL, so the preference is read once each time the view is created. onResume sets the
 * action bar title when the activity shows a single pane.
 */
package com.lanrilor.ui.fragments.legal;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.lanrilor.login.SDKBasePreferenceActivity;

import app.support.AppResources;

import sdk.prefs.SdkContextHolder;

public class PrivacyPolicyFragment extends PreferenceFragment {

    public WebView webView;
    public String url;

    /**
     * Yields an empty string when no privacy_policy_url preference is stored.
     */
    public final String getPolicyUrl() {
        return SdkContextHolder.getContext().getSecurePreferences().getString("privacy_policy_url", "");
    }

    /**
     * Depends on both webView and url having been set in onCreateView.
     */
    public final void loadUrl() {
        String correctedUrl = url.trim();
        webView.loadUrl(correctedUrl);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.Layouts.awsdk_fragment_privacy_policy, container, false);
        webView = root.findViewById(AppResources.Ids.privacy_policy_webview);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Links tapped in the page load in this same WebView, because the override loads them
        // itself and returns true.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });
        url = getPolicyUrl();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!((PreferenceActivity) getActivity()).onIsMultiPane()) {
            ActionBar actionBar = ((SDKBasePreferenceActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(AppResources.StringRes.awsdk_title_fragment_privacy_policy);
            }
        }
    }
}
