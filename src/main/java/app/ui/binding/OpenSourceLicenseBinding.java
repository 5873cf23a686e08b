/*
 * Binds the open source license layout, which has no required children: bind only casts the
 * inflated root to FrameLayout and exposes it as both root and content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import app.support.AppResources;

public final class OpenSourceLicenseBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout content;

    public OpenSourceLicenseBinding(@NonNull FrameLayout root, @NonNull FrameLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static OpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {

        // The root gets layout params from parent without being attached; when attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(AppResources.Layouts.awsdk_activity_open_source_license, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenSourceLicenseBinding bind(@NonNull View rootView) {
        // Null input gives a NullPointerException with message "rootView", before the cast is
        // attempted.
        Objects.requireNonNull(rootView, "rootView");

        // No child lookup happens, so binding never fails for a missing view; only a root that is
        // not a FrameLayout fails, with ClassCastException.
        FrameLayout content = (FrameLayout) rootView;
        return new OpenSourceLicenseBinding((FrameLayout) rootView, content);
    }
}
