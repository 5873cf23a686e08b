/*
 * Displays open source license text in a WebView, taken either from a URL or from a text asset.
 * onCreateView inflates the WebView and reads the URL and the asset name from secure preferences
 * into fields. onActivityCreated runs later and uses those fields to pick the source. A non-empty
 * URL takes priority; otherwise the named asset is read, or the default one when no name is
 * stored, and it is HTML-escaped and wrapped in a small page.
 */
package com.lanrilor.ui.fragments.legal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.lanrilor.login.SDKBasePreferenceActivity;

import app.support.AppResources;

import sdk.prefs.SdkContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.Logger;

public class OpenSourceLicenseFragmentNew extends PreferenceFragment {
    /**
     * Assigned in onCreateView and null before that, so loadContent and loadUrl must only run
     * after the view is created.
     */
    public WebView webView;
    public String url;
    /**
     * Empty when the preference is missing. getFileName then writes defaultFileName back into this
     * field.
     */
    public String fileName;
    public static final String defaultFileName = "open_source_licenses.txt";

    /**
     * htmlEncode makes angle brackets and ampersands in the license show literally. The pre-line
     * white space style keeps the text's line breaks while collapsing runs of spaces.
     */
    public final String wrapHtml(String content) {
        String string1 = "<html><head><style> body { font-family: sans-serif; }</style>";
        String string2 = string1 + "</head><body><p style=\"white-space: pre-line;text-align: justify\">";
        string2 = string2 + TextUtils.htmlEncode(content);
        string2 = string2 + "</p>";
        string2 = string2 + "</body></html>";
        return string2;
    }

    /**
     * Returns the wrapped page, or an empty string if the asset can't be opened or read; that
     * error is only logged.
     */
    public final String loadLicenseText(String fileName) {
        String fileContent = "";
        try {
            //load the license file as string
            InputStream inputStream = this.getActivity().getAssets().open(fileName);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Copies one byte per call until read returns -1 at the end of the stream.
            for (int data = inputStream.read(); data != -1; data = inputStream.read()) {
                byteArrayOutputStream.write(data);
            }
            inputStream.close();
            fileContent = byteArrayOutputStream.toString();
            fileContent = wrapHtml(fileContent);
        } catch (IOException e) {
            Logger.error("Exception while Fetching OpenSourceLicense String", e.getMessage());
        }
        return fileContent;
    }

    public final String getFileName() {
        if (TextUtils.isEmpty(fileName)) {
            Logger.debugNoTag("File name is not provided, using default file name");
            fileName = defaultFileName;
        }
        // The returned name is trimmed, so a stored " notices.txt " opens "notices.txt", but the
        // field keeps the untrimmed value.
        return fileName.trim();
    }

    public final void loadPreferences() {
        SharedPreferences sharedPreferences = SdkContextHolder.getContext().getSecurePreferences();
        url = sharedPreferences.getString("open_source_url", "");
        fileName = sharedPreferences.getString("open_source_file_name", "");
    }

    public final boolean isUrlProvided() {
        return !TextUtils.isEmpty(url);
    }

    /**
     * Example: with url "" and fileName "", isUrlProvided is false, getFileName yields
     * open_source_licenses.txt, and that asset's text is loaded as HTML with a null base URL.
     */
    public final void loadContent() {
        if (isUrlProvided()) {
            loadUrl();
        } else {
            final String correctedFileName = getFileName();
            webView.loadDataWithBaseURL(null, loadLicenseText(correctedFileName), "text/html",
                    "utf-8", null);
        }
    }

    public final void loadUrl() {
        String correctedUrl = url.trim();
        webView.loadUrl(correctedUrl);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.Layouts.awsdk_fragment_open_source_license_new, container, false);
        webView = root.findViewById(AppResources.Ids.open_source_license_webview);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Loading the tapped link in the same view and returning true keeps navigation inside this
        // WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });
        // Must run before onActivityCreated, whose loadContent call reads the url and fileName
        // fields filled here.
        loadPreferences();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!((PreferenceActivity) getActivity()).onIsMultiPane()) {
            ActionBar actionBar = ((SDKBasePreferenceActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(AppResources.StringRes.awsdk_title_fragment_open_source_license);
            }
        }
    }
}
