/*
 * Binds a dialog layout that holds password and username AWEditText fields under a LinearLayout
 * root. inflate builds the tree, and bind looks up the password field before the username field.
 * bind throws a NullPointerException naming the first missing id. The root is kept in a field
 * called rootView, which is what getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.ui.widget.AWEditText;

import app.support.AppResources;

public final class SamlAuthDialogBinding implements ViewBinding {
    /**
     * Named rootView here, where the other bindings in this package use root. Code that reads the
     * field by name must use this name.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AWEditText password;

    @NonNull
    public final AWEditText username;

    public SamlAuthDialogBinding(@NonNull LinearLayout rootView, @NonNull AWEditText password,
                                  @NonNull AWEditText username) {
        this.rootView = rootView;
        this.password = password;
        this.username = username;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SamlAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SamlAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. Attaching happens in the next step and needs a
        // non-null parent.
        View root = inflater.inflate(AppResources.Layouts.saml_auth_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SamlAuthDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named.
        int id;
        missingId: {
            // With neither field present, the break happens at password, so that id is named and
            // username is never looked up.
            id = AppResources.Ids.password;
            AWEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = AppResources.Ids.username;
            AWEditText username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both fields are found, and throws
            // ClassCastException for any other root type.
            return new SamlAuthDialogBinding((LinearLayout) rootView, password, username);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
