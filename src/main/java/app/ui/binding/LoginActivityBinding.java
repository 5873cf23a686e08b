/*
 * Binds the login activity layout, whose FrameLayout root is exposed as both root and content,
 * plus one progress bar found by ID. bind throws NullPointerException naming the progress bar ID
 * when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

public final class LoginActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Refers to the same FrameLayout as root.
     */
    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ProgressBar progressBar;

    public LoginActivityBinding(@NonNull FrameLayout root, @NonNull FrameLayout content,
            @NonNull ProgressBar progressBar) {
        this.root = root;
        this.content = content;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layouts.awsdk_login_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityBinding bind(@NonNull View rootView) {
        // Casting first means a root of any other type throws ClassCastException before the
        // progress bar is looked up.
        FrameLayout content = (FrameLayout) rootView;

        int id = AppResources.Ids.awsdk_progress;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            // Only one view is required, so a plain check replaces the labeled-block form. The
            // message is "Missing required view with ID: " followed by the resource name in
            // package:type/entry form.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LoginActivityBinding((FrameLayout) rootView, content, progressBar);
    }
}
