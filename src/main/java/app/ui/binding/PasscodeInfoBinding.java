/*
 * Binds the informative passcode screen: a ConstraintLayout root with an image, two buttons and an
 * expiry message text, each required. inflate loads the layout and optionally attaches it. bind
 * resolves the four children in a fixed order and throws NullPointerException naming the first
 * missing ID. A caller therefore gets either a fully populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.pelmetra.ui.components.Button;

import app.support.AppResources;

/**
 * Button here is the imported pelmetra components type, not android.widget.Button. The layout's
 * views must be that type, or the assignments in bind throw ClassCastException.
 */
public final class PasscodeInfoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final Button changePasscodeButton;

    @NonNull
    public final Button notNowButton;

    @NonNull
    public final AppCompatTextView expiryMessage;

    public PasscodeInfoBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView image,
            @NonNull Button changePasscodeButton, @NonNull Button notNowButton,
            @NonNull AppCompatTextView expiryMessage) {
        this.root = root;
        this.image = image;
        this.changePasscodeButton = changePasscodeButton;
        this.notNowButton = notNowButton;
        this.expiryMessage = expiryMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PasscodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasscodeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. When attachToParent is true, parent
        // must be non-null because addView is called on it directly.
        View root = inflater.inflate(AppResources.Layouts.awsdk_informative_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasscodeInfoBinding bind(@NonNull View rootView) {
        int id;
        // The order image, change passcode, not now, expiry message decides which ID is reported.
        // If both not_now and passcode_expiry_message are absent, the break happens at not_now and
        // the message names that ID.
        missingId: {
            id = AppResources.Ids.awsdk_splash_img;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = AppResources.Ids.change_passcode;
            Button changePasscodeButton = ViewBindings.findChildViewById(rootView, id);
            if (changePasscodeButton == null) {
                break missingId;
            }

            id = AppResources.Ids.not_now;
            Button notNowButton = ViewBindings.findChildViewById(rootView, id);
            if (notNowButton == null) {
                break missingId;
            }

            id = AppResources.Ids.passcode_expiry_message;
            AppCompatTextView expiryMessage = ViewBindings.findChildViewById(rootView, id);
            if (expiryMessage == null) {
                break missingId;
            }

            // The root cast runs last, so a layout with a missing child reports that child rather
            // than a wrong root type.
            return new PasscodeInfoBinding((ConstraintLayout) rootView, image,
                    changePasscodeButton, notNowButton, expiryMessage);
        }
        // The message is the fixed text followed by the resource name, for example "Missing
        // required view with ID: " plus the not_now name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
