/*
 * Binds the login web page layout: a ConstraintLayout root, a nested loading binding built from an
 * included view, and a web view. bind finds the included loading view by ID and wraps it with
 * LoadingProgressBinding.bind. It then looks up the web view, throwing NullPointerException naming
 * any missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

public final class VidmLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A nested binding rather than a View; its own views are reached through it.
     */
    @NonNull
    public final LoadingProgressBinding loadingLayout;

    /**
     * Same ConstraintLayout instance as root, taken from the rootView cast.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final WebView webView;

    public VidmLoginBinding(@NonNull ConstraintLayout root,
            @NonNull LoadingProgressBinding loadingLayout,
            @NonNull ConstraintLayout container, @NonNull WebView webView) {
        this.root = root;
        this.loadingLayout = loadingLayout;
        this.container = container;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VidmLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VidmLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; when attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(AppResources.Layouts.vidm_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VidmLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.Ids.loading_layout_auth;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The nested bind runs before the web view lookup, so anything it throws surfaces
            // before a missing web view is reported.
            LoadingProgressBinding loadingLayout = LoadingProgressBinding.bind(loading);

            // The cast sits between the two lookups: a root that is not a ConstraintLayout throws
            // ClassCastException after the loading view is found but before the web view is
            // checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = AppResources.Ids.vidm_login_web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new VidmLoginBinding((ConstraintLayout) rootView, loadingLayout,
                    container, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
