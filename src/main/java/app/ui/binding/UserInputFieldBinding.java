/*
 * Binds an input-field layout: an AWTextInputEditText and a TextInputLayout under a FrameLayout
 * root, with the root also exposed as frame. inflate creates the tree and passes it to bind. bind
 * looks up the edit text, casts the root, then looks up the input layout. It throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

import com.lanrilor.ui.widget.AWTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Class for providing references to views in the layout.
 */
public final class UserInputFieldBinding implements ViewBinding {

    /** The root view of this binding; alias of {@link #getRoot}. */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AWTextInputEditText editText;

    /**
     * Same object as root: bind passes one cast root view for both.
     */
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextInputLayout inputLayout;

    public UserInputFieldBinding(@NonNull FrameLayout root, @NonNull AWTextInputEditText editText,
        @NonNull FrameLayout frame, @NonNull TextInputLayout inputLayout) {
        this.root = root;
        this.editText = editText;
        this.frame = frame;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInputFieldBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so bind gets the FrameLayout root itself. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(AppResources.Layouts.awsdk_user_input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInputFieldBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named.
        int id;
        missingId: {
            id = AppResources.Ids.awsdk_edit_text;
            AWTextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // Here, unlike the other bindings, the root cast happens between lookups. A root that
            // is not a FrameLayout throws ClassCastException at this point, even if
            // awsdk_text_input_layout is also missing.
            FrameLayout frame = (FrameLayout) rootView;

            id = AppResources.Ids.awsdk_text_input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            return new UserInputFieldBinding(frame, editText, frame,
                inputLayout);
        }
        // id is either awsdk_edit_text or awsdk_text_input_layout, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
