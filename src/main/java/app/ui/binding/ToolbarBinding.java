/*
 * Wraps the toolbar layout, whose root is itself a Toolbar. No children are searched, so bind only
 * null-checks and casts the root, and both fields, toolbar and secondaryToolbar, refer to that
 * same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import app.support.AppResources;

/**
 * View binding for <b>R.layout.awsdk_toolbar</b>
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Toolbar secondaryToolbar;

    public ToolbarBinding(@NonNull Toolbar toolbar, @NonNull Toolbar secondaryToolbar) {
        this.toolbar = toolbar;
        this.secondaryToolbar = secondaryToolbar;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The one root is passed for both parameters, so changes made through either field act on
        // the same Toolbar; a root that is not a Toolbar throws ClassCastException.
        return new ToolbarBinding((Toolbar) rootView, (Toolbar) rootView);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The layout is inflated detached, so the returned view is the Toolbar root itself.
        View view = inflater.inflate(AppResources.Layouts.awsdk_toolbar, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attaching.
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return toolbar;
    }
}
