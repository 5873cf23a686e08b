/*
 * Finds a logo image view and a web view under a linear-layout root and wraps them with that root.
 * The tree can be inflated elsewhere and passed to bind, or inflated from the open-source-license
 * layout by inflate and inflateAndAttach. The two lookups run in a fixed order. resId is advanced
 * before each one, so the exception after the labeled block names whichever view was missing
 * first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

public final class OpenSourceLicenseBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final WebView openSourceWebView;

    public OpenSourceLicenseBinding2(@NonNull LinearLayout root,
                                     @NonNull ImageView logoView,
                                     @NonNull WebView openSourceWebView) {
        this.root = root;
        this.logoView = logoView;
        this.openSourceWebView = openSourceWebView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OpenSourceLicenseBinding2 bind(@NonNull View rootView) {
        ImageView logoView;
        WebView openSourceWebView;

        // If both views are missing, only the logo's id is reported, because the block is left at
        // the first failed lookup.
        int resId = AppResources.Ids.awsdk_image_view_lanrilor_logo;
        // A missing required view leaves this block; resId then names it.
        missingId: {
            View logo =
                    ViewBindings.findChildViewById(rootView, resId);
            if (logo == null) {
                logoView = null;
            } else {
                // If the view under this id has another type, this cast throws ClassCastException
                // rather than the missing-view exception.
                logoView = (ImageView) logo;
            }
            if (logoView == null) break missingId;

            resId = AppResources.Ids.awsdk_web_view_open_source_text;

            View awsdk_web_view_open_source_text =
                    ViewBindings.findChildViewById(rootView, resId);
            if (awsdk_web_view_open_source_text == null) {
                openSourceWebView = null;
            } else {
                openSourceWebView = (WebView) awsdk_web_view_open_source_text;
            }
            if (openSourceWebView == null) break missingId;

            // Built only when both lookups succeed; the root must be a LinearLayout or the cast
            // throws.
            return new OpenSourceLicenseBinding2((LinearLayout) rootView, logoView, openSourceWebView);
        }

        // getResourceName throws Resources.NotFoundException if resId is not a known resource id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(resId)));
    }

    @NonNull
    public static OpenSourceLicenseBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static OpenSourceLicenseBinding2 inflateAndAttach(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // parent only supplies layout params here. Example: inflateAndAttach(inflater, container,
        // true) inflates, adds the view to container once, then binds. With false, the caller must
        // add the view itself.
        View root = inflater.inflate(AppResources.Layouts.awsdk_fragment_open_source_license, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
