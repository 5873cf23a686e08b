/*
 * Wraps the frame-layout root of the newer open-source-license layout together with its one
 * required web view. bind does the id lookup and cast. The two inflate methods build the tree and
 * then hand it to bind, so every path shares the same missing-view check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

public final class OpenSourceLicenseNewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final WebView licenseWebView;

    public OpenSourceLicenseNewBinding(@NonNull FrameLayout root,
                                       @NonNull WebView licenseWebView) {
        this.root = root;
        this.licenseWebView = licenseWebView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static OpenSourceLicenseNewBinding bind(@NonNull View rootView) {
        WebView open_source_license_webview;

        int resId = AppResources.Ids.open_source_license_webview;
        // A missing required view leaves this block; resId then names it.
        missingId: {
            // findChildViewById searches the views below rootView, not rootView itself, so the web
            // view cannot be the root.
            View webview = ViewBindings.findChildViewById(rootView, resId);
            if (webview == null) {
                open_source_license_webview = null;
            } else {
                open_source_license_webview = (WebView) webview;
            }
            if (open_source_license_webview == null) break missingId;

            // Both fields are final and hold the references found at bind time; later changes to
            // the tree are not reflected here.
            return new OpenSourceLicenseNewBinding((FrameLayout) rootView, open_source_license_webview);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(resId)));
    }

    @NonNull
    public static OpenSourceLicenseNewBinding inflate(@NonNull LayoutInflater inflater) {
        // inflate passes no parent, so the root gets no layout params from a container and is not
        // attached to one.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static OpenSourceLicenseNewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layouts.awsdk_fragment_open_source_license_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
