/*
 * Holds the frame-layout root of the privacy policy layout and the web view inside it. bind finds
 * the web view by id and throws a NullPointerException naming the id if it is absent. inflate and
 * inflateAndAttach create the tree first and then reuse bind.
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

public final class PrivacyPolicyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Required: a binding is never built without it.
     */
    @NonNull
    public final WebView webView;

    public PrivacyPolicyBinding(@NonNull FrameLayout root,
                                 @NonNull WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PrivacyPolicyBinding bind(@NonNull View rootView) {
        WebView webView;
        // resId stays set to the web view id, the only one checked, so the message after the block
        // always names it.
        int resId = AppResources.Ids.privacy_policy_webview;
        // A missing required view leaves this block; resId then names it.
        missingId: {
            View privacy_policy_webview = ViewBindings.findChildViewById(rootView, resId);
            if (privacy_policy_webview == null) {
                webView = null;
            } else {
                webView = (WebView) privacy_policy_webview;
            }
            if (webView == null) break missingId;

            return new PrivacyPolicyBinding((FrameLayout) rootView, webView);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(resId)));
    }

    @NonNull
    public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateAndAttach(inflater, null, false): the root is detached and has no parent
        // layout params.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static PrivacyPolicyBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layouts.awsdk_fragment_privacy_policy, parent, false);
        if (attachToParent) {
            // The root is added as parent's last child. A null parent with attachToParent true
            // throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
