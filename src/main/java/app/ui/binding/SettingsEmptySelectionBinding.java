/*
 * Wraps the empty-selection settings layout as a binding whose only member is its linear-layout
 * root; no child views are bound. inflate and inflateAndAttach inflate the layout and pass it to
 * bind, which null-checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.support.AppResources;

public final class SettingsEmptySelectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public SettingsEmptySelectionBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsEmptySelectionBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the cast and yield a binding whose root is
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        return new SettingsEmptySelectionBinding((LinearLayout) rootView);
    }

    @NonNull
    public static SettingsEmptySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no container layout params and is not attached.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SettingsEmptySelectionBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layouts.awsdk_settings_empty_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
