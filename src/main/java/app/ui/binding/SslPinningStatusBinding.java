/*
 * Binds the SSL pinning status item layout, a RelativeLayout root holding six text views: host,
 * header, pin validation, status and two more labels. bind looks each text view up by ID in a
 * fixed order and returns only when all six are found; otherwise it throws, naming the first ID
 * that is absent. Both inflate variants inflate the layout detached and pass the new root to bind,
 * and getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

/**
 * View binding for <b>R.layout.awsdk_ssl_pinning_status_item</b>
 */
public final class SslPinningStatusBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView connectionHostText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView pinValidationText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView textViewSix;
    @NonNull
    public final TextView textViewEight;

    public SslPinningStatusBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView connectionHostText,
                                   @NonNull TextView headerText, @NonNull TextView pinValidationText,
                                   @NonNull TextView statusText, @NonNull TextView textViewSix,
                                   @NonNull TextView textViewEight) {
        this.rootLayout = rootLayout;
        this.connectionHostText = connectionHostText;
        this.headerText = headerText;
        this.pinValidationText = pinValidationText;
        this.statusText = statusText;
        this.textViewSix = textViewSix;
        this.textViewEight = textViewEight;
    }

    @NonNull
    public static SslPinningStatusBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the error after the block names the exact view that
        // was missing.
        int id;
        // Any null result leaves this labeled block and skips every later lookup.
        missingId:
        {
            id = AppResources.Ids.conn_to_host_text;
            TextView connectionHostText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (connectionHostText != null) {
                id = AppResources.Ids.header_text;
                TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (headerText != null) {
                    id = AppResources.Ids.pin_validation_text;
                    TextView pinValidationText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (pinValidationText != null) {
                        id = AppResources.Ids.status_text;
                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (statusText != null) {
                            // The layout IDs textView6 and textView8 are used as they stand; their
                            // fields are named textViewSix and textViewEight.
                            id = AppResources.Ids.textView6;
                            TextView textViewSix = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textViewSix != null) {
                                id = AppResources.Ids.textView8;
                                TextView textViewEight = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textViewEight != null) {
                                    // The root is cast, not searched; a root of another type
                                    // throws ClassCastException here, after all six lookups have
                                    // succeeded.
                                    return new SslPinningStatusBinding((RelativeLayout) rootView, connectionHostText,
                                            headerText, pinValidationText, statusText, textViewSix, textViewEight);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if status_text is missing, id still holds it, so its resource name is
        // appended and textView6 and textView8 are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SslPinningStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SslPinningStatusBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout parameters from
        // parent without adding the view, so bind receives the item root.
        View view = inflater.inflate(AppResources.Layouts.awsdk_ssl_pinning_status_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attaching.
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
