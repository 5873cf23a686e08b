/*
 * Binds one helpdesk row: an ImageView icon and a TextView label under a LinearLayout root.
 * inflate builds the row without attaching it by default. bind looks up the icon and then the
 * text, and throws a NullPointerException naming whichever id it cannot find first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class HelpdeskRowBinding implements ViewBinding {

    /** The root view of this binding; alias of {@link #getRoot}. */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    public HelpdeskRowBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
        @NonNull TextView text) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HelpdeskRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpdeskRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The row is added to it in the next step when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(AppResources.Layouts.awsdk_helpdesk_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpdeskRowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named.
        int id;
        missingId: {
            // The icon is checked first, so a row missing both views reports support_setting_icon.
            id = AppResources.Ids.support_setting_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = AppResources.Ids.support_setting_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast runs after both lookups. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new HelpdeskRowBinding((LinearLayout) rootView, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
