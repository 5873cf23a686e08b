/*
 * Binds a layout whose root is a FrameLayout used as a content container. bind casts the root and
 * stores it as both root and content, with no child lookups. inflate builds the layout, adds it to
 * the parent only when asked, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.support.AppResources;
import app.viewbinding.ViewBinder;

public final class PasscodeActivityBinding implements ViewBinder {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout content;

    public PasscodeActivityBinding(@NonNull FrameLayout root, @NonNull FrameLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PasscodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasscodeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layouts.awsdk_passcode_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasscodeActivityBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with message "rootView"; any root that is not a
        // FrameLayout throws ClassCastException at the cast below.
        Objects.requireNonNull(rootView, "rootView");
        FrameLayout content = (FrameLayout) rootView;
        return new PasscodeActivityBinding(content, content);
    }
}
