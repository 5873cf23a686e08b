/*
 * Wraps the ConstraintLayout root of the app update layout. No child views are looked up, so bind
 * only null-checks and casts the root. inflateWithParent inflates the layout detached and calls
 * bind on the new view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import app.support.AppResources;

/**
 * View binding for <b>R.layout.activity_app_update</b>
 */
public final class AppUpdateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public AppUpdateBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static AppUpdateBinding bind(@NonNull View rootView) {
        // Throws NullPointerException naming rootView when given null, because no child lookup
        // would otherwise fail first.
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other view type fails this cast with ClassCastException.
        return new AppUpdateBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static AppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static AppUpdateBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View view = inflater.inflate(AppResources.Layouts.activity_app_update, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
