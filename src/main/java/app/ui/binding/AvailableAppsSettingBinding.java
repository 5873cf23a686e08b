/*
 * Wraps the views of the available-apps setting layout so callers reach them as typed fields
 * instead of repeated lookups. Either inflate overload builds the layout and hands the new root to
 * bind. bind finds each required child by ID, casts the root to RelativeLayout and builds the
 * binding. A missing child ends in a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.support.AppResources;
import app.viewbinding.ViewBinder;
import app.viewbinding.ViewFinder;

public final class AvailableAppsSettingBinding implements ViewBinder {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView message;

    @NonNull
    public final View title;

    public AvailableAppsSettingBinding(@NonNull RelativeLayout root, @NonNull Button button,
            @NonNull ImageView logo, @NonNull TextView message, @NonNull View title) {
        this.root = root;
        this.button = button;
        this.logo = logo;
        this.message = message;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AvailableAppsSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvailableAppsSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // from it without adding the view. Adding happens below only when asked, and then a null
        // parent fails at addView.
        View root = inflater.inflate(AppResources.Layouts.awsdk_available_apps_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvailableAppsSettingBinding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup, so a failed check below reports
        // exactly that view. For example, if the logo is absent, id is awsdk_logo when the
        // exception is built, and the later views are never searched.
        int id = AppResources.Ids.awsdk_install;
        Button button = ViewFinder.findDescendantView(rootView, id);
        if (button != null) {
            id = AppResources.Ids.awsdk_logo;
            ImageView logo = ViewFinder.findDescendantView(rootView, id);
            if (logo != null) {
                id = AppResources.Ids.awsdk_message;
                TextView message = ViewFinder.findDescendantView(rootView, id);
                if (message != null) {
                    id = AppResources.Ids.fragment_title;
                    View title = ViewFinder.findDescendantView(rootView, id);
                    if (title != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // RelativeLayout.
                        return new AvailableAppsSettingBinding((RelativeLayout) rootView, button, logo, message, title);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
