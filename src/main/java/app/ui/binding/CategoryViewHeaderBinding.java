/*
 * Binds a header layout whose root is itself a TextView, so no child lookups are needed: bind
 * casts the root and uses it for both fields. The inflate overloads build the view and can add it
 * to a parent before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.support.AppResources;
import app.viewbinding.ViewBinder;

public final class CategoryViewHeaderBinding implements ViewBinder {
    @NonNull
    public final TextView root;

    @NonNull
    public final TextView text;

    public CategoryViewHeaderBinding(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static CategoryViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so the parent only shapes layout params. addView below does the
        // attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.Layouts.awsdk_category_view_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryViewHeaderBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // root and text end up as the same object, and a root of any other type throws
        // ClassCastException.
        TextView text = (TextView) rootView;
        return new CategoryViewHeaderBinding(text, text);
    }
}
