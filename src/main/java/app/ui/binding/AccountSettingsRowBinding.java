/*
 * Binds a settings row made of two TextViews, a description and a title, under a LinearLayout root
 * that is also exposed as container. inflate builds the view tree and passes it to bind. bind
 * checks each child in turn and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

/**
 * Class for providing references to views in the layout.
 */
public final class AccountSettingsRowBinding implements ViewBinding {

    /** The root view of this binding; alias of {@link #getRoot}. */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    /**
     * Same object as root: bind passes the root view for both, so it needs no lookup of its own.
     */
    @NonNull
    public final LinearLayout container;

    public AccountSettingsRowBinding(@NonNull LinearLayout root, @NonNull TextView description,
        @NonNull TextView title, @NonNull LinearLayout container) {
        this.root = root;
        this.description = description;
        this.title = title;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AccountSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the row itself. If attachToParent is
        // true and parent is null, the addView call fails.
        View root = inflater.inflate(AppResources.Layouts.awsdk_account_settings_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountSettingsRowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named.
        int id;
        missingId: {
            // The description is looked up before the title, so if both are missing the message
            // names the description id.
            id = AppResources.Ids.awsdk_account_settings_desc;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = AppResources.Ids.awsdk_account_settings_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both lookups succeed, and throws
            // ClassCastException if the root has another type.
            return new AccountSettingsRowBinding((LinearLayout) rootView, description, title,
                (LinearLayout) rootView);
        }
        // Example: the description is found and the title is missing, so id still equals
        // awsdk_account_settings_title here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
