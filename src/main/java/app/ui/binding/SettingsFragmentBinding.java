/*
 * Binds the settings fragment layout under a relative-layout root. It has a required list
 * container plus a details container and a divider that may be absent. bind looks up all three,
 * but only a missing list container leaves the labeled block, so the thrown message can only name
 * that id. The two optional views are stored as null when not found, so one binding class accepts
 * layout variants with or without them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

public final class SettingsFragmentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Null when the inflated layout has no view with the details container id; check before use.
     */
    @Nullable
    public final FrameLayout detailsContainer;

    @NonNull
    public final FrameLayout listContainer;

    /**
     * May be null for the same reason as detailsContainer. It is kept as a plain View, so any type
     * fits.
     */
    @Nullable
    public final View divider;

    public SettingsFragmentBinding(@NonNull RelativeLayout root,
                                    @Nullable FrameLayout detailsContainer,
                                    @NonNull FrameLayout listContainer,
                                    @Nullable View divider) {
        this.root = root;
        this.detailsContainer = detailsContainer;
        this.listContainer = listContainer;
        this.divider = divider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsFragmentBinding bind(@NonNull View rootView) {
        FrameLayout detailsContainer = null;
        FrameLayout listContainer;
        View divider = null;

        int resId = AppResources.Ids.awsdk_settings_details_container;
        // A missing required view leaves this block; resId then names it.
        missingId: {
            View awsdk_settings_details_container =
                    ViewBindings.findChildViewById(rootView, resId);

            // No break here: a missing details container is allowed and just leaves the field
            // null.
            if ( awsdk_settings_details_container == null) {
                detailsContainer = null;
            } else {
                detailsContainer = (FrameLayout) awsdk_settings_details_container;
            }

            // resId is overwritten before the only required lookup, so a miss reports the list
            // container rather than the details id set above.
            resId = AppResources.Ids.awsdk_settings_list_container;
            View awsdk_settings_list_container =
                    ViewBindings.findChildViewById(rootView, resId);
            if ( awsdk_settings_list_container == null) {
                listContainer = null;
            } else {
                listContainer = (FrameLayout) awsdk_settings_list_container;
            }
            if (listContainer == null) break missingId;

            // resId is set for the divider lookup, but no break follows, so this id never reaches
            // the exception.
            resId = AppResources.Ids.divider;
            View divider_view = ViewBindings.findChildViewById(rootView, resId);
            if (divider_view == null) {
                divider = null;
            } else {
                divider = divider_view;
            }

            // Example: a tree that holds only the list container yields a binding with
            // detailsContainer and divider both null.
            return new SettingsFragmentBinding((RelativeLayout) rootView, detailsContainer,
                    listContainer, divider);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(resId)));
    }

    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SettingsFragmentBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layouts.awsdk_settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
