/*
 * Binds a layout whose root is a Toolbar. bind casts the root and stores it as both root and
 * toolbar, so no child lookups happen and no missing-view error can arise. inflate builds the
 * layout and optionally adds it to the parent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.support.AppResources;
import app.viewbinding.ViewBinder;

public final class MatdToolbarBinding implements ViewBinder {
    @NonNull
    public final Toolbar root;

    @NonNull
    public final Toolbar toolbar;

    public MatdToolbarBinding(@NonNull Toolbar root, @NonNull Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return root;
    }

    @NonNull
    public static MatdToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatdToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the parent only shapes layout params; addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(AppResources.Layouts.awsdk_matd_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatdToolbarBinding bind(@NonNull View rootView) {
        // A null root fails here with message "rootView"; a root of another type then throws
        // ClassCastException at the cast.
        Objects.requireNonNull(rootView, "rootView");
        Toolbar toolbar = (Toolbar) rootView;
        return new MatdToolbarBinding(toolbar, toolbar);
    }
}
