/*
 * Binds the username and password login layout, a RelativeLayout root with a login button, a
 * scrolling inner container, a token button and a progress bar. bind looks up the four children in
 * order and returns only when every one is present. The first missing child ends the search, and
 * its resource name goes into the thrown exception. The inflate methods create the layout detached
 * and hand the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

/**
 * View binding for <b>R.layout.awsdk_fragment_username_password_login</b>
 */
public final class UsernamePasswordLoginBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatButton loginButton;
    @NonNull
    public final ScrollView innerContainer;
    @NonNull
    public final AppCompatButton tokenButton;
    @NonNull
    public final ProgressBar progressBar;

    public UsernamePasswordLoginBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatButton loginButton,
                                        @NonNull ScrollView innerContainer, @NonNull AppCompatButton tokenButton,
                                        @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.loginButton = loginButton;
        this.innerContainer = innerContainer;
        this.tokenButton = tokenButton;
        this.progressBar = progressBar;
    }

    @NonNull
    public static UsernamePasswordLoginBinding bind(@NonNull View rootView) {
        // id holds the ID under search, so the message after the labeled block names the view that
        // was absent.
        int id;
        missingId:
        {
            // loginButton is filled from the awsdk_device_pin_login_button ID and progressBar from
            // biometric_progress, so field names and IDs differ; when editing the layout, match
            // views by ID.
            id = AppResources.Ids.awsdk_device_pin_login_button;
            AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (loginButton != null) {
                id = AppResources.Ids.awsdk_inner_container;
                ScrollView innerContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                if (innerContainer != null) {
                    id = AppResources.Ids.awsdk_token;
                    AppCompatButton tokenButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                    if (tokenButton != null) {
                        id = AppResources.Ids.biometric_progress;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            // The root is cast, not searched, so a root that is not a
                            // RelativeLayout throws ClassCastException here.
                            return new UsernamePasswordLoginBinding((RelativeLayout) rootView, loginButton,
                                    innerContainer, tokenButton, progressBar);
                        }
                    }
                }
            }
        }
        // For example, if awsdk_token is absent, id still holds it, and biometric_progress is
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UsernamePasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static UsernamePasswordLoginBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lets the inflater build layout parameters while attachToParent false keeps the
        // returned view as the layout's own root.
        View view = inflater.inflate(AppResources.Layouts.awsdk_fragment_username_password_login, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attaching, or this call throws.
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
