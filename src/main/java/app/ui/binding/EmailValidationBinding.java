/*
 * Binds the email validation layout to typed fields. inflate loads the layout resource, optionally
 * attaches it to a parent, and hands the root to bind. bind looks up a scroll view and two buttons
 * by ID and throws as soon as one is absent. The resulting object only holds these view references
 * and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

public final class EmailValidationBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatButton manualSetupButton;

    @NonNull
    public final AppCompatButton touButton;

    public EmailValidationBinding(@NonNull RelativeLayout root, @NonNull ScrollView scrollView,
            @NonNull AppCompatButton manualSetupButton, @NonNull AppCompatButton touButton) {
        this.root = root;
        this.scrollView = scrollView;
        this.manualSetupButton = manualSetupButton;
        this.touButton = touButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmailValidationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailValidationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent
        // while leaving attachment to this method. parent must be non-null when attachToParent is
        // true, since addView is called on it.
        View root = inflater.inflate(AppResources.Layouts.awsdk_activity_email_validation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailValidationBinding bind(@NonNull View rootView) {
        // id is set to the ID of each lookup before it runs, so a break out of the labeled block
        // leaves it naming the view that was not found.
        int id;
        missingId: {
            id = AppResources.Ids.awsdk_inner_container;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = AppResources.Ids.awsdk_manual_setup;
            AppCompatButton manualSetupButton = ViewBindings.findChildViewById(rootView, id);
            if (manualSetupButton == null) {
                break missingId;
            }

            id = AppResources.Ids.awsdk_tou;
            AppCompatButton touButton = ViewBindings.findChildViewById(rootView, id);
            if (touButton == null) {
                break missingId;
            }

            return new EmailValidationBinding((RelativeLayout) rootView, scrollView,
                    manualSetupButton, touButton);
        }
        // Reached only through a break; the resource name of the failed ID is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
