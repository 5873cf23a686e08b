/*
 * Wraps the settings activity layout, whose root frame layout is its only bound view. bind
 * performs no id lookups, so it never reports a missing view; it only checks for a null root and
 * casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.support.AppResources;

public final class SettingActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * The same object as root; bind passes one frame layout for both fields.
     */
    @NonNull
    public final FrameLayout container;

    public SettingActivityBinding(@NonNull FrameLayout root,
                                   @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingActivityBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time. Without this check, a null root would pass the
        // cast and produce a binding holding null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout root = (FrameLayout) rootView;
        // container and root are interchangeable; adding views to container adds them to the root.
        return new SettingActivityBinding(root, root);
    }

    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SettingActivityBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layouts.awsdk_setting_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
