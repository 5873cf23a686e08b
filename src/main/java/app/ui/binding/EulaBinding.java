/*
 * Binds the EULA screen layout. inflate loads it and optionally adds it to a parent. bind then
 * resolves an action view, a decision text and a web view by ID, and throws NullPointerException
 * naming the first one not found. The root is exposed twice, as root and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.simplifiedenrollment.views.AWNextActionView;

import app.support.AppResources;

public final class EulaBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AWNextActionView actionView;

    /**
     * Same RelativeLayout instance as root; bind fills both from the one rootView cast.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView decideText;

    @NonNull
    public final WebView eulaWebView;

    public EulaBinding(@NonNull RelativeLayout root, @NonNull AWNextActionView actionView,
            @NonNull RelativeLayout container, @NonNull TextView decideText,
            @NonNull WebView eulaWebView) {
        this.root = root;
        this.actionView = actionView;
        this.container = container;
        this.decideText = decideText;
        this.eulaWebView = eulaWebView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static EulaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EulaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root, but the inflater never attaches it; when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(AppResources.Layouts.awsdk_activity_eula, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EulaBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order action view, decide text, web view. Each sets id before
        // searching, so the first null ends the block with id naming that view.
        missingId: {
            id = AppResources.Ids.awsdk_action_view;
            AWNextActionView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            // The cast comes before the remaining lookups, so a root that is not a RelativeLayout
            // fails with ClassCastException even if later views are missing.
            RelativeLayout container = (RelativeLayout) rootView;

            id = AppResources.Ids.awsdk_eula_decide_text;
            TextView decideText = ViewBindings.findChildViewById(rootView, id);
            if (decideText == null) {
                break missingId;
            }

            id = AppResources.Ids.awsdk_eulatext;
            WebView eulaWebView = ViewBindings.findChildViewById(rootView, id);
            if (eulaWebView == null) {
                break missingId;
            }

            return new EulaBinding((RelativeLayout) rootView, actionView, container,
                    decideText, eulaWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
