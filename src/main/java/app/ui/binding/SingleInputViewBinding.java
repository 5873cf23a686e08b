/*
 * Binds a single AWInputField found under a given root. Unlike the other bindings, it offers no
 * standalone inflate. inflateInto inflates the layout straight into parent and then binds parent
 * itself, so the binding's root is the caller's container rather than a view from the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.simplifiedenrollment.views.AWInputField;

import app.support.AppResources;

public final class SingleInputViewBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever container the caller passes in.
     */
    @NonNull
    public final View root;

    @NonNull
    public final AWInputField inputField;

    public SingleInputViewBinding(@NonNull View root, @NonNull AWInputField inputField) {
        this.root = root;
        this.inputField = inputField;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SingleInputViewBinding bind(@NonNull View rootView) {
        AWInputField inputField;
        int resId = AppResources.Ids.awsdk_first;
        // A missing required view leaves this block; resId then names it.
        missingId: {
            View awsdk_first = ViewBindings.findChildViewById(rootView, resId);
            if (awsdk_first == null) {
                inputField = null;
            } else {
                inputField = (AWInputField) awsdk_first;
            }
            if (inputField == null) break missingId;

            return new SingleInputViewBinding(rootView, inputField);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(resId)));
    }

    @NonNull
    public static SingleInputViewBinding inflateInto(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // parent must be non-null because the layout is attached to it. This check fails with a
        // named NullPointerException before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent at once, unlike the
        // false flag used by the other bindings.
        inflater.inflate(AppResources.Layouts.awsdk_single_input_view, parent);
        // Binding parent rather than the inflated view makes getRoot return the caller's
        // container.
        return bind(parent);
    }
}
