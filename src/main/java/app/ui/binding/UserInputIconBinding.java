/*
 * Binds a layout whose root is itself the icon. No child lookup is made, and the inflated
 * ImageView is stored as both root and icon. inflate builds the view and passes it to bind, which
 * checks it for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.support.AppResources;

public final class UserInputIconBinding implements ViewBinding {
    @NonNull
    public final ImageView root;

    @NonNull
    public final ImageView icon;

    public UserInputIconBinding(@NonNull ImageView root, @NonNull ImageView icon) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static UserInputIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInputIconBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layouts.awsdk_user_input_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInputIconBinding bind(@NonNull View rootView) {
        // This explicit check gives a NullPointerException with the message rootView. A non-null
        // root that is not an ImageView throws ClassCastException on the cast that follows.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ImageView view = (ImageView) rootView;
        return new UserInputIconBinding(view, view);
    }
}
