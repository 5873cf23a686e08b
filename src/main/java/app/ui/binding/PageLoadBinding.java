/*
 * Binds the page load layout, a LinearLayout holding a progress bar and a web view found by ID.
 * inflate loads the layout and passes its root to bind. bind throws NullPointerException naming
 * whichever required view is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

public final class PageLoadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    public PageLoadBinding(@NonNull LinearLayout root, @NonNull ProgressBar progressBar,
            @NonNull WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PageLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageLoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView below rather than by the inflater; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(AppResources.Layouts.saml_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageLoadBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById searches the children of rootView, so an ID placed on the root itself
        // is not matched. The progress bar is checked before the web view; if both are missing,
        // the message names the progress bar ID.
        missingId: {
            id = AppResources.Ids.page_load_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = AppResources.Ids.saml_webview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed, so a missing child is
            // reported ahead of a wrong root type.
            return new PageLoadBinding((LinearLayout) rootView, progressBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
