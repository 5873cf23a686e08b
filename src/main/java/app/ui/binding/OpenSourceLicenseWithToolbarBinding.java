/*
 * Binds a relative-layout screen made of a frame container, an included toolbar and a shadow view.
 * bind checks the three ids in order (container, toolbar, shadow), updating resId before each so
 * the thrown exception names the first one absent. The toolbar is not kept as a raw view; it is
 * handed to MatdToolbarBinding.bind, so its own binding is built in the same pass. Inflation goes
 * through inflateAndAttach and ends in bind.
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

public final class OpenSourceLicenseWithToolbarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout openSourceContainer;

    /**
     * Nested binding for the toolbar's subtree; the toolbar is reached through this object rather
     * than as a plain view.
     */
    @NonNull
    public final MatdToolbarBinding toolbar;

    /**
     * Kept as a plain View, so any view type under that id is accepted.
     */
    @NonNull
    public final View toolbarShadow;

    public OpenSourceLicenseWithToolbarBinding(@NonNull RelativeLayout root,
                                               @NonNull FrameLayout openSourceContainer,
                                               @NonNull MatdToolbarBinding toolbar,
                                               @NonNull View toolbarShadow) {
        this.root = root;
        this.openSourceContainer = openSourceContainer;
        this.toolbar = toolbar;
        this.toolbarShadow = toolbarShadow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static OpenSourceLicenseWithToolbarBinding bind(@NonNull View rootView) {
        MatdToolbarBinding toolbar;

        int resId = AppResources.Ids.awsdk_open_source_fragment;
        // A missing required view leaves this block; resId then names it.
        missingId: {
            View awsdk_open_source_fragment = ViewBindings.findChildViewById(rootView, resId);
            // This lookup needs no typed local; the cast to FrameLayout happens only when the
            // binding is built.
            if (awsdk_open_source_fragment == null) break missingId;

            resId = AppResources.Ids.awsdk_toolbar;
            View awsdk_toolbar = ViewBindings.findChildViewById(rootView, resId);
            if (awsdk_toolbar == null) {
                toolbar = null;
            } else {
                // Any exception thrown by the nested bind propagates from here, not through the
                // message below.
                toolbar = MatdToolbarBinding.bind(awsdk_toolbar);
            }
            if (toolbar == null) break missingId;

            resId = AppResources.Ids.awsdk_toolbar_shadow;
            View awsdk_toolbar_shadow = ViewBindings.findChildViewById(rootView, resId);
            if (awsdk_toolbar_shadow == null) break missingId;

            // A container of another type fails here with ClassCastException, after all three
            // lookups have already succeeded.
            return new OpenSourceLicenseWithToolbarBinding((RelativeLayout) rootView,
                    (FrameLayout) awsdk_open_source_fragment, toolbar, awsdk_toolbar_shadow);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(resId)));
    }

    @NonNull
    public static OpenSourceLicenseWithToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static OpenSourceLicenseWithToolbarBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent,
                                                                       boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layouts.awsdk_fragment_open_source_license_with_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
