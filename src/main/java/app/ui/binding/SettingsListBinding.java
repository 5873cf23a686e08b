/*
 * Binds the settings list layout, whose ScrollView root holds a single LinearLayout used for
 * header categories. bind looks up that one child and throws with its resource name if it is
 * absent, and the inflate methods build the layout detached and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

/**
 * View binding for <b>R.layout.awsdk_fragment_settings_list</b>
 */
public final class SettingsListBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout listLayout;

    public SettingsListBinding(@NonNull ScrollView scrollView, @NonNull LinearLayout listLayout) {
        this.scrollView = scrollView;
        this.listLayout = listLayout;
    }

    @NonNull
    public static SettingsListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = AppResources.Ids.header_category_list;
            LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listLayout != null) {
                // The root is cast, not searched, so a root that is not a ScrollView throws
                // ClassCastException here.
                return new SettingsListBinding((ScrollView) rootView, listLayout);
            }
        }
        // Only one ID is searched, so this message always names header_category_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SettingsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SettingsListBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToParent is passed as false so the returned view is the ScrollView root that bind
        // expects.
        View view = inflater.inflate(AppResources.Layouts.awsdk_fragment_settings_list, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attaching, or this call throws.
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return scrollView;
    }
}
